/*
 * Shows recommended money products, either forecast or on sale, chosen by two intent extras.
 * initTitle maps the extras to a title and a loader id. sendRequest asks LicaiServiceHelper for
 * the first 8 rows of the same category. On success, PushRecMoneyActivity$RecMoneyReceiver starts
 * the loader with mLoaderId, whose cursor on RecMoneyUri fills RecMoneyAdapter. Only the first
 * page is requested: pull-up loading is off and onLoadMore does nothing.
 */
package com.garridor.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.Window;

import com.garridor.android.adapter.recmoney.RecMoneyAdapter;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.provider.GarriDorContract$RecMoneyQuery;
import com.garridor.android.provider.RecMoneyUri;
import com.garridor.android.util.DateUtil;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.TabTitleBar;
import com.garridor.android.widget.XListView;
import com.garridor.android.widget.XListView.IXListViewListener;

public class PushRecMoneyActivity extends BaseActivity implements
		View.OnClickListener, ITabTitleListener, XListView.IXListViewListener,
		LoaderCallbacks<Cursor> {
	private static final String EXTRA_SELL_STATE = "sell_state";
	private static final String EXTRA_MONEY_TYPE = "money_type";
	private static final String TAG = "PushRecMoneyActivity";
	/**
	 * Page size of each request; every request starts at offset 0.
	 */
	private static final int LIMIT = 8;
	private TabTitleBar mTitleBar;
	private XListView mListView;
	private EmptyView mEmptyView;
	private PushRecMoneyActivity$RecMoneyReceiver mReceiver;
	private int mSellState;
	private int mType;
	private RecMoneyAdapter mAdapter;

	private static final int IFINANCE_SELLING_LOADER_ID = 0;
	private static final int P2P_SELLING_LOADER_ID = 1;
	private static final int PREDICT_LOADER_ID = 2;

	public static void startActivity(final Activity activity,
			final int moneyType, final int sellState) {
		activity.startActivity(new Intent(activity, PushRecMoneyActivity.class)
				.putExtra(EXTRA_SELL_STATE, sellState).putExtra(EXTRA_MONEY_TYPE,
						moneyType));
	}

	public static Intent buildNotificationIntent(final Context context,
			final int moneyType, final int sellState) {
		final Intent intent = new Intent(context, PushRecMoneyActivity.class);
		// With FLAG_ACTIVITY_SINGLE_TOP, an instance already at the top of the task receives the
		// intent instead of a new instance being created.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra(EXTRA_SELL_STATE, sellState).putExtra(EXTRA_MONEY_TYPE,
				moneyType);
		return intent;
	}

	/**
	 * Package-private so the receiver can start the loader that matches this screen; set in
	 * initTitle.
	 */
	int mLoaderId;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_rec_money);
		initView();
		initData();
	}

	private void initView() {
		this.mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
		this.mTitleBar.setTabTitleListener(this);
		this.mTitleBar.showLeftBtn();
		initTitle();

		this.mEmptyView = (EmptyView) findViewById(R.id.empty_view);
		this.mEmptyView.setEmptyText(R.string.rec_money_empty_tips);
		this.mEmptyView
				.setRefreshButtonText(R.string.empty_view_refresh_button);
		this.mEmptyView.setRefreshListener(this);

		this.mListView = (XListView) findViewById(R.id.rec_money_listview);
		this.mListView.setPullLoadEnable(false);
		this.mListView.setXListViewListener(this);
		this.mAdapter = new RecMoneyAdapter(this);
		this.mListView.setAdapter(this.mAdapter);
	}

	private void initTitle() {
		// Defaults are sell state 0 and type 2, so an intent without extras shows the on-sale list
		// for type 2.
		this.mSellState = this.getIntent().getIntExtra(EXTRA_SELL_STATE, 0);
		// 理财类型
		this.mType = this.getIntent().getIntExtra(EXTRA_MONEY_TYPE, 2);
		// Sell state 1 takes precedence over the type. Type 1 with sell state 1 still gets the
		// forecast title and PREDICT_LOADER_ID.
		if (this.mSellState == 1) {
			this.mTitleBar.setTitle(R.string.rec_money_forecast);
			this.mLoaderId = PREDICT_LOADER_ID;
		} else {
			// A type other than 1 or 2 sets no title and leaves mLoaderId at its default 0, and
			// sendRequest then sends nothing.
			switch (this.mType) {
			case 2:
				this.mTitleBar.setTitle(R.string.rec_money_title_ifinance_selling);
				this.mLoaderId = IFINANCE_SELLING_LOADER_ID;
				break;
			case 1:
				this.mTitleBar.setTitle(R.string.rec_money_title_p2p_selling);
				this.mLoaderId = P2P_SELLING_LOADER_ID;
				break;
			}
		}
	}

	public void onLoadFinish() {
		this.mListView.stopRefresh();
		this.mListView.stopLoadMore();
		this.mListView.setRefreshTime(DateUtil.formatDateIso(System
				.currentTimeMillis()));
	}

	private void showLoading() {
		this.mEmptyView.setLoading(R.string.loading);
		this.mListView.setVisibility(View.GONE);
	}

	public void showError(final int errorMsgResId) {
		this.mEmptyView.setLoadError(errorMsgResId);
		this.mEmptyView.setRefreshButtonText(R.string.empty_view_refresh_button);
		this.mEmptyView.setRefreshVisibility(View.VISIBLE);
		this.mListView.setVisibility(View.GONE);
	}

	final void showEmpty() {
		this.mEmptyView.setEmptyText(R.string.recm_money_empty_tips);
		// Unlike showError, the empty state hides the retry button.
		this.mEmptyView.setRefreshVisibility(View.GONE);
		this.mListView.setVisibility(View.GONE);
	}

	final void dismissEmpty() {
		this.mListView.setVisibility(View.VISIBLE);
		this.mEmptyView.setVisibility(View.GONE);
	}

	private void initData() {
		// The receiver must exist before sendRequest, which passes it to the service helper.
		this.mReceiver = new PushRecMoneyActivity$RecMoneyReceiver(new Handler(), this);
		sendRequest();
		showLoading();
	}

	private void sendRequest() {
		// Same branch order as initTitle, so the request and the loader id refer to the same
		// category.
		if (mSellState == 1) {
			// 预热
			LicaiServiceHelper.listForecastRecMoney(this.getApplicationContext(), 0,
					LIMIT, this.mReceiver);
		} else if (this.mType == 2) {
			LicaiServiceHelper.listSellingRecMoney(this.getApplicationContext(),
					2, 0, LIMIT,
					this.mReceiver);
		} else if (this.mType == 1) {
			LicaiServiceHelper.listSellingRecMoney(this.getApplicationContext(),
					1, 0, LIMIT,
					this.mReceiver);
		}
	}

	@Override
	public void onLeftBtnClick() {
		finish();
	}

	@Override
	public void onRightBtnClick() {
	}

	@Override
	public void onTextChange(final String newText) {

	}

	@Override
	public void onRefresh() {
		// Pull-down refresh repeats the same first-page request. The receiver then calls
		// initLoader again, which reuses the existing loader.
		sendRequest();
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public Loader<Cursor> onCreateLoader(final int id, final Bundle bundle) {
		Loader<Cursor> loader = null;
		switch (id) {
		case IFINANCE_SELLING_LOADER_ID:
			loader = new CursorLoader(getApplicationContext(),
					RecMoneyUri.getSellStateTypeUri(2),
					GarriDorContract$RecMoneyQuery.PROJECTION, null, null, null);
			break;
		case P2P_SELLING_LOADER_ID:
			loader = new CursorLoader(getApplicationContext(),
					RecMoneyUri.getSellStateTypeUri(1),
					GarriDorContract$RecMoneyQuery.PROJECTION, null, null, null);
			break;
		case PREDICT_LOADER_ID:
			loader = new CursorLoader(getApplicationContext(),
					RecMoneyUri.getSellStateOneUri(),
					GarriDorContract$RecMoneyQuery.PROJECTION, null, null, null);
			break;
		}
		return loader;
	}

	@Override
	public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
		// A null or empty cursor shows the empty view but is not handed to the adapter, so the
		// adapter keeps whatever cursor it held before.
		if (cursor != null && cursor.moveToFirst()) {
			this.mAdapter.swapCursor(cursor);
		} else {
			this.showEmpty();
		}
	}

	@Override
	public void onLoaderReset(final Loader<Cursor> loader) {
		this.mAdapter.swapCursor(null);
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btn_refresh:
			// Retry resends the request and shows the loading view until the receiver reports.
			sendRequest();
			showLoading();
			break;
		}
	}

}
