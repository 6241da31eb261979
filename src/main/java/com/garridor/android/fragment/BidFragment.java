/*
 * Shows a list of bids read through a cursor loader from the local bids content uri, and keeps it
 * in step with the server through PanicServiceHelper.listBid. onCreateView builds the views, then
 * starts the loader and two BidReceiver instances. Each cursor delivery in onLoadFinished fills
 * the adapter, and the first delivery alone also fires a network refresh. Pull-to-refresh, load
 * more and the empty view's refresh button all end in sendRequest, and BidReceiver.onResult stops
 * the list indicators and switches between the list, the empty page and the error page.
 * mCurrentIndex is the shared paging offset: 0 means refresh, otherwise it holds the row count of
 * the last cursor.
 */
package com.garridor.android.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.garridor.android.AddBidActivity;
import com.garridor.android.BidDetailActivity;
import com.garridor.android.R;
import com.garridor.android.adapter.BidAdapter;
import com.garridor.android.api.service.PanicServiceHelper;
import com.garridor.android.fragment.imp.IAddListener;
import com.garridor.android.provider.quora.BidUris;
import com.garridor.android.provider.quora.QuoraContract$BidQuery;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.XListView;
import com.garridor.android.widget.XListView.IXListViewListener;

/**
 * 竞价区间的fragment
 *
 */
