/*
 * Shows the managers of one fund, found either by a manager uid or by a fund code, depending on
 * which static startActivity overload put its extra in the intent. onCreate builds the views, then
 * initData shows the loading state and calls onRefresh. onRefresh asks PanicServiceHelper for the
 * manager and passes a ManagerReceiver. That receiver writes the resolved uid into mUid and starts
 * loader 1. The loader's cursor feeds FundManagerAdapter in a sticky-header list, while EmptyView
 * shows the loading, error and empty states.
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
import android.support.v4.widget.CursorAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.adapter.rank.FundManagerAdapter;
import com.garridor.android.api.service.PanicServiceHelper;
import com.garridor.android.provider.FundManagerUris;
import com.garridor.android.provider.GarriDorContract$FundManagerQuery;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.SharePopupMenu;
import com.garridor.android.widget.TabTitleBar;
import com.garridor.android.widget.XListView;
import com.garridor.android.widget.stickheaderlist.StickyListHeadersAdapter;
import com.garridor.android.widget.stickheaderlist.StickyListHeadersListView;
import com.umeng.analytics.MobclickAgent;

public class FundManagerActivity extends BaseActivity implements
        LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, AdapterView.OnItemClickListener,
        ITabTitleListener, XListView.IXListViewListener {
    @SuppressWarnings("unused")
    private static final String TAG = FundManagerActivity.class
            .getSimpleName();
    /**
     * Callers set either EXTRA_UID or EXTRA_FUNDCODE. onRefresh uses the uid when it is non-zero
     * and falls back to the fund code otherwise.
     */
    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_FUNDCODE = "fundcode";

    private StickyListHeadersListView mListView;
    private TabTitleBar mTitleBar;
    /**
     * ManagerReceiver starts its loader with the literal id 1, so this value must stay 1 for
     * onCreateLoader and onLoadFinished to accept it.
     */
    private static final int LOADER_ID = 1;
    private EmptyView mEmptyView;
    private StickyListHeadersAdapter mAdapter;
    private ManagerReceiver mReceiver;

    /**
     * Package-private so ManagerReceiver can store the uid it resolves. 0 means no uid is known
     * yet.
     */
    long mUid;
    private String mFundCode;
    SharePopupMenu mPopupMenu;
    TecentHelper mTecentHelper;

    /**
     * Opens the screen for a known manager uid, so onRefresh takes the getFundManagerById path.
     */
    public static void startActivity(Activity activity, long uid, String name) {
        activity.startActivity(new Intent(activity, FundManagerActivity.class)
                .putExtra(EXTRA_UID, uid).putExtra(EXTRA_NAME, name));
    }

    /**
     * Opens the screen for a fund code. No uid extra is set, so mUid reads as 0 and onRefresh
     * takes the getManagerByCode path.
     */
    public static void startActivity(Activity activity, String fundCode,
            String name) {
        activity.startActivity(new Intent(activity, FundManagerActivity.class)
                .putExtra(EXTRA_FUNDCODE, fundCode).putExtra(EXTRA_NAME, name));
    }

    Dialog mScreenShotDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before any content is set, so this runs before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_manager_detail);
        initView();
        // initData calls showLoading, which needs mEmptyView and mListView, so it must run after
        // initView.
        initData();
    }

    private void initView() {
        mScreenShotDialog = LoadingDialog.build(this,
                getString(R.string.tip_handling));
        mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTabTitleListener(this);
        // If the name extra is missing, getStringExtra returns null and Java string concatenation
        // puts the text "null" in front of the suffix.
        mTitleBar.setTitle(getIntent().getStringExtra(EXTRA_NAME)
                + getString(R.string.tip_manager));
        mTitleBar.showLeftBtn();

        mListView = (StickyListHeadersListView) findViewById(R.id.list_fund_manager);
        mListView.setOnItemClickListener(this);
        mEmptyView = (EmptyView) findViewById(R.id.loading_tips);
        mEmptyView.setEmptyText(R.string.tip_error_opinion);
        mEmptyView.setRefreshButtonText(R.string.refesh);
        // The refresh button reports to this activity's onClick, which handles R.id.btn_refresh by
        // calling onRefresh again.
        mEmptyView.setRefreshListener(this);
        mAdapter = new FundManagerAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    private void initData() {
        // A missing uid extra defaults to 0, which onRefresh reads as the fund-code case.
        mUid = getIntent().getLongExtra(EXTRA_UID, 0l);
        mFundCode = getIntent().getStringExtra(EXTRA_FUNDCODE);
        mReceiver = new ManagerReceiver(new Handler(), this);
        mHandler = new FundManagerHandler(this);
        showLoading();
        onRefresh();
    }

    private void showLoading() {
        mEmptyView.setLoading(R.string.tip_loading);
        mListView.setVisibility(View.GONE);
    }

    /**
     * Public because ManagerReceiver calls it on failure. It turns the refresh button back on,
     * since showEmpty may have hidden it.
     */
    public void showError(int errorStrId) {
        mEmptyView.setLoadError(errorStrId);
        mEmptyView.setRefreshButtonText(R.string.refesh);
        mEmptyView.setRefreshVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    /**
     * Hides the refresh button because an empty result gives nothing to retry. ManagerReceiver
     * calls this when the service returns uid 0.
     */
    final void showEmpty() {
        mEmptyView.setEmptyText(R.string.no_fund_manager_opinion);
        mEmptyView.setRefreshVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
    }

    private void dismissEmpty() {
        mListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == LOADER_ID) {
            return new CursorLoader(getApplicationContext(),
                    FundManagerUris.buildManagerIdUri(mUid),
                    GarriDorContract$FundManagerQuery.PROJECTION, null, null,
                    "is_owner DESC,profile DESC");
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (LOADER_ID == loader.getId()) {
            ((CursorAdapter) mAdapter).swapCursor(data);
            if (data != null && data.moveToFirst()) {
                dismissEmpty();
            } else {
                showEmpty();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        ((CursorAdapter) mAdapter).swapCursor(null);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRightBtnClick() {
    }

    @Override
    public void onTextChange(String title) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportLoaderManager().destroyLoader(LOADER_ID);
    }

    FundManagerHandler mHandler;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.share:
            MobclickAgent.onEvent(getApplicationContext(), "my_asserts_share");
            String text = getIntent().getStringExtra(EXTRA_NAME) + getString(R.string.share_text);
            if (null == mPopupMenu) {
                mPopupMenu = new SharePopupMenu(this,
                        new FundManagerItemClickListener(this, text));
            }
            if (mPopupMenu.isShowing()) {
                mPopupMenu.dismiss();
            } else {
                mPopupMenu.showAtLocation(mTitleBar, Gravity.BOTTOM, 0, 0);
            }
            break;
        case R.id.btn_refresh:
            mEmptyView.setLoading(R.string.tip_loading);
            onRefresh();
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The adapter returns its cursor moved to the clicked row. Columns 16, 17 and 18 are read
        // by index, so these positions in the query projection must stay as they are. A type of 2
        // opens P2PDetailActivity, and any other type opens FundDetailActivity.
        Cursor c = (Cursor) parent.getAdapter().getItem(position);
        if (c != null) {
            int type = c.getInt(18);
            String name = c.getString(16);
            long fid = c.getLong(17);
            MobclickAgent.onEvent(getApplicationContext(), "my_asserts_detail");
            if (2 == type) {
                P2PDetailActivity.startActivity(this, name, fid, true);
            }else{
                FundDetailActivity.startActivity(this, type, name, "", fid, true);
            }
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        if (0 != mUid) {
            PanicServiceHelper.getFundManagerById(getApplicationContext(),
                    mUid, mReceiver);
        } else {
            PanicServiceHelper.getManagerByCode(getApplicationContext(),
                    mFundCode, mReceiver);
        }
    }
}
