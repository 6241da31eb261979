/*
 * Shows the signed-in user's holdings as a pull-to-refresh list, with a total button above it.
 * onCreate builds the views, then initData creates a ProfileReceiver and calls onRefresh, which
 * asks LicaiServiceHelper for the user's holdings. The receiver reports back through onLoadFinish,
 * showEmpty or showError, and on success starts loader 1. That loader's CursorLoader reads the
 * uid's rows, and onLoadFinished fills the adapter and sums two columns into the button label.
 * Tapping a row opens a fund or P2P detail screen, and the total button or the title's right
 * button toggles a share menu.
 */
package com.garridor.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;

import com.garridor.android.account.AccountManager;
import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.adapter.BaseProductAdapter;
import com.garridor.android.adapter.UserProfileAdapter;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.provider.EquityFundUri;
import com.garridor.android.provider.GarriDorContract.UserProfileQuery;
import com.garridor.android.provider.ProductProfileUri;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.MoneyFormatUtil;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.SharePopupMenu;
import com.garridor.android.widget.TabTitleBar;
import com.garridor.android.widget.XListView;
import com.garridor.android.widget.XListView.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

public class MyProfileActivity extends BaseActivity implements LoaderCallbacks<Cursor>,
        OnClickListener, OnItemClickListener, ITabTitleListener, IXListViewListener {

    private static final String TAG = "UserProfileActivity";
    private static final int LOADER_ID = 1;

    private XListView mListView;
    private TabTitleBar mTitleBar;
    Button mTotalProfile;
    private BaseProductAdapter mAdapter;
    private EmptyView mEmptyView;
    TecentHelper mTecentHelper;
    private ProfileReceiver mReceiver;
    MyProfileHandler mHandler;
    SharePopupMenu mPopupMenu;
    Dialog mScreenShotDialog;

    private static final int SHARE_DATA_PREPARE_FINISH = 2;

    public static void startActivity(Activity context) {
        context.startActivity(new Intent(context, MyProfileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // initView must run first because initData calls showLoading, which uses the views looked
        // up there.
        initView();
        initData();

    }

    private void initView() {

        mScreenShotDialog = LoadingDialog.build(this, getString(R.string.screen_shot_loading));

        mTitleBar = (TabTitleBar) findViewById(R.id.tab_title);
        mTitleBar.setTabTitleListener(this);
        mTitleBar.setTitle(R.string.menu_my_assets);
        mTitleBar.showLeftBtn();
        mTitleBar.setRightBtn(R.drawable.btn_detail_share);

        mTotalProfile = (Button) findViewById(R.id.btn_total_profile);

        mListView = (XListView) findViewById(R.id.list);
        mListView.setXListViewListener(this);
        // Only pull-to-refresh is active; onLoadMore does nothing.
        mListView.setPullLoadEnable(false);
        mListView.setOnItemClickListener(this);
        mEmptyView = (EmptyView) findViewById(R.id.view_empty);
        mEmptyView.setRefreshButtonText(R.string.refresh);
        // The empty view reports its retry clicks to onClick, which resends the request.
        mEmptyView.setRefreshListener(this);
        mTotalProfile.setOnClickListener(this);

        mAdapter = new UserProfileAdapter(this);

        mListView.setAdapter(mAdapter);

    }

    private void initData() {

        // The receiver must exist before onRefresh, because the request hands it the server reply.
        // The Handler binds to the thread running onCreate.
        mReceiver = new ProfileReceiver(new Handler(), this);
        mHandler = new MyProfileHandler(this);
        showLoading();
        onRefresh();
    }

    private void showLoading() {

        mEmptyView.setLoading(R.string.progress_loading);
        mListView.setVisibility(View.GONE);
        mTotalProfile.setVisibility(View.GONE);
    }

    /**
     * Public because ProfileReceiver calls it. It hides the list and the total button and offers a
     * retry button in the empty view.
     */
    public void showError(int resId) {

        mEmptyView.setLoadError(resId);
        mEmptyView.setRefreshButtonText(R.string.refresh);
        mEmptyView.setRefreshVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        mTotalProfile.setVisibility(View.GONE);
    }

    /**
     * ProfileReceiver calls this for each reply that reaches a live activity, whatever the code,
     * so the refresh header stops and records the current time.
     */
    public void onLoadFinish() {

        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateIso(System.currentTimeMillis()));
    }

    /**
     * Unlike showError, it hides the retry button, so the empty view only shows the no-assets
     * text.
     */
    final void showEmpty() {
        mEmptyView.setEmptyText(R.string.empty_my_assets);
        mEmptyView.setRefreshVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mTotalProfile.setVisibility(View.GONE);
    }

    private void dismissEmpty() {

        mListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mTotalProfile.setVisibility(View.VISIBLE);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // Only LOADER_ID gets a loader. The uid is read once here, so the query URI stays fixed
        // for that loader's life.
        if (LOADER_ID == id)
            return new CursorLoader(getApplicationContext(),
                    ProductProfileUri.getUidUri(AccountManager.getInstance().getUid()),
                    UserProfileQuery.PROJECTION, null, null, null);
        else
            return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        if (LOADER_ID == loader.getId()) {
            mAdapter.swapCursor(data);
            // moveToFirst also positions the cursor for the do-while, which reads each row once
            // and ends when moveToNext returns false.
            if (null != data && data.moveToFirst()) {
                mEmptyView.setVisibility(View.GONE);
                double principal = 0d;
                double profit = 0d;
                // sum columns 9 and 1 over all rows
                do {
                    profit += data.getDouble(9);
                    principal += data.getDouble(1);
                } while (data.moveToNext());
                // Worked example: rows with column 9 values 1100 and 550 and column 1 values 1000
                // and 500 give 1650 as the first figure and 1650 - 1500 = 150 as the second.
                mTotalProfile.setText(String.format(getString(R.string.text_total_profit_share),
                        MoneyFormatUtil.formatMoneyUnit(getApplicationContext(), profit),
                        MoneyFormatUtil.formatMoneyUnit(getApplicationContext(), profit - principal)));

                dismissEmpty();
            } else {
                showEmpty();
                // The button is hidden, but its text is still replaced, so share() formats this
                // message if the title's share button is tapped.
                mTotalProfile.setText(R.string.empty_my_assets);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor once the loader resets it.
        mAdapter.swapCursor(null);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRightBtnClick() {
        share();
    }

    @Override
    public void onTextChange(String text) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the loader whose id matches LOADER_ID, the one ProfileReceiver starts.
        getSupportLoaderManager().destroyLoader(1);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_total_profile:
                share();
                break;
            case R.id.btn_refresh:
                // Only the empty view switches to loading text here; the list and button stay as
                // they are until the reply arrives.
                mEmptyView.setLoading(R.string.progress_loading);
                onRefresh();
                break;
            default:
                break;
        }
    }

    private void share() {

        MobclickAgent.onEvent(getApplicationContext(), "my_asserts_share");

        String text = mTotalProfile.getText().toString();
        String shareText = String.format(getString(R.string.text_share_my_assets), text);
        // The menu is created only on the first call, so its ShareItemClickListener receives that
        // call's share text. Later calls just show or dismiss the same menu.
        if (null == mPopupMenu) {
            mPopupMenu = new SharePopupMenu(this, new ShareItemClickListener(this, shareText));
        }

        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        } else {
            mPopupMenu.showAtLocation(mTitleBar, Gravity.BOTTOM, 0, 0);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Adapter adapter = parent.getAdapter();
        Cursor cursor = (Cursor) adapter.getItem(position);

        if (null != cursor) {

            // Column 6 picks the branch below, and columns 8 and 7 supply the name and id for the
            // detail screen. P2PDetailActivity is opened with isFromserver true, so it fetches the
            // loan from the service first.
            int type = cursor.getInt(6);
            String sname = cursor.getString(8);
            long sid = cursor.getLong(7);
            MobclickAgent.onEvent(getApplicationContext(), "my_asserts_detail");

            // categories 3 and 0 and the supported equity categories open the fund page
            if (3 == type
                    || 0 == type
                    || EquityFundUri.isSupportedCategory(type))
                FundDetailActivity.startActivity(this, type, sname, "", sid, true);
            else
                P2PDetailActivity.startActivity(this, sname, sid, true);
        }
    }

    @Override
    public void onRefresh() {

        // Sends the access token and uid to the service. The reply arrives in mReceiver, which
        // drives the empty view and the loader.
        LicaiServiceHelper.listUserProfile(getApplicationContext(), AccountManager.getInstance()
                .getAccessToken(), AccountManager.getInstance().getUid(), mReceiver);
    }

    @Override
    public void onLoadMore() {
    }
}