public class BidFragment extends BaseFragment implements LoaderCallbacks<Cursor>, OnClickListener,
        OnItemClickListener, IAddListener, ITabTitleListener, IXListViewListener {

    private static final String TAG = "BidFragment";

    public static final int BID_FRAGMENT = 1;

    /**
     * Page size for every listBid request; a cursor whose row count is a multiple of it is taken
     * to have more pages.
     */
    private static final int LIMIT = 20;

    XListView mListView;

    private EmptyView mEmptyView;

    protected static final int LOADER_ID = 1;

    /**
     * Offset sent with the next request; onLoadFinished sets it to the cursor's row count and the
     * refresh paths reset it to 0.
     */
    protected int mCurrentIndex;

    private BidAdapter mAdapter;

    /**
     * True until the first cursor arrives, so the automatic network fetch happens only once per
     * fragment instance.
     */
    private boolean mIsFirstLoader = true;

    /**
     * The refresh receiver is built with isMoreRequest false and the more receiver with true; that
     * flag decides whether an empty or failed result may replace the list.
     */
    private BidReceiver mRefreshReceiver;

    private BidReceiver mMoreReceiver;

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup,
            Bundle paramBundle) {

        this.mLayoutView = paramLayoutInflater.inflate(R.layout.fragment_bid, null);

        // initData starts the loader, whose callbacks use mAdapter and mListView, so initView must
        // run first.
        initView();

        initData();

        return mLayoutView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.info(TAG, "onHiddenChanged hidden = " + hidden);

    }

    private void initView() {
        mAdapter = new BidAdapter(getActivity());
        mListView = (XListView) findViewById(R.id.list_view);
        // Load more stays off until a cursor or a server result shows a full page.
        mListView.setPullLoadEnable(false);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(this);
        mEmptyView = (EmptyView) mLayoutView.findViewById(R.id.empty_view);
        mEmptyView.setRefreshButtonText(R.string.refresh_now);
        mEmptyView.setRefreshListener(this);

    }

    /**
     * Stops both pull indicators and stamps the current time as the last refresh; it runs after
     * each non-empty cursor delivery and each server result.
     */
    public void onLoadFinish() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateIso(System.currentTimeMillis()));
    }

    private void initData() {
        getLoaderManager().initLoader(LOADER_ID, null, this);

        // Each Handler is bound to the calling thread, the UI thread in onCreateView, so
        // ResultReceiver results are posted back there.
        mRefreshReceiver = new BidReceiver(new Handler(), this, false);

        mMoreReceiver = new BidReceiver(new Handler(), this, true);

    }

    private void showLoading() {
        mEmptyView.setLoading(R.string.wait_service);
        mListView.setVisibility(View.GONE);
    }

    final void dismissLoading() {
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    final void showEmpty() {
        mEmptyView.setEmptyText(R.string.bid_empty);
        mListView.setVisibility(View.GONE);
    }

    @Override
    public void showError(int errorMsgId) {
        mEmptyView.setLoadError(errorMsgId);
        mEmptyView.setRefreshVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    public static BidFragment getInstance() {
        return new BidFragment();
    }

    @Override
    public void onTextChange(String newText) {
    }

    @Override
    public void onLeftBtnClick() {
    }

    @Override
    public void onRightBtnClick() {
    }

    @Override
    public void onClick(View v) {
        // Only the empty view's refresh button, registered in initView, is handled.
        switch (v.getId()) {
            case R.id.btn_refresh:
                mEmptyView.setLoading(R.string.wait_service);
                // Offset 0 makes sendRequest pick the refresh receiver.
                mCurrentIndex = 0;
                sendRequest(mRefreshReceiver);
                break;

            default:
                break;
        }
    }

    /**
     * The receiver used is chosen from mCurrentIndex rather than taken from the argument: 0
     * selects mRefreshReceiver, any other value selects mMoreReceiver.
     */
    private void sendRequest(ResultReceiver receiver) {
        if (mCurrentIndex == 0) {
            // A refresh scrolls back to the first row.
            mListView.setSelection(0);
        }
        PanicServiceHelper.listBid(getContext(), mCurrentIndex, LIMIT,
                mCurrentIndex == 0 ? mRefreshReceiver : mMoreReceiver);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Removes the loader along with the view; a new view calls initLoader again from initData.
        getLoaderManager().destroyLoader(LOADER_ID);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;
        // Any other id yields null.
        if (LOADER_ID == id) {
            // No selection and no sort order, so every row comes back in the provider's order.
            cursorLoader = new CursorLoader(getContext(), BidUris.getContentUri(),
                    QuoraContract$BidQuery.PROJECTION, null, null, null);
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        // With no local rows, the first load fetches from the network behind the loading view.
        // Later loads show the empty page.
        if (cursor == null || cursor.getCount() <= 0) {
            // Swapping in the empty cursor clears rows left from an earlier load.
            mAdapter.swapCursor(cursor);
            mListView.setPullLoadEnable(false);
            if (mIsFirstLoader) {
                mIsFirstLoader = false;
                // 第一次进入loading……
                mCurrentIndex = 0;
                showLoading();
                sendRequest(mRefreshReceiver);
            } else {
                showEmpty();
            }
            return;
        }

        dismissLoading();

        onLoadFinish();

        mAdapter.swapCursor(cursor);

        // Example: 40 cached rows give offset 40, and 40 % 20 == 0 enables load more; 35 rows
        // disable it.
        mCurrentIndex = cursor.getCount();

        if (mCurrentIndex % LIMIT == 0) {
            mListView.setPullLoadEnable(true);
        } else {
            mListView.setPullLoadEnable(false);
        }

        // On the first delivery the cached rows are shown at once, then the offset is reset to 0
        // so the refresh receiver handles the server reload.
        if (mIsFirstLoader) {
            mIsFirstLoader = false;
            mCurrentIndex = 0;
            mListView.setSelection(0);
            mListView.startRefresh();
            sendRequest(mRefreshReceiver);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mAdapter.swapCursor(null);
    }

    @Override
    public void onRefresh() {
        mCurrentIndex = 0;
        sendRequest(mRefreshReceiver);
    }

    @Override
    public void onLoadMore() {
        // Uses the offset left by the last cursor; if that is 0, sendRequest uses the refresh
        // receiver instead.
        sendRequest(mMoreReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        Cursor cursor = (Cursor) adapter.getItem(position);
        // Column 7 of BidQuery.PROJECTION is read as the bid id.
        long bidId = cursor.getLong(7);
        BidDetailActivity.startActivity(getActivity(), bidId);

    }

    @Override
    public void onAdd() {
        AddBidActivity.startActivity(getActivity());
    }

    /**
     * Static, so it keeps no implicit reference to the fragment; the fragment is handed to
     * onResult by the base class.
     */
    public static class BidReceiver extends WeakRefrenceReceiver<BidFragment> {

        /**
         * True for load-more requests, where an empty or failed result leaves the current list on
         * screen.
         */
        private boolean isMoreRequest;

        public BidReceiver(Handler handler, BidFragment object, boolean flag) {
            super(handler, object);
            this.isMoreRequest = flag;
        }

        @Override
        protected void onResult(BidFragment object, int resultCode, Bundle resultData) {

            // Skips all work once the fragment is gone, detached or being destroyed.
            if (null == object || object.isDestroying() || object.isDetached()) {
                return;
            }

            object.onLoadFinish();

            // Code 0 is success, 1 shows the server-connection error, 2 the network error, and any
            // other code a generic error.
            if (resultCode == 0) {
                int count = resultData.getInt("com.garridor.android.extra.count");

                // A full page of 20 enables load more and returns before touching the loading or
                // empty views.
                if (count == LIMIT) {
                    object.mListView.setPullLoadEnable(true);
                    return;
                }
                object.dismissLoading();
                // Zero rows on a refresh shows the empty page; zero rows on load more only turns
                // load more off.
                if (count == 0 && !isMoreRequest) {
                    object.showEmpty();
                }
                object.mListView.setPullLoadEnable(false);
            } else if (1 == resultCode) {
                ToastUtil.showToast(R.string.error_conn_server);
                if (!isMoreRequest) {
                    object.showError(R.string.error_conn_server);
                }
            } else if (2 == resultCode) {
                ToastUtil.showToast(R.string.error_net_work);
                if (!isMoreRequest) {
                    object.showError(R.string.error_net_work);
                }
            } else {
                // Unlike codes 1 and 2, this error page replaces the list for load-more requests
                // too.
                object.showError(R.string.network_error);
            }

        }

    }

}
