/*
 * Shows the fund managers of one category, ranked by pavg descending and fetched 20 at a time. It
 * sets up its own list and FundManagerRankAdapter, uses two receivers so refresh and load-more
 * failures are handled differently, and fetches through PanicServiceHelper with mCurrentIndex as
 * the offset. Once a fetch succeeds, the receiver starts the cursor loader on the category URI.
 * onLoadFinished then swaps the cursor in and sets mCurrentIndex to its row count, which becomes
 * the next load-more offset.
 */
package com.garridor.android.fragment.rank;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.garridor.android.FundManagerActivity;
import com.garridor.android.R;
import com.garridor.android.adapter.BaseProductAdapter;
import com.garridor.android.adapter.rank.FundManagerRankAdapter;
import com.garridor.android.api.service.PanicServiceHelper;
import com.garridor.android.fragment.BaseProductFragment;
import com.garridor.android.provider.FundManagerUris;
import com.garridor.android.provider.GarriDorContract$FundManagerQuery;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.LogUtil;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.OrderLayout;
import com.garridor.android.widget.XListView;
import com.umeng.analytics.MobclickAgent;

public class ManagerRankFragment extends BaseProductFragment {
    private static final String TAG = "FundManagerFragment";
    private int mCategory;
    private static final String EXTRA_CATEGORY = "category";
    private ManagerRankFragment$FundManagerReceiver mRefreshReceiver;
    private ManagerRankFragment$FundManagerReceiver mLoadMoreReceiver;
    /**
     * Hides the base class's mAdapter; this is the adapter the list is given in initView.
     */
    public FundManagerRankAdapter mAdapter;


    public static ManagerRankFragment getInstance(int category) {
        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_CATEGORY, category);
        ManagerRankFragment instance = new ManagerRankFragment();
        instance.setArguments(arguments);

        return instance;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    protected BaseProductAdapter initAdapter() {
        // No base adapter is made here; initView builds this fragment's own adapter.
        return null;
    }

    @Override
    protected void initView() {
        // super.initView is not called, so the list, both order layouts and the empty view are all
        // looked up and wired here.
        mListView = (XListView) mLayoutView
                .findViewById(R.id.lv);
        mListView.setDivider(this.getResources().getDrawable(
                R.drawable.money_item_divider));

        mAdapter = new FundManagerRankAdapter(getContext());

        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(this);
        //取消加载更多
        mListView.setPullLoadEnable(false);

        mOrderLayout = (OrderLayout) mLayoutView.findViewById(R.id.order_layout);
        mOrderLayout.setOnOrderClickListener(this);

        mTopOrderLayout = (OrderLayout) mLayoutView.findViewById(R.id.top_order_layout);
        mTopOrderLayout.setOnOrderClickListener(this);
        initOrderLayout();
        mEmptyView = (EmptyView) mLayoutView.findViewById(R.id.custom_empty_view);
        // The empty view's button shows the financial-market label, and its tap goes to this
        // fragment as the refresh listener.
        mEmptyView.setRefreshButtonText(R.string.to_financial_market);
        mEmptyView.setRefreshListener(this);

        mListView.setOnScrollListener(this);

    }

    @Override
    protected void initData() {
        // Both receivers target this fragment; only the loadMore flag differs.
        mRefreshReceiver = new ManagerRankFragment$FundManagerReceiver(new Handler(), this, false);
        mLoadMoreReceiver = new ManagerRankFragment$FundManagerReceiver(new Handler(), this, true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCategory = arguments.getInt(EXTRA_CATEGORY);
        }
        LogUtil.info(TAG, "fundcategory=" + mCategory);
        super.initData();
    }

    @Override
    protected Uri buildUri() {
        // The URI depends only on the category, not on the logged-in user.
        return FundManagerUris.buildTypeUri(mCategory);
    }

    @Override
    public void initOrderLayout() {
        mOrderLayout.setVisibility(View.GONE);
        mTopOrderLayout.setVisibility(View.GONE);
    }

    @Override
    public void sendRequest() {
        // Uses the current value of mCurrentIndex as the offset, whereas refresh resets it to 0
        // first.
        PanicServiceHelper.listManagerByType(getContext(), mCategory, mCurrentIndex, 20, mRefreshReceiver);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = (Uri) args.getParcelable("com.garridor.android.uri");
        LogUtil.info(TAG, "uri=" + uri);
        // Rank order comes from the provider query's pavg DESC sort, not from the adapter.
        return new CursorLoader(getContext(), uri, GarriDorContract$FundManagerQuery.PROJECTION, null, null, "pavg DESC");
    }

    @Override
    protected void refresh() {
        // Offset 0 fetches the first page of 20 again.
        mCurrentIndex = 0;
        PanicServiceHelper.listManagerByType(getContext(), mCategory, mCurrentIndex, 20, mRefreshReceiver);
    }

    @Override
    protected int getEmptyText() {
        return R.string.fund_manager_data_empty_text;
    }


    @Override
    public void onLoadMore() {
        // The offset is the row count of the last loaded cursor, e.g. after 20 rows the request
        // starts at offset 20.
        PanicServiceHelper.listManagerByType(getContext(), mCategory, mCurrentIndex, 20, mLoadMoreReceiver);
    }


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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Null items are ignored; columns 7 and 8 are read by index and so depend on the
        // projection order.
        Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
        if (cursor != null) {
            long key = cursor.getLong(7);
            String mName = cursor.getString(8);
            MobclickAgent.onEvent(getContext(), "fund_manager_detail");
            FundManagerActivity.startActivity(getActivity(), key, mName);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Only this fragment's own loader id is handled.
        if (loader.getId() == mLoaderId) {
            mAdapter.swapCursor(data);
            mAdapter.notifyDataSetChanged();
            if (data != null) {
                // A null cursor keeps the previous offset.
                mCurrentIndex = data.getCount();
            }
            LogUtil.info(TAG, "currentIndex=" + mCurrentIndex);
            mFirstVisibleCount = 0;
            // Only a non-null empty cursor shows the empty view; a null cursor falls through to
            // dismissEmptyView.
            if (data != null && data.getCount() == 0) {
                showEmptyView();
            } else {
                dismissEmptyView();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clears the adapter's cursor when the loader resets, so the list stops reading it.
        mAdapter.swapCursor(null);
    }
}
