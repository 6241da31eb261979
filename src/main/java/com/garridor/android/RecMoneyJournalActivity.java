/*
 * Shows the journal entries of one rec id in a pull-to-refresh XListView, below a header built
 * from the launch extras. onCreate shows a loading state and calls LicaiServiceHelper with a
 * RecMoneyReceiver. Every result first stops the pull indicators. Code 0 then starts a
 * CursorLoader over the local journal URI, whose onLoadFinished swaps the cursor and picks the
 * list or the empty view; other codes show an error with a refresh button. The header derives a
 * held-days profit line plus either an annualized rate or a risk label, and clicking the header or
 * a row opens a detail screen.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.adapter.RecMoneyJournalAdapter;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.provider.GarriDorContract.RecMoneyJournalQuery;
import com.garridor.android.provider.RecMoneyJournalUri;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.MoneyFormatUtil;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.SharePopupMenu;
import com.garridor.android.widget.TabTitleBar;
import com.garridor.android.widget.XListView;
import com.garridor.android.widget.XListView.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 流水列表页面
 */

public class RecMoneyJournalActivity extends BaseActivity implements
		LoaderCallbacks<Cursor>, View.OnClickListener, AdapterView.OnItemClickListener,
		ITabTitleListener, IXListViewListener {
	private static final String TAG = RecMoneyJournalActivity.class
			.getSimpleName();
	/**
	 * Shared by onCreateLoader, onLoadFinished, the receiver and onDestroy; other loader ids are
	 * ignored.
	 */
	private static final int LOADER_ID = 1;

	private static final String EXTRA_REC_ID = "rec_id";
	private static final String EXTRA_TITLE = "title";
	private static final String EXTRA_TOTAL_PROFILE = "total_profile";
	private static final String EXTRA_DAILY_PROFILE = "daily_profile";
	private static final String EXTRA_START_TIME = "start_time";
	private static final String EXTRA_RISK_TYPE = "risk_type";
	private TabTitleBar mTitleBar;
	private EmptyView mEmptyView;
	private RecMoneyJournalAdapter mAdapter;

	private XListView mListView;
	private RecMoneyReceiver mReceiver;
	long mRecId;

	/**
	 * The only launch path here; it sets all six extras, which initView and initHeaderView read
	 * back with zero defaults.
	 */
	public static void startActivity(Activity activity, long recId,
			String title, double totalProfile, double dailyProfile,
			long startTime, int riskType) {
		Intent intent = new Intent(activity, RecMoneyJournalActivity.class)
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
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_profile);
		initView();

		initData();
	}

	private void initView() {
		findViewById(R.id.mci_tv_kongzhanwei).setVisibility(View.GONE);
		findViewById(R.id.nav_opt_btn).setVisibility(View.GONE);
		mScreenShotDialog = LoadingDialog.build(this,
				getString(R.string.build_screenshot));
		mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
		mTitleBar.setTabTitleListener(this);
		Intent intent = getIntent();
		mTitleBar.setTitle(intent.getStringExtra(EXTRA_TITLE));
		mTitleBar.showLeftBtn();
		mTitleBar.setRightBtn(R.drawable.add_btn_selector);

		mListView = (XListView) findViewById(R.id.profile_listview);
		// Added before setAdapter, which older ListView versions require for header views.
		mListView.addHeaderView(initHeaderView(intent));
		mListView.setOnItemClickListener(this);
		mListView.setXListViewListener(this);
		// Load-more is disabled to match the empty onLoadMore, so only pull-to-refresh calls
		// onRefresh.
		mListView.setPullLoadEnable(false);

		mEmptyView = (EmptyView) findViewById(R.id.empty_view);
		mEmptyView.setRefreshButtonText(R.string.refresh);
		mEmptyView.setRefreshListener(this);

		mAdapter = new RecMoneyJournalAdapter(
				this.getApplicationContext());
		mListView.setAdapter(mAdapter);
	}
	
	private View initHeaderView(Intent intent) {
		View header = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_recommend_money, null);
		TextView uname = (TextView) header.findViewById(R.id.item_title);
		uname.setText(intent.getStringExtra(EXTRA_TITLE));
		TextView createTime = (TextView) header.findViewById(R.id.map_summary);
		createTime.setText(R.string.view_more);
		createTime.setVisibility(View.VISIBLE);
		
		// Start time in seconds, or 0 when the extra is missing.
		long startTime = intent.getLongExtra(EXTRA_START_TIME, 0);
		TextView recProfile = (TextView) header.findViewById(R.id.map_left);
		double totalProfile = intent.getDoubleExtra(EXTRA_TOTAL_PROFILE, 0);
		// startTime 以秒为单位
		int days = DateUtil.daysSince(getApplicationContext(), startTime * 1000);
		recProfile.setText(DateUtil.formatYearsDays(getApplicationContext(), days) + getString(R.string.profile)
				+ MoneyFormatUtil.formatPercent3(totalProfile));
		
		TextView dailyProfileTitle = (TextView) header.findViewById(R.id.map_summary_right);
		dailyProfileTitle.setText(R.string.daily_profile_rate_title);
		
		double dailyProfile = intent.getDoubleExtra(EXTRA_DAILY_PROFILE, 0);
		TextView dailyProfitPercent = (TextView) header.findViewById(R.id.map_right);
		dailyProfitPercent.setText(MoneyFormatUtil.formatPercent3(dailyProfile));
		
		int riskType = intent.getIntExtra(EXTRA_RISK_TYPE, 0);
		TextView estimateProfileTitle = (TextView) header.findViewById(R.id.table_left_label);
		TextView estimateProfile = (TextView) header.findViewById(R.id.table_left_content);
		
		// Risk type 0 shows an annualized rate; any other value shows a risk label from
		// checkRiskType.
		if(riskType == 0){
			estimateProfileTitle.setText(R.string.predict_annualized_rate);
			// 按天数折算为年化收益
			if(days != 0){
				// Scales the profit over the held days to a full year. For example, total 0.05
				// over 73 days gives 0.05*365/73 = 0.25.
				estimateProfile.setText(MoneyFormatUtil.formatPercent3(totalProfile*365/days));
			}else{
				// With zero days the division would give infinity or NaN, so 0 is shown instead.
				estimateProfile.setText(MoneyFormatUtil.formatPercent3(0d));	
			}
		}else{
			estimateProfileTitle.setText(R.string.risk_type);
			estimateProfile.setText(checkRiskType(riskType));		
		}
		// The whole header is clickable, and its listener receives the launch intent, so it sees
		// the same extras.
		header.setOnClickListener(new JournalDetailClickListener(this,intent));
		return header;
	}
	
    /**
     * Maps 1 and 2 to the middle-risk label, 3 to middle-high, and 4 or any other value to high.
     */
    private String checkRiskType(int riskType){
    	String typeStr = null;
    	switch (riskType) {
		case 1:
			typeStr = getString(R.string.middle_risk);
			break;
		case 2:
			typeStr = getString(R.string.middle_risk);
			break;
		case 3:
			typeStr = getString(R.string.middle_high_risk);
			break;
		case 4:
			typeStr = getString(R.string.high_risk);
			break;
		default:
			typeStr = getString(R.string.high_risk);
		}
		return typeStr;
    }

	private void initData() {
		// 初始化数据
		mRecId = getIntent().getLongExtra(EXTRA_REC_ID, 0);
		// Created on the main thread, so its Handler delivers onResult there. mRecId is set first
		// because onRefresh uses it.
		mReceiver = new RecMoneyReceiver(new Handler(), this);
		mHandler = new RecMoneyJournalHandler(this);

		showLoading();
		onRefresh();
	}

	/**
	 * Called on every receiver result, success or not, so the pull-to-refresh header always stops
	 * and records the current time as the last refresh.
	 */
	final void onLoadFinish() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(DateUtil.formatDateIso(System
				.currentTimeMillis()));
	}

	private void showLoading() {
		mEmptyView.setLoading(R.string.loading);
		mListView.setVisibility(View.GONE);
	}

	public void showError(int loadErrorStr) {
		mEmptyView.setLoadError(loadErrorStr);
		mEmptyView.setRefreshButtonText(R.string.refresh);
		mEmptyView.setRefreshVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
	}

	/**
	 * Hides the refresh button, so an empty journal offers no retry from this view.
	 */
	final void showEmpty() {
		mEmptyView.setEmptyText(R.string.no_discussion);
		mEmptyView.setRefreshVisibility(View.GONE);
		mListView.setVisibility(View.GONE);
	}

	private void dismissEmpty() {
		mListView.setVisibility(View.VISIBLE);
		mEmptyView.setVisibility(View.GONE);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		// Started only after a fetch reports code 0; reads the local journal URI for mRecId.
		if (LOADER_ID == id) {
			return new CursorLoader(getApplicationContext(),
					RecMoneyJournalUri.getRecIdUri(mRecId),
					RecMoneyJournalQuery.PROJECTION, null, null, null);
		}
		return null;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		if (LOADER_ID == loader.getId()) {
			mAdapter.swapCursor(cursor);
			// A zero-row cursor fails moveToFirst, so null and empty results both show the empty
			// view. The loader keeps ownership of the old cursor that swapCursor replaces.
			if (cursor == null || !cursor.moveToFirst()) {
				showEmpty();
			} else {
				dismissEmpty();
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mAdapter.swapCursor(null);
	}

	@Override
	public void onLeftBtnClick() {
		this.finish();
	}

	@Override
	public void onRightBtnClick() {
		AddJournalActivity.startActivity(this, mRecId);
	}

	@Override
	public void onTextChange(String s) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the loader so no cursor reaches the finished activity.
		getSupportLoaderManager().destroyLoader(LOADER_ID);
	}

	Dialog mScreenShotDialog;
	RecMoneyJournalHandler mHandler;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_opt_btn:
			MobclickAgent.onEvent(getApplicationContext(), "my_asserts_share");
			String shareTitle = String
					.format(getString(R.string.share_asserts),
							getIntent().getStringExtra(EXTRA_TITLE));
			// Built on the first tap with that tap's share title and reused afterwards; further
			// taps toggle it.
			if (null == mPopupMenu) {
				mPopupMenu = new SharePopupMenu(this,
						new JournalShareItemClickListener(this, shareTitle));
			}
			if (mPopupMenu.isShowing()) {
				mPopupMenu.dismiss();
			} else {
				mPopupMenu.showAtLocation(mTitleBar, Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.id.btn_refresh:
			// Returns the empty view to loading before refetching.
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
		// Items are cursors positioned at the tapped row. Columns are read by index from
		// RecMoneyJournalQuery.PROJECTION, with 2 as the log id and 4 as the title, and a null
		// item is ignored.
		Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
		if (cursor != null) {
			MobclickAgent.onEvent(getApplicationContext(),
					"rec_money_journal_click");
			long logId = cursor.getLong(2);
			String title = cursor.getString(4);
			MobclickAgent.onEvent(getApplicationContext(),
					"journal_detail_click");
			// From this list the second and third arguments are always 0.
			JournalDetailActivity.startActivity(this, logId, 0L, 0, title);
		}
	}

	@Override
	public void onRefresh() {
		// The outcome arrives through mReceiver.onResult, which also ends the pull-to-refresh
		// state.
		LicaiServiceHelper.getRecMoneyJournal(getApplicationContext(), mRecId,
				mReceiver);
	}

	@Override
	public void onLoadMore() {
		// do nothing
	}

	private static final int SHARE_DATA_PREPARE_FINISH = 2;

	/**
	 * Weakly holds the activity, so onResult can receive null after the activity is gone, and then
	 * it does nothing.
	 */
	static class RecMoneyReceiver extends
			WeakRefrenceReceiver<RecMoneyJournalActivity> {

		public RecMoneyReceiver(Handler handler,
				RecMoneyJournalActivity activity) {
			super(handler, activity);
		}

		@Override
		protected void onResult(RecMoneyJournalActivity activity,
				int resultCode, Bundle resultData) {
			if (activity != null) {
				activity.onLoadFinish();
				// On code 0 a count of 0 shows the empty state at once, and the loader still
				// starts and decides again from the local rows.
				if (resultCode == 0) {
					int count = resultData
							.getInt("com.garridor.android.extra.count");
					if (count == 0) {
						activity.showEmpty();
					}
					// initLoader reuses an existing loader with this id, so repeated refreshes do
					// not add loaders.
					activity.getSupportLoaderManager().initLoader(LOADER_ID,
							null, activity);
				} else if (1 == resultCode) {
					ToastUtil.showToast(R.string.get_rec_money_failed);
					activity.showError(R.string.get_rec_money_failed);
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
