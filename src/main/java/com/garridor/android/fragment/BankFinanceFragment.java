/*
 * Lists bank finance products. A request through PanicServiceHelper.listBankMoney carries the
 * current sort, offset, page size and filters. A BankFinanceReceiver handles the result code: it
 * adjusts the list and, on success, starts a cursor loader over BankFinanceUris' content.
 * onCreateLoader turns the profile, bank name, term and return-mode filters into a SQL selection
 * and the active sort into an ORDER BY. Two receivers are kept, one for refresh and one for
 * load-more, so failures while paging skip the full-screen error and empty views.
 */
package com.garridor.android.fragment;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;

import com.garridor.android.R;
import com.garridor.android.adapter.BankFinanceAdapter;
import com.garridor.android.adapter.BaseProductAdapter;
import com.garridor.android.api.model.data.FundOrderCondition;
import com.garridor.android.api.service.PanicServiceHelper;
import com.garridor.android.provider.BankFinanceUris;
import com.garridor.android.provider.GarriDorContract.BankFinanceQuery;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.ToastUtil;

import java.util.ArrayList;

public class BankFinanceFragment extends BaseProductFragment  {
    private static final String TAG = BankFinanceFragment.class.getSimpleName();
    private static final String EXTRA_BANK_NAME = "com.garridor.android.EXTRA_BANK_NAME";

    /**
     * "0" in mMoneyTerm and mBankName, and 0 in mReturnGetMode, mean no filter. onCreateLoader
     * adds a clause only for other values, while both requests pass the values as they are.
     */
    private String mMoneyTerm = "0";
    private int mReturnGetMode;
    private String mBankName = "0";

    private BankFinanceReceiver mRefreshReceiver;
    private BankFinanceReceiver mGetMoreReceiver;

    public static BankFinanceFragment getInstance() {
        BankFinanceFragment fragment = new BankFinanceFragment();
        return fragment;
    }

    /**
     * Passing a profile makes the base initData set mIsLarger. That adds a "profile >" clause to
     * the query and turns off pull-to-refresh.
     */
    public static BankFinanceFragment getInstance(double profile) {

        Bundle params = new Bundle();
        params.putDouble(EXTRA_PROFILE, profile);
        BankFinanceFragment fragment = new BankFinanceFragment();
        fragment.setArguments(params);
        return fragment;
    }

