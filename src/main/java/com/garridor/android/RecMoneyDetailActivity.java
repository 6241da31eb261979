/*
 * Lists the products under one rec id in a sticky-header list and opens a product detail screen
 * for the tapped row. onCreate shows a loading state and asks LicaiServiceHelper to fetch the
 * data, passing a ProfileReceiver. When that result comes back with code 0, the receiver starts a
 * CursorLoader over the local provider URI for the same id. onLoadFinished then swaps the cursor
 * into the adapter and shows either the list or the empty view. Failure codes turn the empty view
 * into an error state, and its refresh button repeats the fetch.
 */
package com.garridor.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.adapter.RecMoneyDetailAdapter;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.provider.GarriDorContract.RecMoneyDetailQuery;
import com.garridor.android.provider.RecMoneyDetailUri;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.SharePopupMenu;
import com.garridor.android.widget.TabTitleBar;
import com.garridor.android.widget.XListView.IXListViewListener;
import com.garridor.android.widget.stickheaderlist.StickyListHeadersAdapter;
import com.garridor.android.widget.stickheaderlist.StickyListHeadersListView;
import com.umeng.analytics.MobclickAgent;

/**
 * 组合明细页面，点击条目进入对应产品详情
 */
public class RecMoneyDetailActivity extends BaseActivity implements
		LoaderCallbacks<Cursor>, View.OnClickListener, AdapterView.OnItemClickListener,
		ITabTitleListener, IXListViewListener {
	private static final String TAG = RecMoneyDetailActivity.class
			.getSimpleName();
	/**
	 * Single loader id shared by onCreateLoader, onLoadFinished, the receiver's initLoader call
	 * and onDestroy; the callbacks ignore any other id.
	 */
	private static final int LOADER_ID = 1;

	/**
	 * Keys for the launch extras; only the seven-argument startActivity fills the profit, start
	 * time and risk extras, which onRightBtnClick later forwards.
	 */
	private static final String EXTRA_REC_ID = "rec_id";
	private static final String EXTRA_TITLE = "title";
	private static final String EXTRA_TOTAL_PROFILE = "total_profile";
	private static final String EXTRA_DAILY_PROFILE = "daily_profile";
	private static final String EXTRA_START_TIME = "start_time";
	private static final String EXTRA_RISK_TYPE = "risk_type";
	private TabTitleBar mTitleBar;
	private EmptyView mEmptyView;
	private StickyListHeadersAdapter mAdapter;

	private StickyListHeadersListView mListView;
	private ProfileReceiver mReceiver;
	private long mRecId;

	/**
	 * Short launch form that sets only id and title, so onRightBtnClick forwards 0 for the profit,
	 * start time and risk values, because those are the defaults passed to the typed getters.
	 */
	public static void startActivity(Activity activity, long recId, String title) {
		Intent intent = new Intent(activity, RecMoneyDetailActivity.class)
				.putExtra(EXTRA_REC_ID, recId).putExtra(EXTRA_TITLE, title);
		activity.startActivity(intent);
	}

	public static void startActivity(Activity activity, long recId,
			String title, double totalProfile, double dailyProfile,
			long startTime, int riskType) {
		Intent intent = new Intent(activity, RecMoneyDetailActivity.class)
				.putExtra(EXTRA_REC_ID, recId).putExtra(EXTRA_TITLE, title)
				.putExtra(EXTRA_TOTAL_PROFILE, totalProfile)
				.putExtra(EXTRA_DAILY_PROFILE, dailyProfile)
				.putExtra(EXTRA_START_TIME, startTime)
				.putExtra(EXTRA_RISK_TYPE, riskType);
		activity.startActivity(intent);
	}

	SharePopupMenu mPopupMenu;
	TecentHelper mTecentHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and setContentView, since a window feature cannot be
		// requested once the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_rank);
		initView();

		initData();
	}

	private void initView() {
		mScreenShotDialog = LoadingDialog.build(this,
				getString(R.string.build_screenshot));
		mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
		mTitleBar.setTabTitleListener(this);
		mTitleBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
		mTitleBar.showLeftBtn();
		mTitleBar.setRightBtn(R.drawable.forum_selector);
		mListView = (StickyListHeadersListView) findViewById(R.id.profile_listview);
		mListView.setOnItemClickListener(this);

		mEmptyView = (EmptyView) findViewById(R.id.empty_view);
		mEmptyView.setRefreshButtonText(R.string.refresh);
		mEmptyView.setRefreshListener(this);

		// onLoadFinished and onLoaderReset cast this adapter to CursorAdapter to swap cursors, so
		// whatever adapter is assigned here must be a CursorAdapter.
		mAdapter = new RecMoneyDetailAdapter(this);
		mListView.setAdapter(mAdapter);
	}

	private void initData() {
		// 初始化数据
		Intent intent = getIntent();
		// Defaults to 0 when the extra is missing; the same id keys both the network fetch and the
		// provider URI.
		mRecId = intent.getLongExtra(EXTRA_REC_ID, 0);
		// The receiver is created on the main thread, so its Handler posts results back to the
		// main thread. Its callback can get a null activity, which is why onResult checks
		// for it.
		mReceiver = new ProfileReceiver(new Handler(), this);
		mHandler = new RecDetailHandler(this);

		// The list stays hidden until onLoadFinished finds at least one row.
		showLoading();
		onRefresh();
	}

	private void showLoading() {
		mEmptyView.setLoading(R.string.loading);
		mListView.setVisibility(View.GONE);
	}

	/**
	 * Used for every non-zero result code; unlike showEmpty it shows the refresh button, whose
	 * click reaches onClick through the empty view's listener.
	 */
	public void showError(int loadErrorStr) {
		mEmptyView.setLoadError(loadErrorStr);
		mEmptyView.setRefreshButtonText(R.string.refresh);
		mEmptyView.setRefreshVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
	}

	/**
	 * Hides the refresh button, so an empty result offers no retry from this view.
	 */
	final void showEmpty() {
		mEmptyView.setEmptyText(R.string.no_user_profile_data);
		mEmptyView.setRefreshVisibility(View.GONE);
		mListView.setVisibility(View.GONE);
	}

	private void dismissEmpty() {
		mListView.setVisibility(View.VISIBLE);
		mEmptyView.setVisibility(View.GONE);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		// The loader is started only after the fetch reports code 0, and it reads local provider
		// rows for mRecId, not the network.
		if (LOADER_ID == id) {
			return new CursorLoader(getApplicationContext(),
					RecMoneyDetailUri.getRecIdUri(mRecId),
					RecMoneyDetailQuery.PROJECTION, null, null, null);
		}
		return null;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// moveToFirst returns false for a zero-row cursor, so both null and empty results go to
		// showEmpty. The cursor is swapped in first either way, and swapCursor leaves the old one
		// open for the loader to close.
		if (LOADER_ID == loader.getId()) {
			((CursorAdapter) mAdapter).swapCursor(cursor);
			if (cursor == null || !cursor.moveToFirst()) {
				showEmpty();
			} else {
				dismissEmpty();
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		((CursorAdapter) mAdapter).swapCursor(null);
	}

	@Override
	public void onLeftBtnClick() {
		this.finish();
	}

	@Override
	public void onRightBtnClick() {
		// Forwards the launch extras, and any missing one becomes 0. For example, after the
		// two-argument startActivity the journal header gets total profit 0.0 and start time 0.
		Intent intent = getIntent();
		RecMoneyJournalActivity.startActivity(
				this,
				mRecId,
				intent.getStringExtra(EXTRA_TITLE),
				intent.getDoubleExtra(EXTRA_TOTAL_PROFILE, 0),
				intent.getDoubleExtra(EXTRA_DAILY_PROFILE, 0),
				intent.getLongExtra(EXTRA_START_TIME, 0),
				intent.getIntExtra(EXTRA_RISK_TYPE, 0));
	}

	@Override
	public void onTextChange(String s) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the loader so no further cursor is delivered to this finished activity.
		getSupportLoaderManager().destroyLoader(LOADER_ID);
	}

	Dialog mScreenShotDialog;
	RecDetailHandler mHandler;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_opt_btn:
			// 分享
			MobclickAgent.onEvent(getApplicationContext(), "my_asserts_share");
			String shareTitle = String.format(getString(R.string.share_asserts), getIntent().getStringExtra(EXTRA_TITLE));
			// The popup is built once and reused, so the share title is captured on the first tap
			// only; later taps toggle it, dismissing it if it is showing.
			if (null == mPopupMenu) {
				mPopupMenu = new SharePopupMenu(this, new RecMoneyItemClickListener(this, shareTitle));
			}
			if (mPopupMenu.isShowing()) {
				mPopupMenu.dismiss();
			} else {
				mPopupMenu.showAtLocation(mTitleBar, Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.id.btn_refresh:
			// 重新加载
			mEmptyView.setLoading(R.string.loading);
			onRefresh();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item at a position is the cursor moved to that row. Columns are read by fixed index
		// from RecMoneyDetailQuery.PROJECTION, so reordering that projection changes what is read
		// here.
		Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
		if (cursor != null) {
			int contentType = cursor.getInt(1);
			String productName = cursor
					.getString(8);
			long productId = cursor.getLong(10);
			MobclickAgent.onEvent(getApplicationContext(), "my_asserts_detail");
			// 判断item的Type
			if (2 == contentType) {
				P2PDetailActivity.startActivity(this, productName, productId, true);
			} else if (100 == contentType) {
				String bondUUID = cursor
						.getString(23);
				BondDetailActivity.startActivity(this, bondUUID, productId,
						productName);
			} else {
				FundDetailActivity.startActivity(this, contentType, productName,
						"", productId, true);
			}
		}
	}

	@Override
	public void onRefresh() {
		// Only starts the request; the outcome comes back through mReceiver.onResult.
		LicaiServiceHelper.getRecMoneyDetail(getApplicationContext(), mRecId,
				mReceiver);
	}

	@Override
	public void onLoadMore() {
		// do nothing
	}

	private static final int SHARE_DATA_PREPARE_FINISH = 2;

	/**
	 * Holds the activity weakly through its base class, so onResult may get null once the activity
	 * is gone, and then it does nothing.
	 */
	static class ProfileReceiver extends
			WeakRefrenceReceiver<RecMoneyDetailActivity> {

		public ProfileReceiver(Handler handler,
				RecMoneyDetailActivity activity) {
			super(handler, activity);
		}

		@Override
		protected void onResult(RecMoneyDetailActivity activity,
				int resultCode, Bundle resultData) {
			if (activity != null) {
				// Code 0 is success. Codes 1 and 2 each show a toast plus an error state. Any
				// other code shows the generic error without a toast.
				if (resultCode == 0) {
					int count = resultData
							.getInt("com.garridor.android.extra.count");
					// A count of 0 shows the empty state at once, but the loader still starts, and
					// its onLoadFinished decides again from the provider rows.
					if (count == 0) {
						activity.showEmpty();
					}
					// initLoader reuses an existing loader with this id, so a second successful
					// refresh does not create another one.
					activity.getSupportLoaderManager().initLoader(LOADER_ID,
							null, activity);
				} else if (1 == resultCode) {
					ToastUtil.showToast(R.string.get_user_profile_failed);
					activity.showError(R.string.get_user_profile_failed);
				} else if (2 == resultCode) {
					ToastUtil.showToast(R.string.network_error);
					activity.showError(R.string.network_error);
				} else {
					activity.showError(R.string.get_data_error);
				}
			}
		}
	}
}
