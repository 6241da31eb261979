/*
 * Shows the holdings of the ranked user whose uid arrives in the intent. onCreate builds the
 * views; initData then shows the loading state and asks LicaiServiceHelper.getUserAsserts for the
 * first LIMIT rows. UserAssertsReceiver gets the result code and, on success, starts the cursor
 * loader on the uid's provider URI. onLoadFinished swaps the cursor into the sticky-header adapter
 * and shows either the list or the empty view, while a failure shows an error with a refresh
 * button that repeats the request. Tapping a row opens a fund or P2P detail screen, and the title
 * bar's right button toggles a share popup.
 */
package com.garridor.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.adapter.rank.UserProfileRankAdapter;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.provider.EquityFundUri;
import com.garridor.android.provider.GarriDorContract.UserProfileQuery;
import com.garridor.android.provider.ProductProfileUri;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.SharePopupMenu;
import com.garridor.android.widget.TabTitleBar;
import com.garridor.android.widget.stickheaderlist.StickyListHeadersListView;

/**
 * The holdings of one ranked user, grouped under date headers. getUserAsserts stores them under
 * the user's uid; the loader then reads them back from the provider.
 */
public class UserMoneyActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        View.OnClickListener, AdapterView.OnItemClickListener, ITabTitleListener {
    private static final String TAG = "UserMoneyActivity";
    /**
     * Intent extra key for the uid; startActivity writes it and initData reads it, defaulting to 0
     * when it is absent.
     */
    private static final String EXTRA_UID = "uid";
    /**
     * The only loader this screen creates; onCreateLoader returns null for any other id, and
     * onDestroy destroys this one.
     */
    private static final int LOADER_ID = 1;
    /**
     * Page size for getUserAsserts; the offset is always 0, so each request fetches only the first
     * 20 rows.
     */
    private static final int LIMIT = 20;

    private TabTitleBar mTitleBar;
    private StickyListHeadersListView mListView;
    private EmptyView mEmptyView;
    private UserProfileRankAdapter mAdapter;
    private UserAssertsReceiver mReceiver;
    /**
     * Set once in initData and used both for the server request and for the loader URI, so the two
     * always refer to the same user.
     */
    private long mUid;

    Dialog mScreenShotDialog;
    TecentHelper mTecentHelper;
    SharePopupMenu mPopupMenu;
    UserMoneyHandler mHandler;

