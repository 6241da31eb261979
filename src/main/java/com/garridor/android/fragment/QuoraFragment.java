/*
 * Lists Quora questions from a local content provider through a cursor loader, and fetches pages
 * of 20 from the server through LicaiServiceHelper. Only the loader feeds the adapter. The two
 * receivers handle request outcomes: list indicators, paging, and the empty or error view. The
 * first loader result always starts a network refresh, showing cached rows under the refresh
 * header if there are any and a loading view otherwise. mCurrentIndex is the offset of the next
 * request; it comes from the cursor's row count and is reset to 0 on each refresh.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.garridor.android.AddQuoraActivity;
import com.garridor.android.QuoraDetailActivity;
import com.garridor.android.R;
import com.garridor.android.adapter.QuoraAdapter;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.fragment.imp.IAddListener;
import com.garridor.android.provider.quora.QuoraContract$QuoraQuery;
import com.garridor.android.provider.quora.QuoraUris;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.LogUtil;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.XListView;
import com.garridor.android.widget.XListView.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

public class QuoraFragment extends BaseFragment implements LoaderCallbacks<Cursor>, OnClickListener, OnItemClickListener, IAddListener, ITabTitleListener, XListView.IXListViewListener {

    public static final int QUORA_FRAGMENT = 0x02;
    private static final String TAG = "QuoraFragment";
    /**
     * Page size. The receiver's check for a full page of 20 relies on this value.
     */
    private static final int LIMIT = 20;
    protected static final int LOADER_ID = 1;

    /**
     * 上拉加载更多接收者
     */
    private QuoraFragment$QuoraReceiver mMoreReceiver;

    /**
     * 刷新接收者
     */
    private QuoraFragment$QuoraReceiver mRefreshReceiver;

    protected int mCurrentIndex;

    private QuoraAdapter mQuoraAdapter;

    XListView mListView;

    /**
     * Cleared after the first loader result, so only that result starts the automatic refresh.
     */
    private boolean mIsFirstLoader = true;

    private EmptyView mEmptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutView = inflater.inflate(R.layout.fragment_quora, null);
        // initView runs before initData because the loader callbacks and receivers work on the
        // list and empty views it sets up.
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
        mQuoraAdapter = new QuoraAdapter(getContext());
        mListView = (XListView) findViewById(R.id.lst_quora);
        // Pull-to-load stays off until a result shows that a full page came back.
        mListView.setPullLoadEnable(false);
        mListView.setAdapter(mQuoraAdapter);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(this);
        mEmptyView = (EmptyView) mLayoutView.findViewById(R.id.view_empty);
        mEmptyView.setRefreshButtonText(R.string.load_failed_retry);
        // onClick handles the empty view's retry button.
        mEmptyView.setRefreshListener(this);
    }

    public void onLoadFinish() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateIso(System.currentTimeMillis()));
    }

    private void initData() {
        getLoaderManager().initLoader(LOADER_ID, null, this);
        mRefreshReceiver = new QuoraFragment$QuoraReceiver(new Handler(), this, false);
        mMoreReceiver = new QuoraFragment$QuoraReceiver(new Handler(), this, true);
    }

    private void showLoading() {
        mEmptyView.setLoading(R.string.details_refreshing);
        mListView.setVisibility(View.GONE);
    }

    /**
     * Package-visible so the receiver can call it.
     */
    final void dismissLoading() {
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    final void showEmpty() {
        mEmptyView.setEmptyText(R.string.empty_quora);
        mListView.setVisibility(View.GONE);
    }

    @Override
    public void showError(int message) {
        mEmptyView.setLoadError(message);
        mEmptyView.setRefreshVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    public static QuoraFragment getInstance() {
        return new QuoraFragment();
    }

    @Override
    public void onLeftBtnClick() {
    }

    @Override
    public void onRightBtnClick() {
    }

    @Override
    public void onTextChange(String s) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_refresh:
            // Retry starts again from the first page, using the refresh receiver.
            mEmptyView.setLoading(R.string.details_refreshing);
            mCurrentIndex = 0;
            sendRequest(mRefreshReceiver);
            break;
        }
    }

    private void sendRequest(ResultReceiver receiver) {

        // A request from offset 0 first scrolls the list to the top.
        if (mCurrentIndex == 0) {
            mListView.setSelection(0);
        }
        LicaiServiceHelper.listQuora(getContext(), mCurrentIndex, LIMIT, receiver);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Destroying the loader stops updates to views that no longer exist.
        getLoaderManager().destroyLoader(LOADER_ID);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any other id gets null. Rows are sorted by smtime, newest first.
        return LOADER_ID == id
                ? new CursorLoader(getContext(), QuoraUris.getContentUri(), QuoraContract$QuoraQuery.PROJECTION, null,
                null, "smtime DESC") : null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data != null && data.getCount() > 0) {
            dismissLoading();
            onLoadFinish();
            mQuoraAdapter.swapCursor(data);
            // The row count becomes the next offset. 40 rows is a multiple of 20, so more may
            // exist and pull-to-load turns on; 33 rows turns it off.
            mCurrentIndex = data.getCount();
            if (mCurrentIndex % LIMIT == 0) {
                mListView.setPullLoadEnable(true);
            } else {
                mListView.setPullLoadEnable(false);
            }
            // First result with cached rows: keep showing them and refresh from offset 0 under the
            // refresh header.
            if (mIsFirstLoader) {
                mIsFirstLoader = false;
                mCurrentIndex = 0;
                mListView.setSelection(0);
                mListView.startRefresh();
                sendRequest(mRefreshReceiver);
            }
        } else {
            // No rows: the first time, the loading view shows while the server is asked; on later
            // results the empty state shows.
            mQuoraAdapter.swapCursor(data);
            mListView.setPullLoadEnable(false);
            if (mIsFirstLoader) {
                mIsFirstLoader = false;
                mCurrentIndex = 0;
                showLoading();
                sendRequest(mRefreshReceiver);
            } else {
                LogUtil.verbose(TAG, "showempty");
                showEmpty();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Lets go of the cursor the loader is about to close.
        mQuoraAdapter.swapCursor(null);
    }

    @Override
    public void onRefresh() {
        mCurrentIndex = 0;
        sendRequest(mRefreshReceiver);
    }

    @Override
    public void onLoadMore() {
        // mCurrentIndex holds the cursor's row count, so the next page starts after the rows
        // already shown.
        sendRequest(mMoreReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
        if (cursor != null) {
            // Indices 12, 7, 6 and 10 are positions in QuoraQuery.PROJECTION, read as the id,
            // title, time and content. Reordering that projection breaks this.
            long quoraId = cursor.getLong(12);
            String title = cursor.getString(7);
            long time = cursor.getLong(6);
            String contet = cursor.getString(10);
            MobclickAgent.onEvent(getContext(), "quora_detail_click");
            QuoraDetailActivity.startActivity(getActivity(), quoraId, title, contet, time);
        }

    }

    @Override
    public void onAdd() {
        AddQuoraActivity.startActivity(getActivity());
    }

}
