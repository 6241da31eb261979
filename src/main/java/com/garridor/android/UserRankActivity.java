/*
 * Shows a ranking of user assets in a pull-to-refresh list. A refresh calls
 * LicaiServiceHelper.getAssertsRank with mReceiver; on success UserRankAssertsReceiver starts the
 * cursor loader, which reads rows from UserAssertsUri into UserAssertRankAdapter, and
 * onLoadFinished also builds mShareDesc from the first row. The share button toggles a
 * SharePopupMenu whose listener gets the license text plus that description. Loading, empty and
 * error states appear in an EmptyView in place of the list.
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
import android.widget.Button;
import android.widget.TextView;

import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.adapter.rank.UserAssertRankAdapter;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.provider.GarriDorContract;
import com.garridor.android.provider.UserAssertsUri;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.MoneyFormatUtil;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.SharePopupMenu;
import com.garridor.android.widget.TabTitleBar;
import com.garridor.android.widget.XListView;
import com.umeng.analytics.MobclickAgent;

public class UserRankActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener,
                                                            AdapterView.OnItemClickListener, ITabTitleListener, XListView.IXListViewListener  {
    private static final String TAG = "LicaiBaoActivity";

    /**
     * Id of the only loader; UserRankAssertsReceiver calls initLoader with the literal 1, so the
     * two must stay equal.
     */
    private static final int LOADER_ID = 1;
    private TabTitleBar mTitleBar;
    private XListView mListView;
    private EmptyView mEmptyView;
    private Button mTotalProfile;
    private UserAssertRankAdapter mAdapter;
    private UserRankAssertsReceiver mReceiver;
    private static final int SHARE_DATA_PREPARE_FINISH = 2;

    Dialog mScreenShotDialog;
    TecentHelper mTecentHelper;
    SharePopupMenu mPopupMenu;
    /**
     * Set from the first cursor row in onLoadFinished and read by onRightBtnClick; null until a
     * row has loaded.
     */
    String mShareDesc;
    UserRankHandler mHandler;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserRankActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       // Window features must be requested before any content is set, so this precedes
       // setContentView.
       requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_userrank);
        // Order matters: initData's showLoading and onRefresh use the views found in initView.
        initView();
        initData();
    }

    private void initView() {
        TextView line = (TextView)findViewById(R.id.userrank_header_line);
        line.setVisibility(View.GONE);
        mScreenShotDialog = LoadingDialog.build(this, getString(R.string.alert_generate_share_image));
        mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTabTitleListener(this);
        mTitleBar.setTitle(R.string.user_list);
        mTitleBar.showLeftBtn();
        mTitleBar.setRightBtn(R.drawable.cm_btn_share);

        mTotalProfile = (Button) findViewById(R.id.userrank_header);
        mTotalProfile.setVisibility(View.GONE);
        mListView = (XListView) findViewById(R.id.userrank_list);
        mListView.setXListViewListener(this);
        mListView.setPullLoadEnable(false);
        mAdapter = new UserAssertRankAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mEmptyView = (EmptyView) findViewById(R.id.user_rank_empty);
        mEmptyView.setRefreshButtonText(R.string.refresh);
        // Taps from the empty view go to onClick, where only the btn_refresh id is handled.
        mEmptyView.setRefreshListener(this);
        mTotalProfile.setOnClickListener(this);
    }

    private void initData() {
        // mReceiver must exist before onRefresh below, which passes it to LicaiServiceHelper.
        mReceiver = new UserRankAssertsReceiver(new Handler(), this);
        mHandler = new UserRankHandler(this);
        showLoading();
        onRefresh();
    }

    private void showLoading() {
        mEmptyView.setLoading(R.string.loading);
        mListView.setVisibility(View.GONE);
    }

    /**
     * Called by UserRankAssertsReceiver on failures; the refresh button stays visible so onClick
     * can retry.
     */
    public void showError(int errorMessageResId) {
        mEmptyView.setLoadError(errorMessageResId);
        mEmptyView.setRefreshButtonText(R.string.refresh);
        mEmptyView.setRefreshVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    /**
     * Called by the receiver on every result, success or failure, to stop both list animations and
     * record now as the last refresh time.
     */
    final void onLoadFinish() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateIso(System.currentTimeMillis()));
    }

    final void showEmpty() {
        mEmptyView.setEmptyText(R.string.user_no_rank);
        mEmptyView.setRefreshVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
    }

    private void dismissEmpty() {
        mListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No selection, arguments or sort order, so every row comes back in the provider's order;
        // other ids get null.
        if (id == LOADER_ID) {
            return new CursorLoader(
                    getApplicationContext(),
                    UserAssertsUri.getContentUri(),
                    GarriDorContract.UserAssertsQuery.PROJECTION,
                    null,
                    null,
                    null);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (LOADER_ID == loader.getId()) {
            mAdapter.swapCursor(cursor);
            // moveToFirst also places the cursor on the first row, which the share text below
            // reads; e.g. a rate of 0.0523 in column 2 goes to formatPercent3 as 5.23, and a
            // column 1 value of 1,000 seconds becomes 1,000,000 ms.
            if (cursor == null || !cursor.moveToFirst()) {
                showEmpty();
            } else {
                // column 1 holds the date in seconds, column 2 the rate
                mShareDesc = DateUtil.formatDaysAgo(getApplicationContext(), cursor.getLong(1) * 1000L)
                        + String.format(getString(R.string.alert_total_profile_share_prefix), String.valueOf(MoneyFormatUtil.formatPercent3(cursor.getDouble(2) * 100.0)));
                mEmptyView.setVisibility(View.GONE);
                dismissEmpty();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clears the adapter's hold on the old cursor when the loader is reset.
        mAdapter.swapCursor(null);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onTextChange(String text) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportLoaderManager().destroyLoader(LOADER_ID);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // Retry from the empty view: it shows the loading text again and reruns the request; the
        // list stays hidden until data loads.
        case R.id.btn_refresh:
            mEmptyView.setLoading(R.string.loading);
            onRefresh();
            break;
        default:
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int itemIndex, long id) {
        // The row is read as a Cursor from the list's adapter; the long in column 3 is passed to
        // UserMoneyActivity, and a null item opens nothing.
        Cursor cursor = (Cursor)adapterView.getAdapter().getItem(itemIndex);
        if (cursor != null) {
            UserMoneyActivity.startActivity(this, cursor.getLong(3));
        }

    }

    @Override
    public void onRefresh() {
        // Shared by the first load, pull-to-refresh and retry; the result goes to mReceiver rather
        // than straight to the loader.
        LicaiServiceHelper.getAssertsRank(getApplicationContext(), 0, 30, mReceiver);
    }

    @Override
    public void onLoadMore() {
        // do nothing
    }

    @Override
    public void onRightBtnClick() {
        MobclickAgent.onEvent(getApplicationContext(), "user_rank_share");
        String shareText = this.getString(R.string.license) + mShareDesc;
        // The menu and its listener are built once, so the share text is fixed at the first tap; a
        // later refresh that changes mShareDesc does not change it.
        if (mPopupMenu == null) {
            mPopupMenu = new SharePopupMenu(this, new UserRankShareItemClickListener(this, shareText));
        }

        // A second tap closes an open menu; otherwise it opens at the bottom of the window.
        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        } else {
            mPopupMenu.showAtLocation(
                    mTitleBar, Gravity.BOTTOM, 0, 0);
        }
    }

}