    /**
     * Entry point for other screens; nothing else sets EXTRA_UID, so the uid must be passed here.
     */
    public static void startActivity(Activity activity, long uid) {
        activity.startActivity(new Intent(activity, UserMoneyActivity.class).putExtra(EXTRA_UID, uid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_money_profile);
        // initView must run first, because initData calls showLoading, which uses mEmptyView and
        // mListView.
        initView();
        initData();
    }

    private void initView() {
        mScreenShotDialog = LoadingDialog.build(this, getString(R.string.alert_generate_share_image));
        mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTabTitleListener(this);
        mTitleBar.setTitle(R.string.user_money_title);
        mTitleBar.showLeftBtn();
        mTitleBar.setRightBtn(R.drawable.cm_btn_share);

        mListView = (StickyListHeadersListView) findViewById(R.id.list);
        mListView.setOnItemClickListener(this);
        mAdapter = new UserProfileRankAdapter(this);
        mListView.setAdapter(mAdapter);

        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        mEmptyView.setRefreshButtonText(R.string.refresh);
        // The empty view's refresh button is the only view with this listener.
        mEmptyView.setRefreshListener(this);
    }

    private void initData() {
        mUid = getIntent().getLongExtra(EXTRA_UID, 0);
        // The Handler is built here on the UI thread and handed to the receiver, whose onResult
        // changes views; the same receiver is reused by every refresh.
        mReceiver = new UserAssertsReceiver(new Handler(), this);
        mHandler = new UserMoneyHandler(this);
        // The loader is not started here; it starts only after the first successful result, so the
        // screen stays in the loading state until then.
        showLoading();
        onRefresh();
    }

    /**
     * Each call requests the first page again; initData and the empty view's refresh button are
     * its only callers.
     */
    private void onRefresh() {
        LicaiServiceHelper.getUserAsserts(getApplicationContext(), mUid, 0, LIMIT, mReceiver);
    }

    private void showLoading() {
        mEmptyView.setLoading(R.string.loading);
        mListView.setVisibility(View.GONE);
    }

    /**
     * Package-visible so the static receiver can call it; it shows the refresh button so the user
     * can retry through onClick.
     */
    final void showError(int resId) {
        mEmptyView.setLoadError(resId);
        mEmptyView.setRefreshButtonText(R.string.refresh);
        mEmptyView.setRefreshVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    /**
     * Unlike showError, this hides the refresh button, because an empty result is not retried.
     */
    private void showEmpty() {
        mEmptyView.setEmptyText(R.string.no_user_profile_data);
        mEmptyView.setRefreshVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
    }

    private void dismissEmpty() {
        mListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries the provider by the uid URI with UserProfileQuery.PROJECTION, the column order
        // that onItemClick relies on.
        if (LOADER_ID == id) {
            return new CursorLoader(getApplicationContext(), ProductProfileUri.getUidUri(mUid),
                    UserProfileQuery.PROJECTION, null, null, null);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (LOADER_ID == loader.getId()) {
            mAdapter.swapCursor(cursor);
            // moveToFirst doubles as the emptiness test: a null cursor, or one with no rows, shows
            // the empty text; any row shows the list.
            if (cursor == null || !cursor.moveToFirst()) {
                showEmpty();
            } else {
                dismissEmpty();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clears the cursor so the adapter stops reading it once the loader releases it.
        mAdapter.swapCursor(null);
    }

    /**
     * The empty view's refresh button.
     */
    @Override
    public void onClick(View v) {
        // Only the empty view returns to loading; the list stays hidden until onLoadFinished
        // decides.
        mEmptyView.setLoading(R.string.loading);
        onRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
        if (cursor != null) {
            // Columns follow UserProfileQuery.PROJECTION: 6 category, 7 id, 8 name. Detail screens
            // are chosen as in MyProfileActivity.
            int type = cursor.getInt(6);
            long sid = cursor.getLong(7);
            String sname = cursor.getString(8);
            // Example: type 3 or 0 opens FundDetailActivity, as does any type that
            // isSupportedCategory accepts; every other type opens P2PDetailActivity.
            if (3 == type || 0 == type || EquityFundUri.isSupportedCategory(type)) {
                FundDetailActivity.startActivity(this, type, sname, "", sid, true);
            } else {
                P2PDetailActivity.startActivity(this, sname, sid, true);
            }
        }
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    /**
     * The share button toggles the share popup.
     */
    @Override
    public void onRightBtnClick() {
        // The popup is built lazily on the first tap and then reused, so repeated taps alternate
        // between showing and dismissing it.
        if (mPopupMenu == null) {
            mPopupMenu = new SharePopupMenu(this,
                    new UserMoneyShareItemClickListener(this, getString(R.string.user_money_share)));
        }
        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        } else {
            mPopupMenu.showAtLocation(mTitleBar, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onTextChange(String text) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the loader here releases its cursor, and it can call onLoaderReset, which
        // empties the adapter.
        getSupportLoaderManager().destroyLoader(LOADER_ID);
    }

    /**
     * Result of getUserAsserts: 0 success, 1 failure, 2 no network.
     */
    static class UserAssertsReceiver extends WeakRefrenceReceiver<UserMoneyActivity> {

        /**
         * The activity is passed in with the handler and comes back as the first argument of
         * onResult, which keeps this class static.
         */
        public UserAssertsReceiver(Handler handler, UserMoneyActivity activity) {
            super(handler, activity);
        }

        @Override
        protected void onResult(UserMoneyActivity activity, int resultCode, Bundle resultData) {
            if (0 == resultCode) {
                // A repeated refresh reuses the loader, which follows the provider's changes.
                activity.getSupportLoaderManager().initLoader(LOADER_ID, null, activity);
            } else if (2 == resultCode) {
                // No network is reported twice, as a toast and in the empty view; every code other
                // than 0 and 2 falls through to the generic failure.
                ToastUtil.showToast(R.string.not_connected);
                activity.showError(R.string.not_connected);
            } else {
                activity.showError(R.string.get_user_profile_failed);
            }
        }
    }
}
