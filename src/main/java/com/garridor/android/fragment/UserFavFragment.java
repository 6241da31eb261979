/*
 * Shows the signed-in user's favourite products as a list under a total-profit row, an assets row
 * and a header image that opens a finance test. Loading runs in two stages: onRefresh asks the
 * service helper for the collection, RecommendReceiver gets the result code, and on success it
 * restarts a CursorLoader over the user's collection URI whose rows feed the adapter and the
 * profit figure. An observer on the accounts URI is registered in initData and unregistered in
 * onDestroyView. The show methods switch between loading, error, empty, login-needed and list
 * states by toggling visibility.
 */
package com.garridor.android.fragment;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;

import com.garridor.android.FinanceTestActivity;
import com.garridor.android.FundDetailActivity;
import com.garridor.android.LoginActivity;
import com.garridor.android.P2PDetailActivity;
import com.garridor.android.R;
import com.garridor.android.SettingActivity;
import com.garridor.android.UserRankActivity;
import com.garridor.android.account.AccountManager;
import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.adapter.UserFavAdapter;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.listener.ITabActivity;
import com.garridor.android.provider.CollectionUri;
import com.garridor.android.provider.EquityFundUri;
import com.garridor.android.provider.GarriDorContract;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.MoneyFormatUtil;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.util.config.GlobalConfig;
import com.garridor.android.account.AccountUris;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.MoreSetting;
import com.garridor.android.widget.SharePopupMenu;
import com.garridor.android.widget.TabTitleBar;
import com.garridor.android.widget.XListView;
import com.garridor.android.widget.XListView.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

public class UserFavFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, OnClickListener, OnItemClickListener, ITabTitleListener, IXListViewListener {
    private static final String TAG = "RecommentFragment";
    private TabTitleBar mTitleBar;
    private XListView mListView;
    private EmptyView mEmptyView;
    /**
     * The only loader id the callbacks handle; any other id gets a null loader and is ignored.
     */
    private final static int COLLECTION_LOADER_ID = 1;
    private UserFavAdapter mAdapter;
    TecentHelper mTecentHelper;
    /**
     * Set in onLoadFinished as a percentage measured against DEFAULT_INCOME per product.
     */
    double mTotalProductProfile;
    int mTotalProductCount;
    /**
     * Ends up holding the name from the last row of the collection cursor.
     */
    String mFavMoneyName;
    SharePopupMenu mPopupMenu;

    private MoreSetting mTotalProfile;
    private MoreSetting mAsserts;
    private RecommendReceiver mReceiver;
    private ImageView mHeaderImage;
    private ContentObserver mFavMoneyObserver;

    private final static int REQUEST_CODE = 1;
    /**
     * Baseline amount assumed for each favourite product when computing the total profit
     * percentage.
     */
    private final static double DEFAULT_INCOME = 10000.0;

    public static UserFavFragment getInstance() {
        UserFavFragment recomment = new UserFavFragment();
        return recomment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.verbose(TAG, "oncreateview");
        mLayoutView = inflater.inflate(R.layout.fragment_userfav, null);
        // initView has to run before initData, because initData calls showLoading and onRefresh,
        // which use the views found in initView.
        initView();
        initData();
        return mLayoutView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.info(TAG, "onHiddenChanged hidden = " + hidden);
        if (!hidden) {
            initTitleBar();
        }
    }

    private void initView() {
        initTitleBar();

        mTotalProfile = (MoreSetting) mLayoutView.findViewById(R.id.user_fav_totalprofile);
        mTotalProfile.setExtraInfo(R.string.txt_user_fav_extra_info);
        mTotalProfile.setExtraInfoVisible(true);

        mAsserts = (MoreSetting) mLayoutView.findViewById(R.id.user_fav_my_assets);
        mAsserts.setTitle(R.string.txt_my_actives);
        mAsserts.setOnClickListener(new MyAssetsClickListener(this));

        mListView = (XListView) mLayoutView.findViewById(R.id.user_fav_list_view);
        mListView.setXListViewListener(this);
        mListView.setPullLoadEnable(false);
        mAdapter = new UserFavAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        mEmptyView = (EmptyView) mLayoutView.findViewById(R.id.empty_view);
        mEmptyView.setRefreshButtonText(R.string.txt_refresh);
        mEmptyView.setRefreshListener(this);

        mTotalProfile.setOnClickListener(this);

        mHeaderImage = (ImageView) findViewById(R.id.user_fav_iv_image);
        mHeaderImage.setOnClickListener(this);
        mHeaderImage.setBackgroundResource(R.drawable.ifinance_guide);
    }

    private void initTitleBar() {
        mTitleBar = ((ITabActivity) getActivity()).getTitleBar();
        mTitleBar.setLeftBtn(R.drawable.icon_ranking);
        mTitleBar.dismissSpinner();
        mTitleBar.setRightBtn(R.drawable.icon_setting);
        mTitleBar.setTabTitleListener(this);
    }

