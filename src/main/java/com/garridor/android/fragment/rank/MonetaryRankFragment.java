/*
 * Shows a ranked list of monetary funds for one category, which is read from the fragment
 * arguments, and for a selected time type. A refresh sends a request through LicaiServiceHelper
 * and names a MonetaryFundReceiver for the reply. On success that receiver starts a CursorLoader
 * over the URI from buildUri, using the MonetaryRankQuery projection. A MonetaryRankObserver
 * registered in initData restarts that loader whenever data under the MoneyRankUri content URI
 * changes, until onDestroy unregisters it. Changing the time type scrolls to the top, sends a new
 * request and passes the type to the adapter.
 */
package com.garridor.android.fragment.rank;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.garridor.android.FundDetailActivity;
import com.garridor.android.R;
import com.garridor.android.account.AccountManager;
import com.garridor.android.adapter.BaseProductAdapter;
import com.garridor.android.adapter.rank.ITimeChangeListener;
import com.garridor.android.adapter.rank.MonetaryRankAdapter;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.fragment.BaseProductFragment;
import com.garridor.android.listener.ITabActivity;
import com.garridor.android.provider.GarriDorContract$MonetaryRankQuery;
import com.garridor.android.provider.MoneyRankUri;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

public class MonetaryRankFragment extends BaseProductFragment implements IRefreshListener {

    private static final String TAG = "MonetaryRankFragment";

    /**
     * Argument key written by getInstance and read back in initData.
     */
    private static final String EXTRA_CATEGORY = "category";

    /**
     * Time type sent with each request and used to pick the title; it starts at 0 and changes only
     * in onTimeTypeChange.
     */
    private int mTimeType;

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int mCategory;

    private MonetaryFundReceiver mReceiver;

    private MonetaryRankObserver mObserver;

    /**
     * Keeping the index in the arguments bundle lets it survive when the system re-creates the
     * fragment.
     */
    public static MonetaryRankFragment getInstance(int index) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_CATEGORY, index);
        MonetaryRankFragment fragment = new MonetaryRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseProductAdapter initAdapter() {
        return new MonetaryRankAdapter(getActivity());
    }

    @Override
    protected void initView() {
        super.initView();
        // Load-more starts off; the receiver turns it on after a success whose count is 20.
        mListView.setPullLoadEnable(false);
        changeTitleByTimeType();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    protected void initData() {
        // The receiver is created before the superclass setup runs, so sendRequest always has a
        // receiver to pass.
        mReceiver = new MonetaryFundReceiver(new Handler(), this);
        Bundle args = getArguments();
        if (args != null) {
            mCategory = args.getInt(EXTRA_CATEGORY);
        }
        LogUtil.info(TAG, "fundcategory=" + mCategory);
        ContentResolver res = getContext().getContentResolver();
        // The observer's Handler is bound to the thread calling initData, so onChange is delivered
        // on that thread.
        mObserver = new MonetaryRankObserver(this, new Handler());
        // Passing true also reports changes to URIs below the content URI, not only to the URI
        // itself.
        res.registerContentObserver(MoneyRankUri.getContentUri(), true, mObserver);
        super.initData();
    }

    @Override
    public void onDestroy() {
        if (mObserver != null) {
            // The field is cleared after unregistering, so a second pass through here does
            // nothing.
            getContext().getContentResolver().unregisterContentObserver(mObserver);
            mObserver = null;
        }
        super.onDestroy();
    }

    @Override
    protected Uri buildUri() {
        // Signed-in users get a URI keyed by their uid, everyone else uid 0. For example, category
        // 2 while signed out gives getTypeUidUri(2, 0L).
        return AccountManager.getInstance().isLoggedIn() ? MoneyRankUri.getTypeUidUri(mCategory, AccountManager
                .getInstance().getUid()) : MoneyRankUri.getTypeUidUri(mCategory, 0L);
    }

    @Override
    public void initOrderLayout() {
        mOrderLayout.setVisibility(View.GONE);
        mTopOrderLayout.setVisibility(View.GONE);
    }

    @Override
    public void sendRequest() {
        // The category and time type go out with the request; the outcome comes back in
        // MonetaryFundReceiver.onResult.
        LicaiServiceHelper.getMoneyRank(getContext(), mReceiver, mCategory, mTimeType);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
        // Expects a non-null bundle with the URI under this key, as both the receiver and the
        // observer supply.
        Uri uri = arg1.getParcelable("com.garridor.android.uri");
        return new CursorLoader(getContext(), uri, GarriDorContract$MonetaryRankQuery.PROJECTION, null, null, null);
    }

    @Override
    protected void refresh() {
        sendRequest();
    }

    @Override
    protected int getEmptyText() {
        return R.string.empty_monetary_rank;
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * The receiver calls this on every result, success or failure, to end the refresh and
     * load-more states and stamp the current time.
     */
    public void onLoadFinish() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateIso(System.currentTimeMillis()));
    }

    @Override
    public void dismissEmptyView() {
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The title is set again from mTimeType each time the fragment becomes visible.
        if (!hidden) {
            changeTitleByTimeType();
        }
    }

    @Override
    public void onTimeTypeChange(int type) {
        mTimeType = type;
        // Paging is reset to the first item and the list scrolls to the top before the new request
        // goes out; the adapter learns the new type last.
        mCurrentIndex = 0;
        mListView.setSelection(0);
        mListView.startRefresh();
        refresh();
        ((ITimeChangeListener) mAdapter).onTimeTypeChange(mTimeType);
    }

    /**
     * Maps time types 0 through 5 to title strings; any other value leaves the current title as it
     * is. The host activity must implement ITabActivity, or the cast fails.
     */
    private void changeTitleByTimeType() {
        switch (mTimeType) {
            case 0:
                ((ITabActivity) getActivity()).getTitleBar().setTitle(R.string.title_dailyincome);
                break;
            case 1:
                ((ITabActivity) getActivity()).getTitleBar().setTitle(R.string.title_daily_anuual_income);
                break;
            case 2:
                ((ITabActivity) getActivity()).getTitleBar().setTitle(R.string.title_weekly_anuual_income);
                break;
            case 3:
                ((ITabActivity) getActivity()).getTitleBar().setTitle(R.string.title_thirty_day_anuual_income);
                break;
            case 4:
                ((ITabActivity) getActivity()).getTitleBar().setTitle(R.string.title_month_annual_income);
                break;
            case 5:
                ((ITabActivity) getActivity()).getTitleBar().setTitle(R.string.title_last_year_annual_income);
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
        // Column indices 4, 9 and 3 follow the order of the MonetaryRankQuery projection, so
        // changing that projection means changing these.
        String fundCode = cursor.getString(4);
        String fundName = cursor.getString(9);
        long fundId = cursor.getLong(3);
        MobclickAgent.onEvent(getContext(), "product_detail_click");
        // The title shown is the name followed by the code in parentheses; for example, name "Fund
        // A" with code "123" gives "Fund A(123)".
        FundDetailActivity.startActivity(getActivity(), 0, fundName + "(" + fundCode + ")",
                fundCode, fundId, false);
    }
}
