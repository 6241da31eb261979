/*
 * Shows a scrolling list of money news with a carousel of recommended items as its list header,
 * both read from a content provider through two cursor loaders. Network requests only refresh the
 * provider data: `listMoneyNews` reports back through a `NewsReceiver`, which adjusts
 * pull-to-load, empty and error states, while rows reach the screen only through `onLoadFinished`.
 * `mCurrentIndex` is shared by every request path: 0 means refresh from the top and also reloads
 * recommendations, and after each news delivery it holds the number of cached rows, which is the
 * next load-more offset. The first news delivery always starts a network refresh, whether or not
 * cached rows exist.
 */
package com.garridor.android.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.WebViewActivity;
import com.garridor.android.adapter.NewsAdapter;
import com.garridor.android.adapter.RecommendImageAdapter;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.api.service.PanicServiceHelper;
import com.garridor.android.imageloader.ImageLoaderManager;
import com.garridor.android.provider.GarriDorContract.RecommendQuery;
import com.garridor.android.provider.RecommendUri;
import com.garridor.android.provider.quora.NewsUris;
import com.garridor.android.provider.quora.QuoraContract$NewsQuery;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.widget.AutoScrollViewPager;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.PageIndexView;
import com.garridor.android.widget.XListView;
import com.garridor.android.widget.XListView.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Acts as loader callbacks, carousel page listener, empty-view click target and pull-to-refresh
 * listener, so every callback below lands on this one instance.
 */
