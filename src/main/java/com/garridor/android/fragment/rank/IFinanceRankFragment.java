/*
 * Shows a money-product rank list for one category and one time window. initData creates the
 * result receiver, reads the category and registers a content observer on the rank URI, then runs
 * the base initData. sendRequest asks LicaiServiceHelper for the rank, the receiver then starts
 * the cursor loader, and onCreateLoader takes the URI back from the loader args. A time-window
 * change resets the position, refetches and informs the adapter, and changeTitleByTimeType keeps
 * the host's title bar in step with mTimeType.
 */
package com.garridor.android.fragment.rank;

import android.app.Activity;
import android.database.ContentObserver;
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
import com.garridor.android.adapter.rank.IFinanceRankAdapter;
import com.garridor.android.adapter.rank.ITimeChangeListener;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.fragment.BaseProductFragment;
import com.garridor.android.listener.ITabActivity;
import com.garridor.android.provider.GarriDorContract$IFinanceRankQuery;
import com.garridor.android.provider.MoneyRankUri;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

public class IFinanceRankFragment extends BaseProductFragment implements IRefreshListener {
    private static final String TAG = "IFinanceRankFragment";
    private static final String EXTRA_CATEGORY = "category";
    /**
     * Category from the arguments; stays 0 when no arguments were set.
     */
    private int mCategory;
    private IFinanceRankFragment$IFinanceReceiver mReceiver;
    /**
     * Window index 0 to 5 read by changeTitleByTimeType; it starts at 0, the week title.
     */
    private int mTimeType;
    /**
     * Registered in initData and unregistered in onDestroy.
     */
    private ContentObserver mRankObserver;

    /**
     * The category goes into the arguments Bundle, which the framework restores when the fragment
     * is recreated.
     */
    public static IFinanceRankFragment getInstance(int category) {
        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_CATEGORY, category);
        IFinanceRankFragment instance = new IFinanceRankFragment();
        instance.setArguments(arguments);
        return instance;
    }


    @Override
    public void dismissEmptyView() {
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    protected BaseProductAdapter initAdapter() {
        return new IFinanceRankAdapter(getActivity());
    }

    @Override
    protected void initView() {
        super.initView();
        // Pull-to-load starts off; only the receiver turns it on after a full page.
        mListView.setPullLoadEnable(false);
        // The host activity must implement ITabActivity, or the cast inside changeTitleByTimeType
        // fails.
        changeTitleByTimeType();
    }

    @Override
    protected void initData() {
        // The receiver must exist before sendRequest runs, since sendRequest hands it to the
        // service helper.
        mReceiver = new IFinanceRankFragment$IFinanceReceiver(new Handler(), this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mCategory = arguments.getInt(EXTRA_CATEGORY);
        }
        LogUtil.info(TAG, "fundcategory=" + mCategory);
        mRankObserver = new FinanceRankObserver(this, new Handler());
        // With notifyForDescendants true, changes to any URI below the rank content URI also reach
        // the observer.
        getContext().getContentResolver().registerContentObserver(MoneyRankUri.getContentUri(), true, mRankObserver);
        super.initData();
    }

    @Override
    protected Uri buildUri() {
        // A logged-out user reads rows stored under uid 0.
        if (AccountManager.getInstance().isLoggedIn()) {
            return MoneyRankUri.getTypeUidUri(mCategory, AccountManager.getInstance().getUid());
        } else {
            return MoneyRankUri.getTypeUidUri(mCategory, 0L);
        }
    }

    @Override
    public void initOrderLayout() {
        mOrderLayout.setVisibility(View.GONE);
        mTopOrderLayout.setVisibility(View.GONE);
    }

    @Override
    public void sendRequest() {
        // mTimeType picks the window; the reply goes to mReceiver.
        LicaiServiceHelper.getMoneyRank(getContext(), mReceiver, mCategory, mTimeType);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // args must carry the URI under this key, as the receiver's Bundle does.
        Uri uri = (Uri) args.getParcelable("com.garridor.android.uri");
        return new CursorLoader(getContext(), uri, GarriDorContract$IFinanceRankQuery.PROJECTION, null, null, null);
    }


    @Override
    protected void refresh() {
        sendRequest();
    }


    @Override
    protected int getEmptyText() {
        return R.string.empty_network_rank;
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * The receiver calls this for every result to stop both spinners and stamp the refresh time.
     */
    public void onLoadFinish() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateIso(System.currentTimeMillis()));
    }

    @Override
    public void onTimeTypeChange(int timeType) {
        mTimeType = timeType;
        // Resetting the index and scrolling to the top makes the new window start at its first
        // row; the adapter learns the window only after the request is sent.
        mCurrentIndex = 0;
        mListView.setSelection(0);
        mListView.startRefresh();
        refresh();
        ((ITimeChangeListener) mAdapter).onTimeTypeChange(mTimeType);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Columns are read by index, so they depend on the order of the projection used in
        // onCreateLoader.
        Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
        String productId = cursor.getString(3);
        String productName = cursor.getString(7);
        int insType = cursor.getInt(2);
        long key = cursor.getLong(4);
        MobclickAgent.onEvent(getContext(), "product_detail_click");
        MobclickAgent.onEvent(getContext(), "product_ifinance_detail");
        // The detail title is the name followed by the id in parentheses, e.g. name X and id 123
        // give "X(123)".
        FundDetailActivity.startActivity(getActivity(), insType, 3, productName + "(" + productId + ")", productId, key, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The title bar belongs to the host activity, so it is set again whenever this fragment
        // becomes visible.
        if (!hidden) {
            changeTitleByTimeType();
        }
        LogUtil.verbose(TAG, "onHiddenChanged");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtil.verbose(TAG, "onAttach");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.verbose(TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        // The null check and reset stop a second onDestroy from unregistering the same observer
        // twice.
        if (mRankObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(mRankObserver);
            mRankObserver = null;
        }
        super.onDestroy();
    }

    private void changeTitleByTimeType() {
        // Values outside 0 to 5 leave the title unchanged.
        switch (mTimeType) {
            case 0:
                ((ITabActivity) getActivity()).getTitleBar().setTitle(R.string.rank_title_week);
                break;
            case 1:
                ((ITabActivity) getActivity()).getTitleBar().setTitle(R.string.rank_title_month);

                break;
            case 2:
                ((ITabActivity) getActivity()).getTitleBar().setTitle(R.string.rank_title_three_month);

                break;
            case 3:

                ((ITabActivity) getActivity()).getTitleBar().setTitle(R.string.rank_title_six_month);
                break;
            case 4:
                ((ITabActivity) getActivity()).getTitleBar().setTitle(R.string.rank_title_one_year);


                break;
            case 5:

                ((ITabActivity) getActivity()).getTitleBar().setTitle(R.string.rank_title_three_year);

                break;
        }
    }
}
