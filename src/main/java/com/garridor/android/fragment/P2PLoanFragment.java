/*
 * Shows a list of P2P loan products, read from a content provider through a cursor loader, with
 * paging and sorting from BaseProductFragment. sendRequest and onLoadMore ask LicaiServiceHelper
 * for 20 rows at a time and pass mReceiver for the result. On success the receiver starts the
 * loader with the URI from buildUri. onCreateLoader then turns the search or daily mode and the
 * first usable sort condition into a query. Search mode (mIsLarger, from the base class) wins over
 * daily mode in both the request and the query.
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

import com.garridor.android.P2PDetailActivity;
import com.garridor.android.R;
import com.garridor.android.adapter.BaseProductAdapter;
import com.garridor.android.adapter.P2PLoanAdapter;
import com.garridor.android.api.model.data.FundOrderCondition;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.fragment.imp.IShareListener;
import com.garridor.android.provider.GarriDorContract$P2PLoanQuery;
import com.garridor.android.util.DateUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * P2P借贷产品列表
 */
public class P2PLoanFragment extends BaseProductFragment implements IShareListener {
    private static final String TAG = "P2PLoanFragment";
    /**
     * Daily mode is read from the arguments in initData. It picks the request overload, the query
     * filter and the empty-state text.
     */
    private boolean mIsDailyP2P = false;
    private static final String EXTRA_DAILY_P2P = "daily_p2p";

    private P2PLoanFragment$P2PLoanReceiver mReceiver;

    public static P2PLoanFragment getInstance() {
        return new P2PLoanFragment();
    }

    /**
     * Builds a fragment that runs in daily mode when isDailyLoan is true.
     */
    public static P2PLoanFragment getInstance(boolean isDailyLoan) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_DAILY_P2P, isDailyLoan);
        P2PLoanFragment fragment = new P2PLoanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static P2PLoanFragment getInstance(double searchInitProfile) {
        Bundle args = new Bundle();
        args.putDouble("com.garridor.android.extra.profile", searchInitProfile);
        P2PLoanFragment fragment = new P2PLoanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle arg = getArguments();
        if (arg != null) {
            mIsDailyP2P = arg.getBoolean(EXTRA_DAILY_P2P);
        }
        // One receiver serves both the first page and every later page, because the results of
        // both are handled the same way.
        mReceiver = new P2PLoanFragment$P2PLoanReceiver(new Handler(), this);
        super.initData();

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The URI comes from the bundle the receiver passes to initLoader, so args must not be
        // null here.
        Uri uri = args.getParcelable("com.garridor.android.uri");

        String selection = null;
        // Search mode keeps products whose profile exceeds mProfile, so 4.5 gives "profile>4.5".
        // With neither mode set, selection stays null and every row is returned.
        if (mIsLarger) {
            selection = "profile>" + mProfile;
        } else if (mIsDailyP2P) {
            // publish_time is multiplied by 1000 so it can be compared with the current time in
            // milliseconds. Only loans published after now, plus collected ones, are listed.
            selection = "publish_time*1000 > " + System.currentTimeMillis() + " OR is_collected=1";
        }
        String orderCondition = parseOrderCondition();
        CursorLoader loader = new CursorLoader(getContext(), uri, GarriDorContract$P2PLoanQuery.PROJECTION_DETAIL,
                selection, null, orderCondition);
        return loader;
    }

    /**
     * Returns an ORDER BY clause from the first condition in buildConditions whose type and column
     * are both known. Columns 0, 1 and 2 map to profile, credit_rating and deadline; type 0 sorts
     * ascending and type 1 descending. Unknown columns and types are skipped, so conditions (type
     * 1, column 5) then (type 0, column 2) give "deadline ASC". If nothing matches the result is
     * null and the provider's default order applies.
     */
    private String parseOrderCondition() {
        String orderCondition = null;
        for (FundOrderCondition condition : buildConditions()) {
            if (condition.orderType == 0) { // 升序
                if (condition.orderColumns == 0) {
                    orderCondition = "profile ASC";
                } else if (condition.orderColumns == 1) {
                    orderCondition = "credit_rating ASC ";
                } else if (condition.orderColumns == 2) {
                    orderCondition = "deadline ASC";
                } else {
                    continue;
                }
                break;
            } else if (condition.orderType == 1) {// 降序
                if (condition.orderColumns == 0) {
                    orderCondition = "profile DESC";
                } else if (condition.orderColumns == 1) {
                    orderCondition = "credit_rating DESC ";
                } else if (condition.orderColumns == 2) {
                    orderCondition = "deadline DESC";
                } else {
                    continue;
                }
                break;
            }
        }
        return orderCondition;
    }

    @Override
    public void onLoadMore() {
        // Requests the next 20 rows starting at mCurrentIndex, which the base class keeps. The
        // result reaches the same receiver as a refresh.
        if (mIsLarger) {
            LicaiServiceHelper.getP2PLoan(getContext(), buildConditions(), mCurrentIndex, 20,
                    mProfile, mReceiver);
        } else {
            LicaiServiceHelper.getP2PLoan(getContext(), buildConditions(), mCurrentIndex, 20,
                    mIsDailyP2P, mReceiver);
        }
    }

    /**
     * The receiver calls this for every result, so both indicators stop whichever gesture started
     * the request.
     */
    public void onLoadFinish() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateIso(System.currentTimeMillis()));
    }

    @Override
    protected Uri buildUri() {
        return com.garridor.android.provider.P2pLoanUri.getContentUri();
    }

    /**
     * Both order bars get the same three labels and an initial sort toggle on the left column.
     * Only the top bar is shown.
     */
    @Override
    public void initOrderLayout() {
        mOrderLayout.setLeftText(R.string.order_tag_1);
        mOrderLayout.setMiddleText(R.string.order_tag_2);
        mOrderLayout.setRightText(R.string.order_tag_3);
        mOrderLayout.getLeftOrderState().toggleSort();
        mOrderLayout.setVisibility(View.GONE);
        mTopOrderLayout.setLeftText(R.string.order_tag_1);
        mTopOrderLayout.setMiddleText(R.string.order_tag_2);
        mTopOrderLayout.setRightText(R.string.order_tag_3);
        mTopOrderLayout.getLeftOrderState().toggleSort();
        mTopOrderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void sendRequest() {
        // Same request as onLoadMore but from offset 0, so the first page is reloaded.
        if (mIsLarger) {
            LicaiServiceHelper.getP2PLoan(getContext(), buildConditions(), 0, 20, mProfile,
                    mReceiver);
        } else {
            LicaiServiceHelper.getP2PLoan(getContext(), buildConditions(), 0, 20, mIsDailyP2P,
                    mReceiver);
        }
    }

    @Override
    protected void refresh() {
        sendRequest();
    }

    @Override
    protected BaseProductAdapter initAdapter() {
        P2PLoanAdapter fundAdapter = new P2PLoanAdapter(getActivity());
        return fundAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Indices 3 and 7 are positions in PROJECTION_DETAIL, read as the title and the loan id.
        // Reordering that projection breaks this.
        Cursor cursor = (Cursor) ((Adapter) parent.getAdapter()).getItem(position);
        String title = cursor.getString(3);
        long id_loan = cursor.getLong(7);
        MobclickAgent.onEvent(getContext(), "product_detail_click");
        P2PDetailActivity.startActivity(getActivity(), title, id_loan, false);
    }

    @Override
    protected int getEmptyText() {
        // Daily mode has its own empty message.
        return mIsDailyP2P ? R.string.empty_daily_p2p : R.string.empty_fund_loan;
    }

    public String getShareMsg() {
        return null;
    }

}