public class NewsFragment extends BaseFragment implements LoaderCallbacks<Cursor>, OnPageChangeListener,
        OnClickListener, OnItemClickListener, ITabTitleListener, IXListViewListener {

    public static final int JOURNAL_FRAGMENT = 0;

    private static final String TAG = "NewsFragment";

    /**
     * Page size for each news request; results also compare against it to decide whether another
     * page may exist.
     */
    private static final int LIMIT = 20;
    /**
     * Offset passed to listMoneyNews: reset to 0 for refresh and retry, and set to the loaded row
     * count after each news delivery.
     */
    protected int mCurrentIndex;

    private AutoScrollViewPager mHeaderViewPager;
    private RecommendImageAdapter mImageAdapter;
    XListView mListView;
    private PageIndexView mHotResourcePageIndexView;
    private EmptyView mEmptyView;

    private NewsAdapter mNewsAdapter;

    /** 财经要闻列表 */
    protected static final int LOADER_ID = 1;
    /** 头部推荐列表*/
    private static final int HEADER_LOADER_ID = 2;

    /** 是否需要初始化财经要闻列表数据，第一次进入时为true */
    private boolean mIsFirstLoader = true;
    /**
     * The two receivers differ only in their isMore flag, which decides whether an empty or failed
     * result may replace the list with the empty or error page.
     */
    private NewsReceiver mRefreshReceiver;
    private NewsReceiver mMoreReceiver;

    public static NewsFragment getInstance() {
        NewsFragment zixunNewsFragment = new NewsFragment();
        return zixunNewsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutView = inflater.inflate(R.layout.news_fragment, null);
        initView();
        // `initData` must run after `initView`, because loader callbacks and receivers touch the
        // list, the empty view and the adapter, and a loader that already holds data can deliver
        // during `initLoader`.
        initData();
        return mLayoutView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.info(TAG, "onHiddenChanged hidden = " + hidden);
    }

    private void initView() {
        mNewsAdapter = new NewsAdapter(getContext());
        mListView = (XListView) findViewById(R.id.customize_listview);
        // Needs mListView already found, since it adds the carousel to it as a header before the
        // adapter is attached.
        initHeaderView();
        mListView.setAdapter(mNewsAdapter);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(this);
        mEmptyView = (EmptyView) mLayoutView.findViewById(R.id.empty_view);
        mEmptyView.setRefreshButtonText(R.string.phone_refresh_data);
        // Clicks on the empty view's refresh control come back to onClick, which reacts only to
        // R.id.btn_refresh.
        mEmptyView.setRefreshListener(this);
    }

    private void initHeaderView(){
        View viewPagerParentView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.hot_resource_parent_view, null);
        mHeaderViewPager = (AutoScrollViewPager) viewPagerParentView.findViewById(R.id.viewpage);
        mImageAdapter = new RecommendImageAdapter();
        mHeaderViewPager.setAdapter(mImageAdapter);
        mHeaderViewPager.setOnPageChangeListener(this);
        mHotResourcePageIndexView = (PageIndexView) viewPagerParentView.findViewById(R.id.hot_resource_page_index);
        mHotResourcePageIndexView.setIndexNormalBackground(R.drawable.indexview_normal_shape);
        mHotResourcePageIndexView.setIndexSelectedBackground(R.drawable.indexview_selected_shape);

        // The carousel becomes list position 0, so list item positions are offset by one header.
        mListView.addHeaderView(viewPagerParentView);
    }

    /**
     * Called both after a loader delivery and after every network result, so both pull indicators
     * stop whichever request was running.
     */
    public void onLoadFinish() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateIso(System.currentTimeMillis()));
    }

    private void initData() {
        getLoaderManager().initLoader(LOADER_ID, null, this);
        getLoaderManager().initLoader(HEADER_LOADER_ID, null, this);
        // Each receiver gets a Handler made on the thread running initData, so its results are
        // posted back to that thread's looper.
        mRefreshReceiver = new NewsReceiver(new Handler(), this, false);
        mMoreReceiver = new NewsReceiver(new Handler(), this, true);
    }

    private void showLoading() {
        mEmptyView.setLoading(R.string.phone_loading_data);
        mListView.setVisibility(View.GONE);
    }

    final void dismissLoading() {
        // Reverses showLoading, showEmpty and showError, which all hide the list behind the empty
        // view.
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    final void showEmpty() {
        mEmptyView.setEmptyText(R.string.empty_news);
        mListView.setVisibility(View.GONE);
    }

    @Override
    public void showError(int textResId) {
        mEmptyView.setLoadError(textResId);
        // Unlike the loading and empty states, the error state exposes the refresh button, whose
        // click retries from offset 0.
        mEmptyView.setRefreshVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    @Override
    public void onLeftBtnClick() {
    }

    @Override
    public void onRightBtnClick() {
    }

    @Override
    public void onTextChange(String text) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                mEmptyView.setLoading(R.string.phone_loading_data);
                // A retry restarts from offset 0, so sendRequest also scrolls to the top and
                // reloads the recommendations.
                mCurrentIndex = 0;
                sendRequest(mRefreshReceiver);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 查询接口请使用此方法，用于发起请求
     *
     * @param receiver 对应的Receiver
     */
    private void sendRequest(ResultReceiver receiver) {
        // Offset 0 means a full refresh: jump to the top and refetch recommendations with no
        // receiver, so their result shows up only through the header loader.
        if (mCurrentIndex == 0) {
            mListView.setSelection(0);
            //发起头部推荐请求
            LicaiServiceHelper.getRecommend(getContext(), null);
        }
        //发起经济要闻请求
        PanicServiceHelper.listMoneyNews(getContext(), mCurrentIndex, LIMIT, receiver);
    }

    private void fillHeaderData(Cursor c) {
        LogUtil.info(TAG, "fillheaderdata");
        LayoutInflater inflater = ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE));
        // A null or empty cursor leaves the carousel pages, auto-scroll and index dots as they
        // were.
        if (c != null && c.moveToFirst()) {
            View view;
            ArrayList<View> vp_views = new ArrayList<View>(c.getCount());
            do {
                view = inflater.inflate(R.layout.hot_title_item, null);
                TextView mHotNewsTip = (TextView) view.findViewById(R.id.resource_news_header_title);
                ImageView headView = (ImageView) view.findViewById(R.id.resource_news_header_img);
                // Columns are read by position from RecommendQuery.PROJECTION, so reordering that
                // projection changes what each view shows; column 8 serves as both the visible tip
                // and the click title.
                String imgLogo = c.getString(12);
                mHotNewsTip.setText(c.getString(8));
                long id = c.getLong(11);
                int contentType = c.getInt(1);
                String title = c.getString(8);
                long productId = c.getLong(6);
                // Rows with no image text skip the image loader and keep the layout's own image.
                if (!TextUtils.isEmpty(imgLogo)) {
                    ImageLoaderManager.getInstance().displayImage(imgLogo, 0, 0, 0, true, null, headView, null);
                }
                view.setOnClickListener(new NewsJournalClickListener(this, id, productId, contentType, title));
                vp_views.add(view);
            } while (c.moveToNext());
            mImageAdapter.setData(vp_views);
            // Auto-scroll is restarted on every header delivery with a fixed 3000 interval.
            mHeaderViewPager.setInterval(3000);
            mHeaderViewPager.startAutoScroll();
            // One index dot per carousel page, with the first dot selected to match the pager's
            // start.
            mHotResourcePageIndexView.initIndexView(vp_views.size());
            mHotResourcePageIndexView.selectedIndexView(0);
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Both loaders are destroyed with the view, so a recreated view gets fresh loaders from
        // initData.
        getLoaderManager().destroyLoader(LOADER_ID);
        getLoaderManager().destroyLoader(HEADER_LOADER_ID);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // News rows come unfiltered in the provider's default order; header rows are those with
        // is_recommend = 1, newest sctime first; any other id yields no loader.
        return LOADER_ID == id ? new CursorLoader(getContext(), NewsUris.getContentUri(), QuoraContract$NewsQuery.PROJECTION, null,
                null, null) : HEADER_LOADER_ID == id ? new CursorLoader(getContext(),
                RecommendUri.getContentUri(), RecommendQuery.PROJECTION, "is_recommend =?",
                new String[]{String.valueOf(1)}, "sctime DESC ") : null;

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        int id = loader.getId();
        if (id == LOADER_ID) {
            // Example with 40 cached rows: the list shows, mCurrentIndex becomes 40, and 40 % 20
            // == 0 enables pull-to-load; with 45 rows it is disabled because the last page was
            // short.
            if (data != null && data.getCount() > 0) {
                dismissLoading();
                onLoadFinish();
                mNewsAdapter.swapCursor(data);
                mCurrentIndex = data.getCount();
                if (mCurrentIndex % LIMIT == 0) {
                    mListView.setPullLoadEnable(true);
                } else {
                    mListView.setPullLoadEnable(false);
                }
                if(mIsFirstLoader) {
                    mIsFirstLoader = false;
                    // Cached rows are shown, but the first delivery still refreshes from offset 0,
                    // overriding the row count just stored.
                    mCurrentIndex = 0;
                    mListView.setSelection(0);
                    mListView.startRefresh();
                    sendRequest(mRefreshReceiver);
                }
            } else {
                // An empty or null cursor is still swapped in so rows from an earlier delivery
                // disappear.
                mNewsAdapter.swapCursor(data);
                mListView.setPullLoadEnable(false);
                // The first empty delivery shows the loading page and requests data. Later empty
                // deliveries show the empty page.
                if (mIsFirstLoader) {
                    mIsFirstLoader = false;
                    mCurrentIndex = 0;
                    showLoading();
                    sendRequest(mRefreshReceiver);
                } else {
                    showEmpty();
                }
            }

        } else if (id == HEADER_LOADER_ID){
            fillHeaderData(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor from the adapter before the reset loader closes it.
        mNewsAdapter.swapCursor(null);

    }

    @Override
    public void onRefresh() {
        // Pull-down refresh starts over from offset 0, which also reloads the carousel.
        mCurrentIndex = 0;
        sendRequest(mRefreshReceiver);
    }

    @Override
    public void onLoadMore() {
        // Uses the offset left by the last news delivery: with 20 rows shown it asks for rows
        // starting at 20.
        sendRequest(mMoreReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        // Tapping the carousel header gives a null item through the header-wrapping adapter, and
        // the check below ignores it.
        Cursor cursor = (Cursor) adapter.getItem(position);
        if (cursor == null) {
            return;
        }
        // Columns are taken by position from QuoraContract$NewsQuery.PROJECTION: 3 for the page
        // address, 7 for the page title.
        String url = cursor.getString(3);
        String title = cursor.getString(7);
        MobclickAgent.onEvent(getContext(), "money_news_click");
        WebViewActivity.startActivity(getActivity(), url, title);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Reduces the pager position modulo the header item count so the dot index stays in range:
        // position 7 with 3 items selects dot 1.
        int realPosition = (position % mImageAdapter.getDataCount());
        mHotResourcePageIndexView.selectedIndexView(realPosition);
    }

    /**
     * Handles the result of one news request for the fragment given to its base class; isMore
     * marks load-more requests, whose empty or failed results must keep the current list visible.
     */
    public static class NewsReceiver extends WeakRefrenceReceiver<NewsFragment> {
        private boolean isMore;
        public NewsReceiver(Handler handler, NewsFragment target, boolean isMore) {
            super(handler, target);
            this.isMore = isMore;
        }

        @Override
        protected void onResult(NewsFragment newsFragment, int resultCode, Bundle bundle) {
            // Results may arrive after the fragment is gone; the steps below touch its views, so
            // they are skipped then.
            if(newsFragment == null || newsFragment.isDestroying() || newsFragment.isDetached()){
                return;
            }
            // Every result first stops the indicators and shows the list, and the branches below
            // may hide it again.
            newsFragment.onLoadFinish();
            newsFragment.dismissLoading();
            if (0 == resultCode) {
                // Number of rows the request returned. A full page of LIMIT keeps pull-to-load on;
                // 12 turns it off; 0 on a refresh also shows the empty page, while 0 on load-more
                // only turns pull-to-load off.
                int count = bundle.getInt("com.garridor.android.extra.count");
                if (count == LIMIT) {
                    // 开启上拉加载更多
                    newsFragment.mListView.setPullLoadEnable(true);
                } else {
                    // 最后一页
                    if (count == 0 && !isMore) {
                        // 首次加载和刷新时显示空页面
                        newsFragment.showEmpty();
                    }
                    newsFragment.mListView.setPullLoadEnable(false);
                }
            } else if (1 == resultCode) {
                ToastUtil.showToast(R.string.fill_net_error);
                if (!isMore) {
                    // 首次加载和刷新时显示错误页面
                    newsFragment.showError(R.string.fill_net_error);
                }
            } else if (2 == resultCode) {
                ToastUtil.showToast(R.string.fill_net_no);
                if (!isMore) {
                    // 首次加载和刷新时显示错误页面
                    newsFragment.showError(R.string.fill_net_no);
                }
            } else {
                // Any other code shows the error page even for load-more, unlike codes 1 and 2.
                newsFragment.showError(R.string.phone_server_error);
            }
        }
    }

}