    private void initData() {
        // The receiver is created before onRefresh, which passes it to the service call.
        mReceiver = new RecommendReceiver(new Handler(), this);
        showLoading();
        onRefresh();

        // Kept in a field so onDestroyView can unregister it; the true flag also matches URIs
        // below the accounts URI.
        mFavMoneyObserver = new FavMoneyObserver(this, new Handler());
        getActivity().getContentResolver().registerContentObserver(AccountUris.buildAccountsUri(),
                true, mFavMoneyObserver);
    }


    /**
     * Hides the list, both summary rows and the header image while the empty view shows the
     * loading text.
     */
    final void showLoading() {
        mEmptyView.setLoading(R.string.txt_loading);
        mListView.setVisibility(View.GONE);
        mTotalProfile.setVisibility(View.GONE);
        mAsserts.setVisibility(View.GONE);
        mHeaderImage.setVisibility(View.GONE);
    }

    /**
     * Unlike showLoading, this leaves the header image as it was.
     */
    @Override
    public void showError(int stringId) {
        mEmptyView.setLoadError(stringId);
        mEmptyView.setRefreshButtonText(R.string.txt_refresh);
        mEmptyView.setRefreshVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        mTotalProfile.setVisibility(View.GONE);
        mAsserts.setVisibility(View.GONE);
    }

