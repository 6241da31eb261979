/*
 * Lists finance products from a content uri built per user, and optionally per yield threshold, as
 * a BaseProductFragment subclass. refresh and onLoadMore call LicaiServiceHelper.getIFinance with
 * the current sort condition at offset 0 or mCurrentIndex, and also pass mProfile when mIsLarger
 * is set; both share one IFinanceReceiver. On success the receiver sets load more and rebuilds the
 * uri through buildUri, which also hands it to the adapter. It then restarts the loader, so
 * onCreateLoader queries that uri with the threshold selection and the order from
 * parseOrderCondition. buildConditions supplies the single sort condition used both in requests
 * and in the local ORDER BY.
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
import com.garridor.android.adapter.IFinanceApdater;
import com.garridor.android.api.model.data.FundOrderCondition;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.fragment.imp.IShareListener;
import com.garridor.android.provider.IFinanceUris;
import com.garridor.android.provider.GarriDorContract;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class IFinanceFragment extends BaseProductFragment implements IShareListener {

    private static final String TAG = "IFinanceFragment";

    /**
     * Serves refresh and load more alike, so any failure shows the error page over the list.
     */
    private IFinanceReceiver mReceiver;

    public static IFinanceFragment getInstance() {
        return new IFinanceFragment();
    }

    public static IFinanceFragment getInstance(double profile) {
        Bundle args = new Bundle();
        args.putDouble("com.garridor.android.extra.profile", profile);
        IFinanceFragment fragment = new IFinanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        mReceiver = new IFinanceReceiver(new Handler(), this);
        super.initData();
    }

    @Override
    protected ArrayList<FundOrderCondition> buildConditions() {
        ArrayList<FundOrderCondition> numTypeList = new ArrayList<FundOrderCondition>(1);
        FundOrderCondition condition;
        if (mTopOrderLayout.getVisibility() == View.VISIBLE) {
            condition = mTopOrderLayout.getOrderCondition();
        } else {
            condition = mOrderLayout.getOrderCondition();
        }

        if (condition.orderColumns == 2) {
            condition.orderColumns = 3;
        }

        numTypeList.add(condition);
        return numTypeList;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        Uri uri = args.getParcelable("com.garridor.android.uri");
        String selection = null;
        if (mIsLarger) {
            // mProfile is a double, so 4.5 gives "annu_rate>4.5"; without the flag every row is
            // selected.
            selection = "annu_rate>" + mProfile;
        }
        // A null order from parseOrderCondition leaves sorting to the provider.
        return new CursorLoader(getContext(), uri, GarriDorContract.IFinanceQuery.PROJECTION,
                selection, null, parseOrderCondition());

    }

    /**
     * Type 0 is ascending and type 1 is descending; columns 0, 1 and 3 (the right column, which
     * buildConditions renumbers from 2) map to annu_rate, million_income and from_year_on_profile.
     * A condition that matches no case leaves the order null.
     */
    private String parseOrderCondition() {
        String order = null;
        List<FundOrderCondition> list = buildConditions();

        for (FundOrderCondition condition : list) {
            if (condition.orderType == 0) {
                if (condition.orderColumns == 0) {
                    order = "annu_rate ASC";
                    break;
                } else if (condition.orderColumns == 1) {
                    order = "million_income ASC ";
                    break;
                } else if (condition.orderColumns == 3) {
                    order = "from_year_on_profile ASC";
                    break;
                }
            } else if (condition.orderType == 1) {
                if (condition.orderColumns == 0) {
                    order = "annu_rate DESC";
                    break;
                } else if (condition.orderColumns == 1) {
                    order = "million_income DESC ";
                    break;
                } else if (condition.orderColumns == 3) {
                    order = "from_year_on_profile DESC";
                    break;
                }
            }

        }
        return order;
    }

    /**
     * Always starts at offset 0 without changing mCurrentIndex; the overload taking mProfile sends
     * the threshold to the server.
     */
    @Override
    public void refresh() {
        if (mIsLarger) {
            LicaiServiceHelper.getIFinance(getContext(), buildConditions(), 0, 20, mProfile,
                    mReceiver);
        } else {

            LicaiServiceHelper.getIFinance(getContext(), buildConditions(), 0, 20, mReceiver);
        }

    }

    /**
     * Continues from mCurrentIndex with the same sort condition, so later pages follow the same
     * order.
     */
    @Override
    public void onLoadMore() {
        if (mIsLarger) {
            LicaiServiceHelper.getIFinance(getContext(), buildConditions(), mCurrentIndex, 20,
                    mProfile, mReceiver);
        } else {

            LicaiServiceHelper.getIFinance(getContext(), buildConditions(), mCurrentIndex, 20,
                    mReceiver);
        }

    }

    /**
     * Stops both pull indicators and stamps the current time; the receiver calls it on every
     * result.
     */
    public void onLoadFinish() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateIso(System.currentTimeMillis()));
    }

    @Override
    protected Uri buildUri() {
        // Uses the logged-in uid, or 0 when logged out. The threshold is cut to an int for the
        // uri, so 4.9 becomes 4 while the SQL selection still compares against 4.9.
        Uri idUri;
        if (AccountManager.getInstance().isLoggedIn()) {
            long userId = AccountManager.getInstance().getUid();
            if (mIsLarger) {
                int profile = (int) mProfile;
                idUri = IFinanceUris.buildUidLargerThanUri(userId, profile);
            } else {
                idUri = IFinanceUris.buildUidUri(userId);
            }
        } else {
            if (mIsLarger) {
                int profile = (int) mProfile;
                idUri = IFinanceUris.buildUidLargerThanUri(0, profile);
            } else {
                idUri = IFinanceUris.buildUidUri(0);
            }
        }
        // The adapter receives the same uri as the loader; this runs from the receiver on each
        // success.
        mAdapter.setUri(idUri);
        return idUri;
    }

    @Override
    public void initOrderLayout() {
        mOrderLayout.setLeftText(R.string.year_challen);
        mOrderLayout.setMiddleText(R.string.mill_billion_income);
        mOrderLayout.setRightText(R.string.rate);
        mOrderLayout.getLeftOrderState().toggleSort();
        mOrderLayout.setVisibility(View.GONE);

        mTopOrderLayout.setLeftText(R.string.year_challen);
        mTopOrderLayout.setMiddleText(R.string.mill_billion_income);
        mTopOrderLayout.setRightText(R.string.rate);
        mTopOrderLayout.getLeftOrderState().toggleSort();
        mTopOrderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void sendRequest() {
        // Delegates to onRefresh rather than calling getIFinance directly.
        onRefresh();
    }

    @Override
    protected BaseProductAdapter initAdapter() {
        return new IFinanceApdater(getActivity());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Adapter adapter = parent.getAdapter();
        Cursor cursor = (Cursor) adapter.getItem(position);

        // These column indices follow the order of GarriDorContract.IFinanceQuery.PROJECTION.
        String fundCode = cursor.getString(2);
        String fundName = cursor.getString(1);
        int broker = cursor.getInt(10);
        long iFinanceId = cursor.getLong(8);

        // Two analytics events are logged: the generic product click and the finance-specific one.
        MobclickAgent.onEvent(getContext(), "product_detail_click");
        MobclickAgent.onEvent(getContext(), "product_ifinance_detail");

        // Example: name "Alpha" and code "001" give "Alpha(001)".
        String fullName = fundName + "(" + fundCode + ")";

        FundDetailActivity.startActivity(getActivity(), broker, 3, fullName,
                fundCode, iFinanceId, false);

    }

    @Override
    protected int getEmptyText() {
        return R.string.i_finance_empty;
    }

    public String getShareMsg() {
        // Supplies no share message; the result is always null.
        return null;
    }

    /**
     * Has no request-kind flag, so every outcome is handled the same way for refresh and load
     * more.
     */
    public static class IFinanceReceiver extends WeakRefrenceReceiver<IFinanceFragment> {

        public IFinanceReceiver(Handler handler, IFinanceFragment object) {
            super(handler, object);
        }

        @Override
        protected void onResult(IFinanceFragment object, int resultCode, Bundle resultData) {

            // Ignores results once the fragment is gone, detached or being destroyed.
            if (null == object || object.isDestroying() || object.isDetached()) {
                return;
            }

            object.onLoadFinish();

            if (resultCode == 0) {
                int count = resultData.getInt("com.garridor.android.extra.count");

                // Only a full page of exactly 20 enables load more; 13 or 0 turns it off, and no
                // empty page is shown from here.
                if (count == 20) {
                    object.mListView.setPullLoadEnable(true);
                } else {
                    object.mListView.setPullLoadEnable(false);
                }
                Bundle args = new Bundle();
                // buildUri runs again on each success, so a login change since the last load
                // switches the uri.
                args.putParcelable("com.garridor.android.uri", object.buildUri());
                // restartLoader replaces any existing loader with this id, so every success sets
                // the uri.
                object.getLoaderManager().restartLoader(object.getLoaderId(), args, object);
            } else if (1 == resultCode) {
                ToastUtil.showToast(R.string.ifinance_error);
                // Shown for load-more failures too, replacing the list.
                object.showError(R.string.ifinance_error);
            } else if (2 == resultCode) {
                ToastUtil.showToast(R.string.error_net_work);
                object.showError(R.string.error_net_work);
            } else {
                object.showError(R.string.network_error);
            }

        }

    }

}
