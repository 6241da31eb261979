/*
 * Shows a list of journals read from a content provider through a CursorLoader, and refreshes it
 * by asking LicaiServiceHelper for pages of LIMIT rows whose outcome arrives in JournalReceiver.
 * The loader's first delivery always starts a network refresh, whether or not cached rows exist.
 * Later loader deliveries only render rows and set pull-to-load, while receiver results drive the
 * empty, error and pull-to-load states. mCurrentIndex holds the offset for the next request. The
 * arguments from getInstance(category, isCourse) choose between course journals for one category
 * and recommended journals.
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

import com.garridor.android.AddJournalActivity;
import com.garridor.android.JournalDetailActivity;
import com.garridor.android.R;
import com.garridor.android.adapter.JournalAdapter;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.fragment.imp.IAddListener;
import com.garridor.android.provider.JournalUri;
import com.garridor.android.provider.GarriDorContract.JournalsQuery;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.XListView;
import com.garridor.android.widget.XListView.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

public class JournalFragment extends BaseFragment implements LoaderCallbacks<Cursor>, OnClickListener,
		OnItemClickListener, IAddListener, ITabTitleListener, IXListViewListener {

	private static final String TAG = "JournalFragment";

	/**
	 * Page size of every request; a page of exactly this many rows is taken as a sign that more
	 * may exist.
	 */
	private static final int LIMIT = 20;

	public static final int JOURNAL_FRAGMENT = 1;

	private static final String EXTRA_IS_COURSE = "is_course";

	private static final String EXTRA_CATEGORY = "category";

	protected static final int LOADER_ID = 1;

	private JournalAdapter mJournalAdapter;

	XListView mListView;

	private EmptyView mEmptyView;

	/**
	 * True until the first onLoadFinished call, which is the only one that starts a network
	 * refresh by itself.
	 */
	private boolean mIsFirstLoader = true;

	/**
	 * The two receivers differ only in isLoadMore, which decides whether an empty or failed result
	 * may replace the list with the empty or error page.
	 */
	private JournalReceiver mRefreshReceiver;

	private JournalReceiver mMoreReceiver;

	private boolean mIsCourse;

	private int mCategory;

	/**
	 * Offset sent with the next request: 0 for a refresh, or the row count of the last non-empty
	 * cursor for load-more.
	 */
	protected int mCurrentIndex;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mLayoutView = inflater.inflate(R.layout.fragment_journal, null);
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
		mJournalAdapter = new JournalAdapter(getContext());
		mListView = (XListView) findViewById(R.id.lv_journal);
		// Pull-to-load stays off until a result shows a full page.
		mListView.setPullLoadEnable(false);
		mListView.setAdapter(mJournalAdapter);
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(this);
		mEmptyView = (EmptyView) mLayoutView.findViewById(R.id.empty_view);
		mEmptyView.setRefreshButtonText(R.string.retry);
		mEmptyView.setRefreshListener(this);
	}

	public void onLoadFinish() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(DateUtil.formatDateIso(System.currentTimeMillis()));
	}

	private void initData() {

		Bundle bundle = getArguments();

		if (bundle != null) {
			// Without arguments both fields keep their defaults (false, 0), so the fragment shows
			// recommended journals.
			mIsCourse = JournalUri.isTypeOne(bundle.getInt(EXTRA_IS_COURSE));
			mCategory = bundle.getInt(EXTRA_CATEGORY);
		}

		// Loader callbacks use the list and empty views, so initView must have run before this.
		getLoaderManager().initLoader(LOADER_ID, null, this);

		mRefreshReceiver = new JournalReceiver(new Handler(), this, false);

		mMoreReceiver = new JournalReceiver(new Handler(), this, true);

	}

	/**
	 * Static nested receiver that is handed the fragment in onResult, where it may be null.
	 */
	public static class JournalReceiver extends WeakRefrenceReceiver<JournalFragment> {

		private boolean isLoadMore;

		public JournalReceiver(Handler handler, JournalFragment t, boolean isLoadMore) {
			super(handler, t);
			this.isLoadMore = isLoadMore;
		}

		@Override
		protected void onResult(JournalFragment t, int resultCode, Bundle resultData) {
			// Drops results that arrive after the fragment is gone or leaving, since they would
			// touch its views.
			if (t == null || t.isDestroying() || t.isDetached()) {
				return;
			}
			t.onLoadFinish();

			t.dismissLoading();

			// Codes: 0 success, 1 no connection, 2 parse error, anything else server error. With
			// count 20 pull-to-load turns on; with count 7 it turns off; with count 0 a refresh
			// shows the empty page, but a load-more only turns pull-to-load off.
			if (resultCode == 0) {
				int count = resultData.getInt("com.garridor.android.extra.count");
				if (count == LIMIT) {
					t.mListView.setPullLoadEnable(true);
				} else {
					if (0 == count && !isLoadMore) {
						t.showEmpty();
					}
					t.mListView.setPullLoadEnable(false);
				}
			} else if (1 == resultCode) {
				ToastUtil.showToast(R.string.no_connection);
				if (!isLoadMore) {
					t.showError(R.string.no_connection);
				}
			} else if (2 == resultCode) {
				ToastUtil.showToast(R.string.parse_error);
				if (!isLoadMore) {
					t.showError(R.string.parse_error);
				}
			} else {
				// Unlike codes 1 and 2, other codes show the error page even for a load-more, and
				// without a toast.
				t.showError(R.string.server_error);
			}
		}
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
		mEmptyView.setEmptyText(R.string.empty_journal);
		mListView.setVisibility(View.GONE);
	}

	@Override
	public void showError(int error) {
		mEmptyView.setLoadError(error);
		mEmptyView.setRefreshVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
	}

	public static JournalFragment getInstance() {
		return new JournalFragment();
	}

	public static JournalFragment getInstance(int category, int isCourse) {
		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_CATEGORY, category);
		bundle.putInt(EXTRA_IS_COURSE, isCourse);
		JournalFragment f = new JournalFragment();
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onRightBtnClick() {

	}

	@Override
	public void onLeftBtnClick() {

	}

	@Override
	public void onTextChange(String text) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_refresh:
			// Retry from the empty view restarts from offset 0 with the refresh receiver.
			mEmptyView.setLoading(R.string.loading);
			mCurrentIndex = 0;
			sendRequest(mRefreshReceiver);
			break;
		}
	}

	private void sendRequest(ResultReceiver receiver) {

		// A request from offset 0 also scrolls the list back to its top.
		if (mCurrentIndex == 0) {
			mListView.setSelection(0);
		}

		// mCategory is sent only for course journals.
		if (mIsCourse) {
			LicaiServiceHelper.getCourseJournal(getContext(), receiver, mCategory, mCurrentIndex, LIMIT);
		} else {
			LicaiServiceHelper.getRecJournals(getContext(), receiver, mCurrentIndex, LIMIT);
		}

	}

	public void onDestroyView() {
		super.onDestroyView();
		// The loader is destroyed with the view because its callbacks touch views that no longer
		// exist.
		getLoaderManager().destroyLoader(LOADER_ID);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Loader<Cursor> loader = null;
		switch (id) {
		case LOADER_ID:
			// Non-course lists leave out rows whose is_course is "1"; both queries sort newest
			// smtime first.
			if (!mIsCourse) {
				loader = new CursorLoader(getContext(), JournalUri.getContentUri(), JournalsQuery.PROJECTION,
						"is_course<>?", new String[] { "1" }, "smtime DESC");
			} else {
				loader = new CursorLoader(getContext(), JournalUri.getCourseJournalUri(mCategory), JournalsQuery.PROJECTION,
						null, null, "smtime DESC");
			}
			break;

		}
		// Any other id yields null.
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		if (cursor != null && cursor.getCount() > 0) {
			dismissLoading();
			onLoadFinish();
			mJournalAdapter.swapCursor(cursor);
			// The row count becomes the next offset. For example, 40 rows give 40 % 20 == 0, so
			// pull-to-load turns on; 45 rows turn it off.
			mCurrentIndex = cursor.getCount();
			if (mCurrentIndex % LIMIT == 0) {
				mListView.setPullLoadEnable(true);
			} else {
				mListView.setPullLoadEnable(false);
			}
			// On the first load the cached rows are shown, then a refresh from offset 0 is sent,
			// overriding the count set above.
			if (mIsFirstLoader) {
				mIsFirstLoader = false;
				mCurrentIndex = 0;
				mListView.setSelection(0);
				mListView.startRefresh();
				sendRequest(mRefreshReceiver);
			}

		} else {
			mJournalAdapter.swapCursor(cursor);
			// With no rows, the first load shows the loading state and requests data. Later empty
			// results show the empty page.
			mListView.setPullLoadEnable(false);
			if (mIsFirstLoader) {
				mIsFirstLoader = false;
				mCurrentIndex = 0;
				showLoading();
				sendRequest(mRefreshReceiver);
			} else {
				showEmpty();
			}

		}

	}

	@Override
	public void onLoaderReset(Loader<Cursor> cursor) {
		// Releases the adapter's cursor once the loader's data is no longer valid.
		mJournalAdapter.swapCursor(null);
	}

	@Override
	public void onRefresh() {
		mCurrentIndex = 0;
		sendRequest(mRefreshReceiver);
	}

	@Override
	public void onLoadMore() {
		// Load-more keeps mCurrentIndex, which is the number of rows the loader last delivered.
		sendRequest(mMoreReceiver);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Cursor c = (Cursor) parent.getAdapter().getItem(position);
		// Columns 6 and 8 are read by position, so they depend on the column order of
		// JournalsQuery.PROJECTION.
		long jid = c.getLong(6);
		String sm_title = c.getString(8);
		MobclickAgent.onEvent(getContext(), "journal_detail_click");
		JournalDetailActivity.startActivity(getActivity(), jid, 0L, 0, sm_title);
	}

	@Override
	public void onAdd() {
		AddJournalActivity.startActivity(getActivity());
	}
}