    public void onLoadFinish() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateIso(System.currentTimeMillis()));
    }

    /**
     * The assets row stays visible in the empty state, and the refresh button is relabelled to
     * lead to investing.
     */
    final void showEmpty() {
        mEmptyView.setEmptyText(R.string.txt_empty_user_fav);
        mEmptyView.setRefreshButtonText(R.string.txt_goto_investment);
        mListView.setVisibility(View.GONE);
        mTotalProfile.setVisibility(View.GONE);
        mAsserts.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses the loading, empty and error states by showing the list and both rows and hiding
     * the empty view.
     */
    private void dismissEmpty() {
        mListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mTotalProfile.setVisibility(View.VISIBLE);
        mAsserts.setVisibility(View.VISIBLE);
        mAsserts.setVisibility(View.VISIBLE);
    }


    @Override
    public void onLeftBtnClick() {
        UserRankActivity.startActivity(getActivity());
    }

    @Override
    public void onRightBtnClick() {
        SettingActivity.startActivity(getActivity());
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = null;
        switch (id) {
            case COLLECTION_LOADER_ID:
                // Queries the collection rows of the uid current when the loader is created; since
                // each successful fetch restarts the loader, a new uid is read each time.
                loader = new CursorLoader(getContext(), CollectionUri.getUidUri(AccountManager.getInstance().getUid()),
                        GarriDorContract.CollectionQuery.PROJECTION, null, null, null);
                break;
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case COLLECTION_LOADER_ID:
                mAdapter.swapCursor(cursor);
                int count = cursor.getCount();
                mTotalProductCount = count;
                // The summing loop only runs with at least one row, so count is never zero in the
                // division below.
                if (cursor != null && cursor.moveToFirst()) {
                    mEmptyView.setVisibility(View.GONE);
                    double totalMoney = 0;
                    // column 6: product name, column 4: current value of the product
                    do {
                        mFavMoneyName = cursor.getString(6);
                        totalMoney += cursor.getDouble(4);
                    } while (cursor.moveToNext());

                    // Profit is the gap between the summed values and count times DEFAULT_INCOME,
                    // as a percentage: values 10500 and 9800 give (20300 - 20000) / 20000 * 100 =
                    // 1.5, formatted by the shared decimal format and parsed back to a double.
                    mTotalProductProfile = Double.valueOf(MoneyFormatUtil
                            .createDecimalFormat().format((totalMoney - count * DEFAULT_INCOME) / (count * DEFAULT_INCOME) * 100));
                    mTotalProfile.setTitle(String.format(getString(R.string.txt_total_income), mTotalProductProfile + "%"));
                    dismissEmpty();
                } else {
                    // With no rows the empty state is shown and the summary row is retitled, even
                    // though showEmpty has just hidden that row.
                    showEmpty();
                    mTotalProfile.setTitle(R.string.txt_empty_user_fav);
                }
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        switch (loader.getId()) {
            case COLLECTION_LOADER_ID:
                mAdapter.swapCursor(null);
                // Resets the summary to the total-income text filled with 0.
                mTotalProfile.setTitle(String.format(getString(R.string.txt_total_income), 0));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the loader with the view means the next restartLoader from RecommendReceiver
        // builds a new one.
        getLoaderManager().destroyLoader(COLLECTION_LOADER_ID);
        // Unregisters the observer registered in initData and clears the field so a later pass
        // does not unregister it twice.
        if (mFavMoneyObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(mFavMoneyObserver);
            mFavMoneyObserver = null;
        }
    }

    @Override
    public void onTextChange(String text) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter  = (Adapter) parent.getAdapter();
        Cursor cursor = (Cursor) adapter.getItem(position);
        if (cursor != null) {
            // column 1: product type, column 6: name, column 7: product id
            int type = cursor.getInt(1);
            String name = cursor.getString(6);
            long productId = cursor.getLong(7);
            MobclickAgent.onEvent(getContext(), "my_money_detail");
            // Types 3 and 0, and any type EquityFundUri reports as supported, open the fund detail
            // screen; every other type opens the P2P detail screen, with the trailing true passed
            // in both cases.
            if (3 == type || 0 == type || EquityFundUri.isSupportedCategory(type)) {
                FundDetailActivity.startActivity(getActivity(), type, name, "", productId, true);
            } else {
                P2PDetailActivity.startActivity(getActivity(), name,productId, true);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Logged-out users get the login prompt instead of a request; the request is also skipped
        // while the fragment has no context.
        if (AccountManager.getInstance().isLoggedIn()) {
            if (getContext() != null) {
                // Asks for the collection starting at 0; the outcome arrives in
                // RecommendReceiver.onResult.
                LicaiServiceHelper.listUserCollection(getContext(), 0, mReceiver);
            }
        } else {
            showNeedLogin();
        }
    }

    /**
     * Reuses the empty view's loading slot for the favourites hint and turns its button into a
     * login button, while the header image stays visible.
     */
    final void showNeedLogin() {
        mListView.setVisibility(View.GONE);
        mTotalProfile.setVisibility(View.GONE);
        mAsserts.setVisibility(View.GONE);

        mEmptyView.setLoading(R.string.txt_fav_hint);
        mEmptyView.setRefreshButtonText(R.string.txt_login);
        mEmptyView.setRefreshVisibility(View.VISIBLE);

        mHeaderImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                // The same button refreshes when logged in and otherwise starts login for a result
                // with REQUEST_CODE.
                if (AccountManager.getInstance().isLoggedIn()) {
                    mEmptyView.setLoading(R.string.txt_loading);
                    onRefresh();
                } else {
                    LoginActivity.startActivityForResult(getActivity(), REQUEST_CODE);
                }
                break;
            case R.id.item_settng_layout:
                // The total-profit row (a MoreSetting, whose row reports this id) shares the summary.
                MobclickAgent.onEvent(getContext(), "my_money_share");
                // The share menu is built on first use and kept; a tap while it is open closes it
                // instead.
                if (mPopupMenu == null) {
                    mPopupMenu = new SharePopupMenu(getActivity(), new ShareMenuItemClickListener(this));
                }
                if (mPopupMenu.isShowing()) {
                    mPopupMenu.dismiss();
                } else {
                    // Shown anchored to the title bar at the bottom of the window.
                    mPopupMenu.showAtLocation(mTitleBar, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.user_fav_iv_image:
                MobclickAgent.onEvent(getContext(), "ifinance_test_click");
                FinanceTestActivity.startActivity(getActivity());
                // The toast appears only while the stored flag is false; setting it to true and
                // saving means later taps open the test without the toast.
                if (!GlobalConfig.getBoolean("show_finance_test_guid")) {
                    // 提示引导层已经关闭
                    ToastUtil.showLongToast(getContext(), R.string.txt_finance_test_guide_finished);
                    GlobalConfig.putBoolean("show_finance_test_guid", true);
                    GlobalConfig.save();
                }
                break;
        }
    }

    /**
     * Result receiver for the collection fetch; WeakRefrenceReceiver supplies the fragment to
     * onResult, which checks it for null before use.
     */
    public static class RecommendReceiver extends WeakRefrenceReceiver<UserFavFragment> {
        public RecommendReceiver(Handler handler, UserFavFragment referent) {
            super(handler, referent);
        }

        @Override
        protected void onResult(UserFavFragment referent, int resultCode, Bundle resultData) {
            // Results for a fragment that is gone, being destroyed or detached are dropped;
            // otherwise the list's refresh indicators are stopped first, whatever the result code.
            if (referent != null && !referent.isDestroying() && !referent.isDetached()) {
                referent.onLoadFinish();
                // 0: success, 1 and 2: errors that are also shown as a toast
                switch (resultCode) {
                    case 0:
                        // A count of 0 shows the empty state at once, but the loader is still
                        // restarted so onLoadFinished sets the final view from the local rows.
                        int count = resultData.getInt("com.garridor.android.extra.count", 0);
                        if (count == 0) {
                            referent.showEmpty();
                        }
                        // restartLoader rather than initLoader, so a fresh query runs even when a
                        // loader with this id already exists.
                        referent.getLoaderManager().restartLoader(COLLECTION_LOADER_ID, null, referent);
                        break;
                    case 1:
                        ToastUtil.showToast(R.string.toast_data_format_error);
                        referent.showError(R.string.toast_data_format_error);
                        break;
                    case 2:
                        ToastUtil.showToast(R.string.txt_network_error);
                        referent.showError(R.string.txt_network_error);
                        break;
                    // Any other code shows a generic error without a toast.
                    default:
                        referent.showError(R.string.toast_unknown_error);
                        break;
                }
            }
        }
    }
}