    /**
     * The bank name is read in initData and restricts the query to rows whose bank_name equals it.
     */
    public static BankFinanceFragment getInstance(String bankName) {

        Bundle params = new Bundle();
        params.putString(EXTRA_BANK_NAME, bankName);
        BankFinanceFragment fragment = new BankFinanceFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    protected BaseProductAdapter initAdapter() {
        return new BankFinanceAdapter(getActivity());
    }

    @Override
    protected void initData() {
        // Both receivers and the bank name must be ready before super.initData, because that call
        // ends in sendRequest, which passes mBankName and mRefreshReceiver to the request.
        mRefreshReceiver = new BankFinanceReceiver(new Handler(), this, false);
        mGetMoreReceiver = new BankFinanceReceiver(new Handler(), this, true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_BANK_NAME)) {
                mBankName = bundle.getString(EXTRA_BANK_NAME);
            }
        }
        super.initData();
    }

    @Override
    protected Uri buildUri() {
        return BankFinanceUris.getContentUri();
    }

    @Override
    public void initOrderLayout() {
        // Both bars get identical texts and one toggle of the left column so they start in
        // matching states. Only the top bar is visible, so buildConditions reads the sort from it.
        mOrderLayout.setLeftText(R.string.listbankmoney_profile_order_title);
        mOrderLayout.setMiddleText(R.string.listmoney_entrust_period_order_title);
        mOrderLayout.setRightText(R.string.listmoney_risk_level_order_title);
        mOrderLayout.getLeftOrderState().toggleSort();
        mOrderLayout.setVisibility(View.GONE);

        mTopOrderLayout.setLeftText(R.string.listbankmoney_profile_order_title);
        mTopOrderLayout.setMiddleText(R.string.listmoney_entrust_period_order_title);
        mTopOrderLayout.setRightText(R.string.listmoney_risk_level_order_title);
        mTopOrderLayout.getLeftOrderState().toggleSort();
        mTopOrderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void sendRequest() {
        // Uses the refresh receiver, so a zero count or an error replaces the list with the empty
        // or error view.
        PanicServiceHelper.listBankMoney(getContext(),
                buildConditions(),
                mProfile,
                mCurrentIndex,
                LIMIT,
                mReturnGetMode,
                mMoneyTerm,
                mBankName,
                mRefreshReceiver);
    }

    /**
     * The receiver calls this first on every result, so the refresh header and load-more footer
     * stop whatever the outcome.
     */
    public void onLoadFinish() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateIso(System.currentTimeMillis()));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri baseUri = args.getParcelable(EXTRA_URI);
        // For example, a profile floor of 4.5 and bank name ABC give "name IS NOT NULL  AND
        // profile > 4.5 AND bank_name='ABC'". Only the bank name goes through sqlEscapeString,
        // which wraps it in quotes; term and mode are appended as raw values.
        String where = "name IS NOT NULL ";
        if (mIsLarger) {
            where += " AND profile > " + mProfile;
        }

        if (!"0".equals(mBankName)) {
            where += " AND bank_name=" + DatabaseUtils.sqlEscapeString(String.valueOf(mBankName));
        }

        if (!"0".equals(mMoneyTerm)) {
            where += " AND entrust_period_std=" + mMoneyTerm;
        }

        if (mReturnGetMode != 0) {
            where += " AND return_get_mode=" + mReturnGetMode;
        }

        // Selection args are null because every value is already written into the selection
        // string.
        return new CursorLoader(getContext(),
                baseUri,
                BankFinanceQuery.PROJECTION,
                where,
                null,
                parseOrderCondition());
    }

    // orderType: 0 ascending, 1 descending
    private String parseOrderCondition() {
        String ret = null;

        // The first condition with type 0 or 1 and column 0, 1 or 2 decides the ORDER BY; for
        // example, type 1 with column 1 gives "entrust_period_std DESC". Any other combination,
        // such as the -1 type NoOrderState reports, returns null, so the loader gets no sort
        // order.
        ArrayList<FundOrderCondition> orders = buildConditions();
        for (FundOrderCondition order : orders) {
            if (order.orderType == 1) {
                if (order.orderColumns == 0) {
                    ret = "profile DESC";
                    break;
                } else if (order.orderColumns == 1) {
                    ret = "entrust_period_std DESC ";
                    break;
                } else if (order.orderColumns == 2) {
                    ret = "risk_level DESC";
                    break;
                }
            } else if (order.orderType == 0) {
                if (order.orderColumns == 0) {
                    ret = "profile ASC";
                    break;
                } else if (order.orderColumns == 1) {
                    ret = "entrust_period_std ASC ";
                    break;
                } else if (order.orderColumns == 2) {
                    ret = "risk_level ASC";
                    break;
                }
            }
        }

        return ret;
    }

    @Override
    protected void refresh() {
        // Restarts at offset 0 so the request fetches the first page again.
        mCurrentIndex = 0;
        sendRequest();
    }

    @Override
    protected int getEmptyText() {
        return R.string.error_tips_no_data;
    }

    @Override
    public void onLoadMore() {
        // For paging, mCurrentIndex is the offset; onLoadFinished sets it to the last cursor's row
        // count. The load-more receiver limits failures to a toast.
        PanicServiceHelper.listBankMoney(getContext(),
                buildConditions(),
                mProfile,
                mCurrentIndex,
                LIMIT,
                mReturnGetMode,
                mMoneyTerm,
                mBankName,
                mGetMoreReceiver);
    }

    /**
     * Reports a listBankMoney result to the fragment. mIsLoadMore tells the paging path apart from
     * refresh, so empty and error screens appear only for refresh.
     */
    public static class BankFinanceReceiver extends WeakRefrenceReceiver<BankFinanceFragment> {
        private boolean mIsLoadMore;

        public BankFinanceReceiver(Handler handler, BankFinanceFragment fragment, boolean isLoadMore) {
            super(handler, fragment);
            mIsLoadMore = isLoadMore;
        }

        @Override
        protected void onResult(BankFinanceFragment fragment, int resultCode, Bundle resultData) {
            // Returns without touching any view when the fragment is gone or being torn down.
            if (fragment == null || fragment.isDestroying() || fragment.isDetached()) {
                return;
            }

            fragment.onLoadFinish();
            if (resultCode == 0) {
                // A count that is a multiple of LIMIT may mean more pages, so load-more stays on.
                // For example, 20 or 40 enable it and 7 disables it. 0 also enables it and, on
                // refresh, shows the empty view.
                if (resultData.getInt("com.garridor.android.extra.count") % LIMIT == 0) {
                    fragment.mListView.setPullLoadEnable(true);
                    if (resultData.getInt("com.garridor.android.extra.count") == 0 && !mIsLoadMore) {
                        fragment.showEmptyView();
                    }
                } else {
                    fragment.mListView.setPullLoadEnable(false);
                }

                Bundle bundle = new Bundle();
                bundle.putParcelable(EXTRA_URI, fragment.buildUri());
                // The loader id follows the active sort. A new sort therefore creates a loader
                // with the new ORDER BY, while an unchanged sort lets initLoader reuse the
                // existing loader.
                fragment.getLoaderManager().initLoader(
                        fragment.getLoaderId(),
                        bundle,
                        fragment);
            } else if (1 == resultCode) {
                // Result code 1 always toasts; the full error view appears only when this is not a
                // load-more.
                ToastUtil.showToast(R.string.tips_server_error);

                if (!mIsLoadMore) {
                    fragment.showError(R.string.tips_server_error);
                }
            } else if (2 == resultCode) {
                ToastUtil.showToast(R.string.tips_no_network);

                if (!mIsLoadMore) {
                    fragment.showError(R.string.tips_no_network);
                }
            } else if (!mIsLoadMore) {
                // Any other failure code shows a generic error on refresh. During load-more it
                // leaves only the stopped footer.
                fragment.showError(R.string.tips_listbankmoney_error);
            }
        }
    }
}
