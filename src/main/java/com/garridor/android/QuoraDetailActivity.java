/*
 * Shows one question with its answers in a pull-to-refresh list and lets the user add an answer or
 * share. Answers are fetched in pages of LIMIT through LicaiServiceHelper.getAnswers. Two
 * AnswerReceiver instances, one for refresh and one for load-more, take the service's result code
 * and update the empty view and paging. On success they start the cursor loader, which reads the
 * stored answers for mQid into AnswerAdapter. mCurrentIndex, taken from the loaded cursor's row
 * count, is the offset for the next page, and the question's title, author and time come from the
 * extras set by startActivity or buildQuoraIntent.
 */
package com.garridor.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.adapter.AnswerAdapter;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.provider.quora.AnswerUris;
import com.garridor.android.provider.quora.QuoraContract$AnswerQuery;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.MoreSetting;
import com.garridor.android.widget.SharePopupMenu;
import com.garridor.android.widget.TabTitleBar;
import com.garridor.android.widget.XListView;
import com.umeng.analytics.MobclickAgent;

public class QuoraDetailActivity extends BaseActivity implements
		LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener,
		AdapterView.OnItemClickListener, ITabTitleListener,
		XListView.IXListViewListener {

	private static final String EXTRA_QID = "qid";
	private static final String EXTRA_USERNAME = "username";
	private static final String EXTRA_TITLE = "title";
	private static final String EXTRA_TIME = "time";
	private static final String TAG = "QuoraDetailActivity";
	private static final int LOADER_ID = 1;
	private static final int SHARE_DATA_PREPARE_FINISH = 2;

	QuoraDetailHandler mHandler;
	/**
	 * Each request asks for at most 20 answers, and only a full page of 20 enables
	 * pull-to-load-more.
	 */
	private static final int LIMIT = 20;

	private TabTitleBar mTitleBar;
	private AnswerAdapter mAdapter;
	private long mQid;
	private EmptyView mEmptyView;
	/**
	 * Row count of the last loaded cursor, used as the offset in onLoadMore.
	 */
	private int mCurrentIndex;

	XListView mListView;
	private MoreSetting mAnswerBtn;
	/**
	 * mQuora holds the question title that fillHeader reads from EXTRA_TITLE. mAnswer holds column
	 * 2 of the first loaded row.
	 */
	String mQuora;
	String mAnswer;
	SharePopupMenu mPopupMenu;
	Dialog mScreenShotDialog;
	TecentHelper mTecentHelper;

	public static void startActivity(Activity context, long qid, String title,
			String nickName, long time) {
		context.startActivity(new Intent(context, QuoraDetailActivity.class)
				.putExtra(EXTRA_QID, qid).putExtra(EXTRA_TITLE, title)
				.putExtra(EXTRA_USERNAME, nickName).putExtra(EXTRA_TIME, time));
	}

	private QuoraDetailActivity.AnswerReceiver mRefreshReceiver;
	private QuoraDetailActivity.AnswerReceiver mMoreReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quora_detail_layout);
		initView();
		// initView runs first because showLoading in initData uses the views it finds.
		initData();

	}

	private void initView() {

		mScreenShotDialog = LoadingDialog.build(this,
				getString(R.string.collect_prd_info));

		mTitleBar = (TabTitleBar) findViewById(R.id.tab_title_bar);
		mTitleBar.setTabTitleListener(this);
		final Intent intent = getIntent();
		String username = intent.getStringExtra(EXTRA_USERNAME);
		// If the qid extra is missing, mQid is 0.
		mQid = intent.getLongExtra(EXTRA_QID, 0);
		// String.valueOf turns a missing username into the text "null" instead of throwing.
		mTitleBar.setTitle(new StringBuilder(String.valueOf(username))
				.append(getString(R.string.required_answer)).toString());
		mTitleBar.showLeftBtn();
		mTitleBar.setRightBtn(R.drawable.share_button);
		mAnswerBtn = (MoreSetting) findViewById(R.id.answer_btn);
		mAnswerBtn.setTitle(R.string.add_answer);
		mListView = (XListView) findViewById(R.id.list);
		mListView.setOnItemClickListener(this);
		mListView.setXListViewListener(this);
		// fillHeader must run before the adapter is built, because it sets mQuora, which the
		// AnswerAdapter constructor receives.
		mListView.addHeaderView(fillHeader(intent));
		mAdapter = new AnswerAdapter(this, mQuora);
		mListView.setAdapter(mAdapter);

		mEmptyView = (EmptyView) findViewById(R.id.empty);
		mEmptyView.setRefreshButtonText(R.string.refresh);
		mEmptyView.setRefreshListener(this);
		mAnswerBtn.setOnClickListener(this);
	}

	private View fillHeader(Intent intent) {

		LayoutInflater mInflater = LayoutInflater
				.from(getApplicationContext());
		View view = mInflater.inflate(R.layout.quora_detail_header, null);

		String username = intent.getStringExtra(EXTRA_USERNAME);
		mQuora = intent.getStringExtra(EXTRA_TITLE);
		long time = intent.getLongExtra(EXTRA_TIME, 0);

		((TextView) view.findViewById(R.id.quora_title)).setText(mQuora);
		((TextView) view.findViewById(R.id.username)).setText(username);
		((TextView) view.findViewById(R.id.time)).setText(DateUtil
				.formatDate(time));

		return view;
	}

	private void initData() {
		// Both receivers must exist before onRefresh hands mRefreshReceiver to the service. Each
		// Handler is bound to the looper of the thread running onCreate.
		mRefreshReceiver = new QuoraDetailActivity.AnswerReceiver(new Handler(),
				this, false);
		mMoreReceiver = new QuoraDetailActivity.AnswerReceiver(new Handler(),
				this, true);
		mHandler = new QuoraDetailHandler(this);
		showLoading();
		onRefresh();
	}

	public static Intent buildQuoraIntent(Context context, long qid,
			String title, String nickname, long time) {
		Intent intent = new Intent(context, QuoraDetailActivity.class);
		intent.putExtra(EXTRA_QID, qid);
		intent.putExtra(EXTRA_TITLE, title).putExtra(EXTRA_USERNAME, nickname)
				.putExtra(EXTRA_TIME, time);
		return intent;

	}

	final void dismissLoading() {
		mEmptyView.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		mAnswerBtn.setVisibility(View.VISIBLE);
	}

	private void showLoading() {
		mEmptyView.setLoading(R.string.empty_loading);
		mListView.setVisibility(View.GONE);
		mAnswerBtn.setVisibility(View.GONE);
	}

	public void showError(int errMsg) {

		mEmptyView.setLoadError(errMsg);
		mEmptyView.setRefreshButtonText(R.string.refresh);
		mEmptyView.setRefreshVisibility(View.VISIBLE);
	}

	/**
	 * Stops both the refresh and the load-more indicators, whichever request returned, and stamps
	 * the current time.
	 */
	public void onLoadFinish() {

		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(DateUtil.formatDateIso(System
				.currentTimeMillis()));
	}

	final void showEmpty() {
		mEmptyView.setVisibility(View.GONE);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {

		Loader<Cursor> loader = null;

		switch (id) {
		case LOADER_ID:
			loader = new CursorLoader(getApplicationContext(),
					AnswerUris.buildQuoraAnswerUri(mQid),
					QuoraContract$AnswerQuery.PROJECTION, null, null, null);
			break;
		default:
			break;
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

		if (LOADER_ID == loader.getId()) {
			mAdapter.swapCursor(data);
			// For example, a first page of 20 rows sets mCurrentIndex to 20, so the next load-more
			// asks from offset 20. A null or empty cursor resets it to 0.
			if (data != null && data.moveToFirst()) {
				mAnswer = data.getString(2);
				mCurrentIndex = data.getCount();
			} else {
				mCurrentIndex = 0;
				showEmpty();
			}
		}

	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Removes the cursor from the adapter when the loader is reset.
		mAdapter.swapCursor(null);
	}

	@Override
	public void onLeftBtnClick() {
		finish();
	}

	@Override
	public void onRightBtnClick() {
		MobclickAgent.onEvent(getApplicationContext(), "quora_share");
		// The popup is created on the first click and reused. A click while it is showing
		// dismisses it.
		if (mPopupMenu == null) {
			mPopupMenu = new SharePopupMenu(this, new QuoraShareItemClickListener(
					this));
		}
		if (mPopupMenu.isShowing())
			mPopupMenu.dismiss();
		else
			mPopupMenu.showAtLocation(mTitleBar, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onTextChange(String text) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Tears down the answer loader together with the activity.
		getSupportLoaderManager().destroyLoader(LOADER_ID);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.item_settng_layout:
			AddAnswerActivity.startActivity(this, mQuora, mQid, 0, null);
			break;
		case R.id.btn_refresh:
			// Shows loading in the empty view again and requests the first page from offset 0.
			mEmptyView.setLoading(R.string.empty_loading);
			onRefresh();
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Refresh always starts at offset 0, whatever mCurrentIndex holds.
		LicaiServiceHelper.getAnswers(getApplicationContext(), mQid, 0, LIMIT,
				mRefreshReceiver);
	}

	@Override
	public void onLoadMore() {

		LicaiServiceHelper.getAnswers(getApplicationContext(), mQid,
				mCurrentIndex, LIMIT, mMoreReceiver);
	}

	static class AnswerReceiver extends WeakRefrenceReceiver<QuoraDetailActivity> {

		/**
		 * Only changes how empty and error results are shown; paging and loader handling are the
		 * same for both instances.
		 */
		private boolean loadMore;

		public AnswerReceiver(Handler handler, QuoraDetailActivity t,
				boolean loadMore) {
			super(handler, t);
			this.loadMore = loadMore;
		}

		@Override
		protected void onResult(QuoraDetailActivity t, int resultCode,
				Bundle resultData) {
			// A null activity means there is no screen to update, so the result is dropped.
			if (t == null)
				return;
			// For every result code, the indicators stop and the list is revealed before the code
			// is examined.
			t.onLoadFinish();
			t.dismissLoading();
			// 0 is success; 1 and 2 are the service's known request errors
			if (resultCode == 0) {

				final int count = resultData
						.getInt("com.garridor.android.extra.count");
				// For example, a count of 20 enables loading more, while 7 disables it; a count of
				// 0 on a refresh also shows the empty state.
				if (count == LIMIT)
					t.mListView.setPullLoadEnable(true);
				else {
					if (count == 0 && !loadMore)
						t.showEmpty();
					t.mListView.setPullLoadEnable(false);
				}
				// initLoader creates the loader on the first success only; later calls keep the
				// existing loader with the same id.
				t.getSupportLoaderManager().initLoader(LOADER_ID, null, t);
			} else if (1 == resultCode) {
				ToastUtil.showToast(R.string.error_quora_not_exist);
				// The toast always appears, but the error view replaces the list only for a
				// refresh, so answers already shown stay visible when a later page fails.
				if (loadMore == false)
					t.showError(R.string.error_quora_not_exist);
			} else if (2 == resultCode) {
				ToastUtil.showToast(R.string.error_quora_id_error);
				if (loadMore == false)
					t.showError(R.string.error_quora_id_error);

			} else {
				// Any other code shows the error view even during load-more, and without a toast.
				t.showError(R.string.error_unknown_exception);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from the list's own adapter, so the position counts header rows. A null
		// item opens nothing; otherwise column 2 of the row is passed on.
		Cursor cursor = (Cursor) ((Adapter) parent.getAdapter())
				.getItem(position);
		if (cursor != null)
			AnswerDetailActivity.startActivity(this, mQuora,
					cursor.getString(2));
	}
}
