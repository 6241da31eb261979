/*
 * Shared base for product list screens. onCreateView wires an XListView, an empty/error view and
 * two sort bars, then initData shows loading and calls the subclass's sendRequest. Subclasses
 * start a loader when their request succeeds, and onLoadFinished fills the adapter and keeps
 * mCurrentIndex as the paging offset. getLoaderId maps the visible bar's sort to one of six loader
 * ids, and only the matching loader is shown. onScroll swaps which bar is visible while copying
 * column states between them.
 */
package com.garridor.android.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.garridor.android.R;
import com.garridor.android.SearchActivity;
import com.garridor.android.account.AccountUris;
import com.garridor.android.adapter.BaseProductAdapter;
import com.garridor.android.api.model.data.FundOrderCondition;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.OrderLayout;
import com.garridor.android.widget.OrderLayout.IOrderClickListener;
import com.garridor.android.widget.TabTitleBar.ISpinnerListener;
import com.garridor.android.widget.XListView;
import com.garridor.android.widget.XListView.IXListViewListener;

import java.util.ArrayList;

public abstract class BaseProductFragment extends BaseFragment 
    implements LoaderManager.LoaderCallbacks<Cursor>, OnClickListener,
    OnScrollListener, OnItemClickListener, ITabTitleListener,
    IOrderClickListener,ISpinnerListener,IXListViewListener {
    private static final String TAG = BaseProductFragment.class.getSimpleName();

    /**
     * Each sortable column gets a descending and an ascending id; column 3 reuses the third pair.
     */
    protected static final int LOADER_ID = 1;
    protected static final int LOADER_ID_2ND = 2;
    protected static final int LOADER_ID_3ST = 3;
    protected static final int LOADER_ID_ASC = 4;
    protected static final int LOADER_ID_2ND_ASC = 5;
    protected static final int LOADER_ID_3ST_ASC = 6;

    public static final String EXTRA_URI = "com.garridor.android.uri";
    protected static final String EXTRA_PROFILE = "com.garridor.android.extra.profile";
    /**
     * Page size sent with each request, and the divisor the subclass uses to decide whether more
     * pages may exist.
     */
    public static final int LIMIT = 20;

    public XListView mListView;
    public BaseProductAdapter mAdapter;
    public EmptyView mEmptyView;

    public OrderLayout mOrderLayout;
    public OrderLayout mTopOrderLayout;

    /**
     * Offset of the next page: the row count of the last cursor shown, reset to 0 on refresh.
     */
    public int mCurrentIndex;
    /**
     * First visible position from the previous onScroll. 0 skips the scroll-direction comparison
     * until a nonzero position is seen.
     */
    public int mFirstVisibleCount;

    protected double mProfile;
    protected boolean mIsLarger;
    /**
     * Set by getLoaderId; onLoadFinished ignores loaders with any other id.
     */
    protected int mLoaderId;

    private BaseProductAccountObserver mAccountObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initData, because initData toggles list and empty views and
        // sends the request.
        mLayoutView = inflater.inflate(R.layout.fragment_product_list, null);
        initView();
        initData();
        return mLayoutView;
    }

    protected void initView() {
        mListView = (XListView) mLayoutView.findViewById(R.id.lv_product_items);
        mAdapter = initAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setPullLoadEnable(false);

        mOrderLayout = (OrderLayout)mLayoutView.findViewById(R.id.ll_order_layout);
        mOrderLayout.setOnOrderClickListener(this);

        mTopOrderLayout = (OrderLayout) mLayoutView.findViewById(R.id.top_order_layout);
        mTopOrderLayout.setOnOrderClickListener(this);

        // Runs after both bars are assigned, since subclasses configure both.
        initOrderLayout();

        mEmptyView = (EmptyView)mLayoutView.findViewById(R.id.ep_EmptyRemind);
        mEmptyView.setEmptyText(R.string.tips_no_product);
        mEmptyView.setRefreshButtonText(R.string.err_refresh);
        mEmptyView.setRefreshListener(this);

        mListView.setOnScrollListener(this);
    }

    public int getLoaderId() {
        // For example, column 1 ascending (type 0) gives LOADER_ID_2ND_ASC (5), and column 0 with
        // any other type gives LOADER_ID (1). An unmatched column keeps LOADER_ID.
        ArrayList<FundOrderCondition> fundOrders = buildConditions();
        mLoaderId = LOADER_ID;
        for (FundOrderCondition order : fundOrders) {
            if(order.orderColumns == 0){
                //基金收益率
                if(order.orderType == 0){
                    mLoaderId = LOADER_ID_ASC;
                }else{
                    mLoaderId = LOADER_ID;
                }
                break;
            }else if(order.orderColumns == 1){
                //基金投资期限
                if(order.orderType == 0){
                    mLoaderId = LOADER_ID_2ND_ASC;
                }else{
                    mLoaderId = LOADER_ID_2ND;
                }
                break;
            }else if(order.orderColumns == 2){
                //基金风险等级
                if(order.orderType == 0){
                    mLoaderId = LOADER_ID_3ST_ASC;
                }else{
                    mLoaderId = LOADER_ID_3ST;
                }
                break;
            }else if(order.orderColumns == 3){
                if(order.orderType == 0){
                    mLoaderId = LOADER_ID_3ST_ASC;
                }else{
                    mLoaderId = LOADER_ID_3ST;
                }
                break;
            }
        }
        return mLoaderId;
    }

    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // mIsLarger is true only when EXTRA_PROFILE was passed. Without it, getDouble returns
            // 0.0.
            mIsLarger = bundle.containsKey(EXTRA_PROFILE);
            mProfile = bundle.getDouble(EXTRA_PROFILE);
        }

        if (mIsLarger) {
            mListView.setPullRefreshEnable(false);
        }

        mAccountObserver = new BaseProductAccountObserver(this, new Handler());
        // Watches the accounts URI and its descendants. onDestroyView unregisters the observer and
        // nulls the field.
        getContext().getContentResolver().registerContentObserver(
                AccountUris.buildAccountsUri(), true, mAccountObserver);

        showLoadView();
        sendRequest();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Cursors from loaders of earlier sort orders are dropped here, so only the current sort
        // reaches the adapter.
        if (loader.getId() == mLoaderId) {

            mAdapter.swapCursor(data);
            mAdapter.notifyDataSetChanged();

            if (data != null) {
                // For example, after two pages of 20 the cursor has 40 rows, so the next load-more
                // requests from offset 40.
                mCurrentIndex = data.getCount();
            }
            // Clearing the last position makes the next onScroll skip direction handling, so a
            // list reload does not swap the bars.
            mFirstVisibleCount = 0;
            // A null cursor leaves mCurrentIndex unchanged and takes the dismiss branch.
            if (data != null && data.getCount() == 0) {
                showEmptyView();
            }else{
            	dismissEmptyView();
            }
        }
    }

    protected void showLoadView(){
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setLoading(R.string.tips_fetching_data);
        mListView.setVisibility(View.GONE);
        mOrderLayout.setVisibility(View.GONE);
        mTopOrderLayout.setVisibility(View.GONE);
    }

    protected void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setEmptyText(getEmptyText());
        mEmptyView.setRefreshVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        mOrderLayout.setVisibility(View.GONE);
        mTopOrderLayout.setVisibility(View.GONE);
    }
    
    /**
     * Shows the list with only the top bar. The bottom bar is left for onScroll to bring up.
     */
    public void dismissEmptyView(){
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mOrderLayout.setVisibility(View.GONE);
        mTopOrderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(int errInfo) {
        mEmptyView.setLoadError(errInfo);
        mEmptyView.setRefreshVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        mOrderLayout.setVisibility(View.GONE);
        mTopOrderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mAdapter.swapCursor(null);
    }

    @Override
    public void onRefresh() {
    	mCurrentIndex = 0;
    	refresh();
    }

    protected abstract Uri buildUri();

    protected abstract void refresh();

    public abstract void sendRequest();

    protected abstract BaseProductAdapter initAdapter();

    protected abstract int getEmptyText();

    public abstract void initOrderLayout();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAccountObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(mAccountObserver);
            mAccountObserver = null;
        }
        destroyAllLoader();
    }

    /**
     * Any of the six ids may have been created as the sort changed, so all are destroyed.
     */
    protected void destroyAllLoader() {
        getLoaderManager().destroyLoader(LOADER_ID);
        getLoaderManager().destroyLoader(LOADER_ID_2ND);
        getLoaderManager().destroyLoader(LOADER_ID_3ST);
        getLoaderManager().destroyLoader(LOADER_ID_ASC);
        getLoaderManager().destroyLoader(LOADER_ID_2ND_ASC);
        getLoaderManager().destroyLoader(LOADER_ID_3ST_ASC);
    }

    protected ArrayList<FundOrderCondition> buildConditions() {
        ArrayList<FundOrderCondition> ret = new ArrayList<FundOrderCondition>(1);
        // The visible bar holds the current sort; when the top bar is hidden, the bottom bar is
        // read. onScroll copies states between the bars so they agree when visibility changes.
        FundOrderCondition condition = (mTopOrderLayout.getVisibility() == View.VISIBLE ? 
                mTopOrderLayout.getOrderCondition() : mOrderLayout.getOrderCondition());
        ret.add(condition);
        return ret;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // When the first visible position drops (for example, from 5 to 3), the bottom bar takes
        // the top bar's states and is shown via showOrderLayout. When it rises (from 5 to 8), the
        // states are synced and both bars are dismissed.
        if(mFirstVisibleCount != 0){
            if (mFirstVisibleCount > firstVisibleItem){
                if(mTopOrderLayout.getVisibility() == View.VISIBLE){
                    mOrderLayout.cloneLeftState(mTopOrderLayout.getLeftOrderState());
                    mOrderLayout.cloneMiddleState(mTopOrderLayout.getMiddleOrderState());
                    mOrderLayout.cloneRightState(mTopOrderLayout.getRightOrderState());
                }
                mOrderLayout.showOrderLayout();
                mTopOrderLayout.dismissOrderLayout();
            }else if (mFirstVisibleCount < firstVisibleItem){
                if(mTopOrderLayout.getVisibility()==View.VISIBLE){
                    mOrderLayout.cloneLeftState(mTopOrderLayout.getLeftOrderState());
                    mOrderLayout.cloneMiddleState(mTopOrderLayout.getMiddleOrderState());
                    mOrderLayout.cloneRightState(mTopOrderLayout.getRightOrderState());
                }
                if(mOrderLayout.getVisibility()==View.VISIBLE){
                    mTopOrderLayout.cloneLeftState(mOrderLayout.getLeftOrderState());
                    mTopOrderLayout.cloneMiddleState(mOrderLayout.getMiddleOrderState());
                    mTopOrderLayout.cloneRightState(mOrderLayout.getRightOrderState());
                }
                mOrderLayout.dismissOrderLayout();
                mTopOrderLayout.dismissOrderLayout();
            }
        }
        
        // At position 0 the top bar takes the bottom bar's states and becomes the one shown,
        // whatever happened above.
        if(firstVisibleItem == 0){
            if(mOrderLayout.getVisibility()==View.VISIBLE){
                mTopOrderLayout.cloneLeftState(mOrderLayout.getLeftOrderState());
                mTopOrderLayout.cloneMiddleState(mOrderLayout.getMiddleOrderState());
                mTopOrderLayout.cloneRightState(mOrderLayout.getRightOrderState());
            }
            mOrderLayout.dismissOrderLayout();
            mTopOrderLayout.showOrderLayout();
        }
        
        // Stored for the next call's direction comparison.
        mFirstVisibleCount = firstVisibleItem;
    }
    
    public abstract void onLoadMore();
    
    @Override
    public void onLeftClick() {
        startRefresh();
    }
    
    private void startRefresh(){
    	mCurrentIndex = 0;
        // Scrolls to the top and resets the offset; the list only shows its refreshing header, so
        // the request for the new order is sent here.
        mListView.setSelection(0);
        mListView.startRefresh();
        refresh();
    }

    @Override
    public void onRightClick() {
    	startRefresh();
    }

    @Override
    public void onMiddleClick() {
    	startRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onLeftBtnClick() {
    }

    @Override
    public void onRightBtnClick() {
        SearchActivity.startActivityForResult(getParentFragment(), getActivity());
    }

    @Override
    public void onTextChange(String text) {
    }

    @Override
    public void onSpinnerChange(boolean isShow) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The retry button re-sends the request with the current offset and sort, and the
            // empty view shows loading until the receiver reports back.
            case R.id.btn_refresh:
                mEmptyView.setLoading(R.string.tips_fetching_data);
                sendRequest();
                break;
        }
    }
}
