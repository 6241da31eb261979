/*
 * Lists open-end funds of one category, sorted by the user's chosen order and optionally limited
 * to a one-year profile above `mProfile`, on top of `BaseProductFragment`. Requests go to
 * `LicaiServiceHelper.getEquityFund` with the sort conditions, category, offset and a page size of
 * 20, and add the profile when `mIsLarger` is set. On success, `OpenFundsReceiver` restarts the
 * loader with a URI from `buildUri`. `onCreateLoader` then queries that URI with the matching
 * filter and an ORDER BY built by `parseOrderCondition`. The title bar and the category popup
 * belong to the parent fragment, which must implement `ITabActivity`.
 */
package com.garridor.android.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.garridor.android.FundDetailActivity;
import com.garridor.android.R;
import com.garridor.android.account.AccountManager;
import com.garridor.android.adapter.BaseProductAdapter;
import com.garridor.android.adapter.OpenFundsApdater;
import com.garridor.android.api.model.data.FundOrderCondition;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.fragment.imp.IShareListener;
import com.garridor.android.listener.ITabActivity;
import com.garridor.android.provider.EquityFundUri;
import com.garridor.android.provider.GarriDorContract;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.widget.PopupMenu;
import com.garridor.android.widget.PopupMenuItem;
import com.garridor.android.widget.TabTitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class OpenFundsFragment extends BaseProductFragment implements IShareListener {

    private static final String EXTRA_CATEGORY = "category";
    private static final String TAG = "OpenFundsFragment";
    /**
     * Category code sent with every request; changeTitle maps only codes 1, 4, 5, 6, 7 and 9 to
     * titles and leaves others unchanged.
     */
    int mCategory;
    private OpenFundsReceiver mReceiver;
    private PopupMenu mPopupMenu;

    public void changeTitle() {
        // Titles change only in the plain category view, not the profile-filtered one.
        if (!mIsLarger) {
            // The parent fragment must implement ITabActivity, or this cast throws.
            TabTitleBar titleBar = ((ITabActivity) getParentFragment()).getTitleBar();
            switch (mCategory) {
                case 1:
                    titleBar.setTitle(R.string.fund_category_money);
                    break;
                case 4:
                    titleBar.setTitle(R.string.fund_category_bond);
                    break;
                case 5:
                    titleBar.setTitle(R.string.fund_category_index);
                    break;
                case 6:
                    titleBar.setTitle(R.string.fund_category_stock);
                    break;
                case 7:
                    titleBar.setTitle(R.string.fund_category_mix);
                    break;
                case 9:
                    titleBar.setTitle(R.string.fund_category_qdii_index);
                    break;
                default:
                    break;
            }
        }
    }

    public static OpenFundsFragment getInstance(int category) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_CATEGORY, category);
        OpenFundsFragment fragment = new OpenFundsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static OpenFundsFragment getInstance(double profile, int category) {
        Bundle bundle = new Bundle();
        // This factory also stores a profile in the arguments, but initData below reads only the
        // category.
        bundle.putDouble("com.garridor.android.extra.profile", profile);
        bundle.putInt(EXTRA_CATEGORY, category);
        OpenFundsFragment fragment = new OpenFundsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        mReceiver = new OpenFundsReceiver(new Handler(), this);
        Bundle data = getArguments();
        if (null != data) {
            // With no arguments mCategory stays 0, which is sent as the category and matches no
            // title case.
            mCategory = data.getInt(EXTRA_CATEGORY);
        }
        LogUtil.info(TAG, "fundcategory=" + mCategory);
        super.initData();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // args must be non-null and carry the URI under this key; the receiver's restartLoader
        // supplies it.
        Uri uri = args.getParcelable("com.garridor.android.uri");
        String where = null;
        if (mIsLarger) {
            where = "one_year_profile > " + mProfile;
        }
        return new CursorLoader(getContext(), uri, GarriDorContract.EquityQuery.PROJECTION_DETAIL,
                where, null, parseOrderCondition());
    }

    /**
     * Builds the ORDER BY from the first condition whose type and column are both known. Type 0
     * means ASC and type 1 means DESC; columns 0, 1 and 2 select daily_profile,
     * from_year_on_profile and avg_year_profile. Example: a condition of type 1, column 2 gives
     * "avg_year_profile DESC". Conditions with other codes are skipped, and if none match it
     * returns null, so the provider's default order applies.
     */
    private String parseOrderCondition() {
        List<FundOrderCondition> conditions = buildConditions();
        String orderCondition = null;
        for (FundOrderCondition condition : conditions) {
            if (condition.orderType == 0) {
                if (condition.orderColumns == 0) {
                    orderCondition = "daily_profile ASC";
                    break;
                } else if (condition.orderColumns == 1) {
                    orderCondition = "from_year_on_profile ASC ";
                    break;
                } else if (condition.orderColumns == 2) {
                    orderCondition = "avg_year_profile ASC";
                    break;
                }
            } else if (condition.orderType == 1) {
                if (condition.orderColumns == 0) {
                    orderCondition = "daily_profile DESC";
                    break;
                } else if (condition.orderColumns == 1) {
                    orderCondition = "from_year_on_profile DESC ";
                    break;
                } else if (condition.orderColumns == 2) {
                    orderCondition = "avg_year_profile DESC";
                    break;
                }
            }
        }
        return orderCondition;
    }

    @Override
    public void onLoadMore() {
        // Load-more sends the current offset with the same filters as sendRequest, so appended
        // pages match the first one.
        if (mIsLarger) {
            LicaiServiceHelper.getEquityFund(getContext(), buildConditions(), mCategory,
                    mCurrentIndex, 20, mProfile, mReceiver);
        } else {
            LicaiServiceHelper.getEquityFund(getContext(), buildConditions(), mCategory,
                    mCurrentIndex, 20, mReceiver);
        }
    }

    /**
     * Runs on every result before its outcome is checked, so both pull indicators stop on failures
     * too.
     */
    public void onLoadFinish() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateIso(System.currentTimeMillis()));
    }

    @Override
    protected Uri buildUri() {
        Uri uri;
        // Logged-out users query with uid 0. The profile is cast to int for the URI, so 5.8
        // becomes 5, while the where clause keeps the full value.
        if (AccountManager.getInstance().isLoggedIn()) {
            if (mIsLarger) {
                uri = EquityFundUri.getUidCategoryLargerThanUri(AccountManager.getInstance()
                        .getUid(), mCategory, (int) mProfile);
            } else {
                uri = EquityFundUri.getUidCategoryUri(AccountManager.getInstance().getUid(),
                        mCategory);
            }
        } else {
            if (mIsLarger) {
                uri = EquityFundUri.getUidCategoryLargerThanUri(0, mCategory, (int) mProfile);
            } else {
                uri = EquityFundUri.getUidCategoryUri(0, mCategory);
            }
        }
        // The adapter is given the same URI the loader queries.
        mAdapter.setUri(uri);
        return uri;
    }

    @Override
    public void initOrderLayout() {
        mOrderLayout.setLeftText(R.string.prod_daily_income);
        mOrderLayout.setMiddleText(R.string.prod_year_income);
        mOrderLayout.setRightText(R.string.prod_year_avg_income);
        // The left sort column starts toggled on both order bars; only the top bar is visible.
        mOrderLayout.getLeftOrderState().toggleSort();
        mOrderLayout.setVisibility(View.GONE);

        mTopOrderLayout.setLeftText(R.string.prod_daily_income);
        mTopOrderLayout.setMiddleText(R.string.prod_year_income);
        mTopOrderLayout.setRightText(R.string.prod_year_avg_income);
        mTopOrderLayout.getLeftOrderState().toggleSort();
        mTopOrderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void sendRequest() {
        // A first-page request always starts at offset 0 with a page of 20.
        if (mIsLarger) {
            LicaiServiceHelper.getEquityFund(getContext(), buildConditions(), mCategory, 0, 20,
                    mProfile, mReceiver);
        } else {
            LicaiServiceHelper.getEquityFund(getContext(), buildConditions(), mCategory, 0, 20,
                    mReceiver);
        }
    }

    @Override
    protected void refresh() {
        // Refresh is exactly a first-page request, so its results also arrive through
        // OpenFundsReceiver.
        sendRequest();
    }

    @Override
    protected BaseProductAdapter initAdapter() {
        return new OpenFundsApdater(getActivity());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
        Adapter adapter = parent.getAdapter();
        Cursor cursor = (Cursor) adapter.getItem(position);
        // Columns are read by position from EquityQuery.PROJECTION_DETAIL; the detail title joins
        // name and code, so "Alpha" and "000001" give "Alpha(000001)".
        String code = cursor.getString(2);
        String name = cursor.getString(1);
        long equityId = cursor.getLong(9);
        int fundType = cursor.getInt(14);
        MobclickAgent.onEvent(getContext(), "product_detail_click");
        FundDetailActivity.startActivity(getActivity(), fundType, name + "(" + code + ")", code, equityId, false);
    }

    @Override
    protected int getEmptyText() {
        return R.string.empty_equity_fund;
    }

    public String getShareMsg() {
        return null;
    }

    @Override
    public void onSpinnerChange(boolean isClosed) {
        TabTitleBar titleBar = ((ITabActivity) getParentFragment()).getTitleBar();
        // The popup is built once and cached. Its item ids run 0 to 5 in display order and do not
        // match the category codes used in changeTitle.
        if (mPopupMenu == null) {
            mPopupMenu = new PopupMenu(getActivity());
            mPopupMenu.setArrowsEnabled(true);
            mPopupMenu.setDividerEnabled(true);
            mPopupMenu.addItem(new PopupMenuItem(mPopupMenu, 0, getString(R.string.fund_category_money)));
            mPopupMenu.addItem(new PopupMenuItem(mPopupMenu, 1, getString(R.string.fund_category_bond)));
            mPopupMenu.addItem(new PopupMenuItem(mPopupMenu, 2, getString(R.string.fund_category_index)));
            mPopupMenu.addItem(new PopupMenuItem(mPopupMenu, 3, getString(R.string.fund_category_mix)));
            mPopupMenu.addItem(new PopupMenuItem(mPopupMenu, 4, getString(R.string.fund_category_stock)));
            mPopupMenu.addItem(new PopupMenuItem(mPopupMenu, 5, getString(R.string.fund_category_qdii_index)));
            mPopupMenu.setOnMenuItemClickListener(new OpenFundsCategoryMenuListener(this, titleBar));
            mPopupMenu.setOnDismissListener(new OpenFundsSpinnerDismissListener(this, titleBar));

        }
        // Only an opening spinner shows the popup; a closing one changes nothing here.
        if (!isClosed) {
            mPopupMenu.show(titleBar.getSpinner());
        }
    }

    static class OpenFundsReceiver extends WeakRefrenceReceiver<OpenFundsFragment> {

        public OpenFundsReceiver(Handler handler, OpenFundsFragment target) {
            super(handler, target);
        }

        @Override
        protected void onResult(OpenFundsFragment openfundsFragment, int resultCode, Bundle resultData) {
            // Late results for a destroyed or detached fragment are dropped, since the steps below
            // use its views and loader manager.
            if(openfundsFragment == null || openfundsFragment.isDestroying() || openfundsFragment.isDetached()){
                return;
            }
            openfundsFragment.onLoadFinish();
            if (0 == resultCode) {
                int count = resultData.getInt("com.garridor.android.extra.count");
                // A full page of 20 keeps pull-to-load on; a shorter page means no more data.
                if (count == 20) {
                    // 开启上拉加载更多
                    openfundsFragment.mListView.setPullLoadEnable(true);
                } else {
                    openfundsFragment.mListView.setPullLoadEnable(false);
                }
                Bundle bundle = new Bundle();
                // The URI is rebuilt on each success, so a login change is picked up, and the
                // adapter receives the new URI too.
                bundle.putParcelable("com.garridor.android.uri", openfundsFragment.buildUri());
                // restartLoader replaces any existing loader with this id, so the uri in bundle
                // takes effect on every success.
                openfundsFragment.getLoaderManager().restartLoader(openfundsFragment.getLoaderId(), bundle, openfundsFragment);
            } else if (1 == resultCode) {
                // Unlike the news receiver, failures replace the list with the error page even
                // during load-more; codes 1 and 2 also show a toast.
                ToastUtil.showToast(R.string.get_fund_failed);
                openfundsFragment.showError(R.string.get_fund_failed);
            } else if (2 == resultCode) {
                ToastUtil.showToast(R.string.fill_net_no);
                openfundsFragment.showError(R.string.fill_net_no);
            } else {
                openfundsFragment.showError(R.string.phone_server_error);
            }
        }

    }

}
