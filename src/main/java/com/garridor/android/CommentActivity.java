/*
 * Shows the comments of one journal entry and lets a logged-in user post or reply. Requests go
 * through LicaiServiceHelper and report back to CommentReceiver or AddCommentReceiver. After a
 * successful list request the rows are read from the content provider by a CursorLoader, and the
 * adapter only receives cursors from that loader. mCurrentIndex carries the row count of the last
 * loaded cursor into the offset of the next load-more request.
 */
package com.garridor.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.garridor.android.account.AccountManager;
import com.garridor.android.adapter.CommentAdapter;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.provider.JournalCommentUris;
import com.garridor.android.provider.GarriDorContract.JCommentQuery;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.TabTitleBar;
import com.garridor.android.widget.XListView;
import com.garridor.android.widget.XListView.IXListViewListener;

public class CommentActivity extends BaseActivity implements LoaderCallbacks<Cursor>, OnClickListener,
		ITabTitleListener, IXListViewListener {
	
	private static final String TAG = CommentActivity.class.getSimpleName();
	
	/**
	 * Must equal the id 1 that CommentReceiver passes to initLoader, otherwise onCreateLoader
	 * returns null.
	 */
	private static final int LOADER_ID = 1;
	/**
	 * Page size for every list request; CommentReceiver's full-page test uses a literal 30, so
	 * both must change together.
	 */
	private static final int LIMIT = 30;
	
	private static final String EXTRA_JID = "jid";
	private TabTitleBar mTitleBar;
	private long mJid;
	/**
	 * Reply target uid sent with each new comment; it is 0 until setReplyUid is called and is not
	 * reset after a send.
	 */
	private long mReplyUid;
	private String mReplyUsername;
	
	private CommentAdapter mAdapter;
	private EditText mInpuText;
	private Button mSendBtn;

	/**
	 * Package-visible so the two receiver classes can reach them.
	 */
	XListView mListView;
	Dialog mLoadingDialog;
	private EmptyView mEmptyView;
	/**
	 * Offset for the next load-more request, set from the last cursor's row count and reset to 0
	 * by onRefresh.
	 */
	private int mCurrentIndex;

	/**
	 * Separate receivers let a result know which spinner to stop and whether a failure may replace
	 * the page.
	 */
	private CommentReceiver mRefreshReceiver;
	private CommentReceiver mGetMoreReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		// initView reads mJid from the intent, so it must run before initData sends the first
		// request.
		initView();
		initData();
	}
	
	public static Intent buildIntent(Context context, long jid) {
		return new Intent(context, CommentActivity.class).putExtra(EXTRA_JID, jid);
	}
	
	public static void startActivity(Activity activity, long jid) {
		activity.startActivity(buildIntent(activity, jid));
	}
	
	private void initData() {
		mRefreshReceiver = new CommentReceiver(new Handler(), this, false);
		mGetMoreReceiver = new CommentReceiver(new Handler(), this, true);
		
		showLoading();
		LicaiServiceHelper.listJComment(getApplicationContext(), mJid, 0, LIMIT, mRefreshReceiver);
	}

	private void initView() {
		// Falls back to 0 when the extra is missing.
		mJid = getIntent().getLongExtra(EXTRA_JID, 0);
		
		mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
		mTitleBar.setTabTitleListener(this);
		mTitleBar.setTitle(R.string.comment_details);
		mTitleBar.showLeftBtn();
		
		mInpuText = (EditText) findViewById(R.id.input_text);
		
		mSendBtn = (Button) findViewById(R.id.send_button);
		mSendBtn.setOnClickListener(this);
		
		mAdapter = new CommentAdapter(this);
		mListView = (XListView) findViewById(R.id.xlistview);
		mListView.setXListViewListener(this);
		mListView.setAdapter(mAdapter);
		
		mEmptyView = (EmptyView) findViewById(R.id.id_empty);
		mEmptyView.setRefreshListener(this);
		mLoadingDialog = LoadingDialog.build(this, getString(R.string.loading_data_failed));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getSupportLoaderManager().destroyLoader(LOADER_ID);
	}
	
	@Override
	public void onLeftBtnClick() {
		finish();
	}

	@Override
	public void onRightBtnClick() {
		
	}

	@Override
	public void onTextChange(String content) {

	}
	
	public void setReplyUid(long uid) {
		mReplyUid = uid;
	}

	public void setReplyUsername(String username) {		
		mReplyUsername = username;
		mInpuText.setText("");
		// The hint names the reply target; the uid must be set separately through setReplyUid.
		mInpuText.setHint(String.format(getString(R.string.comment_reply_to), username));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_button:
			// Only zero-length text is rejected; whitespace-only text is sent.
			if (TextUtils.isEmpty(mInpuText.getText().toString())) {
				ToastUtil.showToast(R.string.comment_empty_comment);
			} else {
				if (AccountManager.getInstance().isLoggedIn()) {
					mLoadingDialog.show();
					LicaiServiceHelper.addJComment(getApplicationContext(), mJid
							, mInpuText.getText().toString(), mReplyUid, new AddCommentReceiver(new Handler(), this));
					// Cleared as soon as the request is handed off, before AddCommentReceiver
					// reports the outcome.
					mInpuText.setText("");
				} else {
					LoginActivity.startActivityForResult(this, 1);
				}
			}
			break;
			
		case R.id.btn_refresh:
			showLoading();
			onRefresh();
			break;

		default:
			break;
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Loader<Cursor> loader = null;
		if (id == LOADER_ID) {
			loader = new CursorLoader(getApplicationContext(), JournalCommentUris.buildJidUri(mJid), 
					JCommentQuery.PROJECTION, null, null, null);
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// Example: 30 stored rows set mCurrentIndex to 30, so the next load-more request starts at
		// offset 30.
		if (cursor != null && cursor.moveToFirst()) {
			mCurrentIndex = cursor.getCount();
			dismissEmpty();
		} else {
			// A null or empty cursor shows the empty view, yet it is still swapped into the
			// adapter below.
			showEmpty();
		}
		mAdapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mAdapter.swapCursor(null);
	}
	
	private void showLoading() {
		mEmptyView.setLoading(R.string.empty_page_loading);
		mListView.setVisibility(View.GONE);
	}
	
	public void showError(int resId) {
		mEmptyView.setLoadError(resId);
		mEmptyView.setRefreshButtonText(R.string.refresh);
		mEmptyView.setRefreshVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
	}
	
	/**
	 * Unlike showError, hides the refresh button; package-visible for CommentReceiver.
	 */
	final void showEmpty() {
		mEmptyView.setEmptyText(R.string.loading_empty_comment);

		mEmptyView.setRefreshVisibility(View.GONE);
		mListView.setVisibility(View.GONE);
	}

	private void dismissEmpty() {
		mListView.setVisibility(View.VISIBLE);
		mEmptyView.setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		mCurrentIndex = 0;
		LicaiServiceHelper.listJComment(getApplicationContext(), mJid, mCurrentIndex, LIMIT, mRefreshReceiver);
	}

	@Override
	public void onLoadMore() {
		// Does not advance mCurrentIndex itself; it moves only when the loader delivers rows.
		LicaiServiceHelper.listJComment(getApplicationContext(), mJid, mCurrentIndex, LIMIT, mGetMoreReceiver);
	}
}
