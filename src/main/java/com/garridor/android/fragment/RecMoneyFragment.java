/*
 * Shows one of three lists in a pull-to-refresh XListView, the list being chosen by the type
 * argument that the factories store. onCreateView maps that type to an IRecFragment source, builds
 * the list and empty view, and asks the source for the first page through mRefreshReceiver. When
 * that request succeeds, the receiver starts loader 1, whose cursor goes to the source's adapter.
 * The cursor's row count becomes mCurrentIndex, the offset of the next load-more request sent
 * through mMoreReceiver. Refresh and the empty view's button reset the offset to 0, and scrolling
 * tells the parent RecommendFragment to show or hide its header.
 */
package com.garridor.android.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garridor.android.JournalDetailActivity;
import com.garridor.android.R;
import com.garridor.android.RecMoneyDetailActivity;
import com.garridor.android.WebViewActivity;
import com.garridor.android.fragment.imp.ForecastRecMoneySource;
import com.garridor.android.fragment.imp.IRecFragment;
import com.garridor.android.fragment.imp.SelledRecMoneySource;
import com.garridor.android.fragment.imp.SellingRecMoneySource;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.LogUtil;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.XListView;

public class RecMoneyFragment extends BaseFragment implements
		LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private static final String TAG = "RecMoneyFragment";
	private static final int LOADER_ID = 1;
	/**
	 * Page size sent with every request; it must stay equal to the 8 that RecMoneyReceiver
	 * compares the returned count with.
	 */
	private static final int LIMIT = 8;
	/**
	 * Argument key holding 0, 1 or 2, read by initFragment into mSellState.
	 */
	private static final String EXTRA_TYPE = "extra_type";
	private static final int STATE_OFFSCREEN = 1;
	private static final int STATE_ONSCREEN = 0;
	private static final int STATE_RETURNING = 2;
	private static final int STATE_EXPANDED = 3;

	XListView mListView;
	private IRecFragment mRecFragment;
	/**
	 * Offset of the next request: 0 for a refresh, otherwise the number of rows the loader last
	 * delivered.
	 */
	protected int mCurrentIndex;

	private int mState = STATE_ONSCREEN;
	private int mScrollY;
	private int mMinRawY = 0;
	private int mQuickReturnHeight;
	private int mCachedVerticalScrollRange;
	private TranslateAnimation anim;
	private int rawY;
	private boolean noAnimation = false;
	/**
	 * Both receivers are created once in initData and reused for every later request of their
	 * kind.
	 */
	private RecMoneyReceiver mRefreshReceiver;
	private RecMoneyReceiver mMoreReceiver;
	/**
	 * Package-visible because RecMoneyReceiver reads it; it keeps the raw argument value, 0 when
	 * no arguments were set.
	 */
	int mSellState = 0;
	private EmptyView mEmptyView;

	/**
	 * The three factories differ only in the type stored under EXTRA_TYPE: 0 here, 1 in
	 * instancePredict and 2 in instanceSelled.
	 */
	public static RecMoneyFragment instanceSelling() {
		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_TYPE, 0);
		RecMoneyFragment fragment = new RecMoneyFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public static RecMoneyFragment instancePredict() {
		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_TYPE, 1);
		RecMoneyFragment fragment = new RecMoneyFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public static RecMoneyFragment instanceSelled() {
		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_TYPE, 2);
		RecMoneyFragment fragment = new RecMoneyFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		LogUtil.info(TAG, "onHiddenChanged hidden = " + hidden);
		if (!hidden) {
			initTitleBar();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtil.verbose(TAG, "oncreateview");
		mLayoutView = inflater.inflate(R.layout.fragment_recmoneylist, null);
		// Order matters: initView calls mRecFragment.createAdapter, so the source must exist
		// first, and initData's showLoading needs mEmptyView from initView.
		initFragment(getArguments());
		initView();
		initData();
		return mLayoutView;
	}

	private void initFragment(Bundle args) {
		if (args != null) {
			mSellState = args.getInt(EXTRA_TYPE);
			// An unknown type falls back to the selling source, but mSellState keeps the unknown
			// value, so the receiver treats it as a non-selling list.
			switch (mSellState) {
			case 0:
				mRecFragment = new SellingRecMoneySource(getActivity());
				break;
			case 1:
				mRecFragment = new ForecastRecMoneySource(getActivity());
				break;
			case 2:
				mRecFragment = new SelledRecMoneySource(getActivity());
				break;
			default:
				mRecFragment = new SellingRecMoneySource(getActivity());
				break;
			}
		}
		
	}

	private void initView() {
		initTitleBar();
		mListView = ((XListView) findViewById(R.id.list));
		// Load-more stays off until RecMoneyReceiver sees a full page.
		mListView.setPullLoadEnable(false);
		mListView.setAdapter(mRecFragment.createAdapter());
		mListView.setDividerHeight(15);
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(this);
		mEmptyView = (EmptyView) mLayoutView.findViewById(R.id.empty_view);
		mEmptyView.setRefreshButtonText(R.string.refresh);
		// A press on the empty view's refresh button reaches onClick as btn_refresh.
		mEmptyView.setRefreshListener(this);
		mListView.setOnScrollListener(this);
	}
	
	private void initTitleBar() {
		
	}

	/**
	 * Called by the receiver after any result, so both indicators are stopped whichever gesture
	 * started the request.
	 */
	public void onLoadFinish() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(DateUtil.formatDateIso(System.currentTimeMillis()));
	}

	/**
	 * The Handlers are created here on the thread running onCreateView.
	 */
	private void initData() {
		showLoading();
		mRefreshReceiver = new RecMoneyReceiver(new Handler(), this, false);
		mMoreReceiver = new RecMoneyReceiver(new Handler(), this, true);
		// mCurrentIndex is still 0 here, so the first page starts at offset 0.
		mRecFragment.requestData(mCurrentIndex, LIMIT, mRefreshReceiver);
	}

	private void showLoading() {
		mEmptyView.setLoading(R.string.loading);
		mListView.setVisibility(View.GONE);
	}

	final void dismissLoading() {
		mEmptyView.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
	}

	final void showEmpty() {
		mEmptyView.setEmptyText(R.string.no_data);
		mListView.setVisibility(View.GONE);
	}

	@Override
	public void showError(int errorStringId) {
		mEmptyView.setLoadError(errorStringId);
		// The refresh button lets the user retry through onClick.
		mEmptyView.setRefreshVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
	}


	public void onDestroyView() {
		super.onDestroyView();
		// Removing the loader means a recreated view's initLoader builds a new one instead of
		// reusing this one.
		getLoaderManager().destroyLoader(LOADER_ID);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
		if (cursor != null) {
			double rate = cursor.getDouble(9);
			long rid = cursor.getLong(7);
			String riname = cursor.getString(8);
			double price = cursor.getDouble(1);
			String url = cursor.getString(15);
			long journalId = cursor.getLong(18);
			long productId = cursor.getLong(6);

			// Targets are tried in order: a non-empty URL opens a web view, else a nonzero journal
			// id opens journal detail, else a nonzero product id opens product detail. A row with
			// none of these does nothing.
			if (!TextUtils.isEmpty(url)) {
				WebViewActivity.startActivity(getActivity(), url, riname);
			} else if (journalId != 0) {
				JournalDetailActivity.startActivity(getActivity(), journalId, 0,
						1002, riname);
			} else if (productId != 0) {
				RecMoneyDetailActivity.startActivity(getActivity(), productId, riname, rate, price, rid,
						0);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}
	/**
	 * First visible row seen at the last header change, used to tell scroll direction.
	 */
	public int mFirstVisibleCount;
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Shows the header only on reaching the top after being more than one item below it (e.g.
		// stored 3, now 0). Any move further down hides it. The parent must be a
		// RecommendFragment. The pull header is no row: positions count from the first row.
		firstVisibleItem = Math.max(0, firstVisibleItem - ((ListView) view).getHeaderViewsCount());
		// Example: stored 0, scroll to 2 hides the header and stores 2, and back at 0 shows it. If
		// stored 1, returning to 0 satisfies neither test, so the header stays hidden.
		if (mFirstVisibleCount > firstVisibleItem + 1 && firstVisibleItem == 0) {
			((RecommendFragment)getParentFragment()).setHeaderVisible(true);
			mFirstVisibleCount = firstVisibleItem;
		} else if (mFirstVisibleCount < firstVisibleItem) {
			((RecommendFragment)getParentFragment()).setHeaderVisible(false);
			mFirstVisibleCount = firstVisibleItem;
		}
	}

	@Override
	public void onRefresh() {
		// The refresh receiver is reused, so a successful result calls initLoader again as it does
		// for the first page.
		mCurrentIndex = 0;
		mRecFragment.requestData(mCurrentIndex, LIMIT, mRefreshReceiver);
		((RecommendFragment)getParentFragment()).setHeaderVisible(true);
		// Resetting to 0 makes the next downward scroll hide the header again.
		mFirstVisibleCount = 0;
	}

	@Override
	public void onLoadMore() {
		// Example: after an 8-row first page, mCurrentIndex is 8, so this asks for 8 more from
		// offset 8.
		mRecFragment.requestData(mCurrentIndex, LIMIT, mMoreReceiver);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_refresh:
			// Puts the empty view back to loading and requests the first page again.
			mEmptyView.setLoading(R.string.loading);
			mCurrentIndex = 0;
			mRecFragment.requestData(mCurrentIndex, LIMIT, mRefreshReceiver);
			break;
		default:
			break;
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The source builds the loader, so the query depends on the list type.
		return mRecFragment.createLoader(id, args);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		LogUtil.verbose(TAG, "onloadfinished");
		// The row count of the local data becomes the next load-more offset.
		mCurrentIndex = cursor.getCount();
		if (mRecFragment.createAdapter() != null) {
			mRecFragment.createAdapter().swapCursor(cursor);
		}
		// An empty cursor shows the empty view even after the receiver has dismissed loading.
		if (cursor != null && cursor.moveToFirst()) {
			dismissLoading();
		} else {
			showEmpty();
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's reference to the cursor when the loader resets it.
		if (mRecFragment.createAdapter() != null) {
			mRecFragment.createAdapter().swapCursor(null);
		}
	}
}
