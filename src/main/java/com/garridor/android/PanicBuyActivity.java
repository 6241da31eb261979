/*
 * Shows a filterable list of panic-buy products. A refresh or load-more asks PanicServiceHelper
 * for up to 30 rows under the filter stored in GlobalConfig as panic_condition, and the matching
 * receiver reports back. After a refresh, the receiver starts a CursorLoader on PanicMoneyUri
 * whose cursor feeds PanicMoneyAdapter. That cursor's row count becomes mCurrentIndex, the offset
 * for the next load-more. The list and EmptyView trade visibility through showLoading, showError,
 * showEmpty and dismissEmpty.
 */
package com.garridor.android;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.garridor.android.adapter.PanicMoneyAdapter;
import com.garridor.android.api.service.PanicServiceHelper;
import com.garridor.android.provider.GarriDorContract$PanicMoneyQuery;
import com.garridor.android.provider.PanicMoneyUri;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.config.GlobalConfig;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.PopupMenu;
import com.garridor.android.widget.PopupMenuItem;
import com.garridor.android.widget.TabTitleBar;
import com.garridor.android.widget.XListView;
import com.garridor.android.widget.XListView.IXListViewListener;

public class PanicBuyActivity extends BaseActivity implements
		LoaderCallbacks<Cursor>, View.OnClickListener, AdapterView.OnItemClickListener,
		ITabTitleListener, XListView.IXListViewListener {
	public static final String EXTRA_URI = "com.garridor.android.uri";
	private static final String TAG = "PanicBuyActivity";
	private static final int LIMIT = 30;
	/**
	 * 60000 ms, one minute: the delay of the REFRESH_MSG posted in initData.
	 */
	private static final long DELAY_TIME = 1000 * 60;
	private static final int REFRESH_MSG = 2;

	/**
	 * Package-private so PanicBuyActivity$PanicMoneyReceiver can switch pull-up loading on or off
	 * directly.
	 */
	XListView mListView;
	EmptyView mEmptyView;
	private PopupMenu mPopupMenu;
	private static final int LOADER_ID = 1;

	private PanicBuyHandler mHandler;
	private PanicBuyActivity$PanicMoneyReceiver mGetMoreReceiver;
	private PanicBuyActivity$PanicMoneyReceiver mRefreshReceiver;
	private PanicMoneyAdapter mAdapter;

	boolean mIsFirstTime = true;

	TabTitleBar mTitleBar;

	public static void startActivity(Activity activity) {
		Intent intent = new Intent(activity, PanicBuyActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, as Android requires for requestWindowFeature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_panic_money);
		// initView must come first, because initData starts a request whose result calls
		// onLoadFinish and the show methods on these views.
		initView();
		initData();
	}

	private void initView() {
		mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
		mTitleBar.setTabTitleListener(this);
		mTitleBar.showLeftBtn();
		mTitleBar.setRightBtn(R.drawable.common_sub_right_menu);
		setTitlebar(GlobalConfig.getInteger("panic_condition", 0));

		mListView = (XListView) findViewById(R.id.listview);
		mListView.setOnItemClickListener(this);

		mEmptyView = (EmptyView) findViewById(R.id.empty_view);
		mEmptyView.setRefreshButtonText(R.string.empty_view_refresh_button);
		mEmptyView.setRefreshListener(this);

		mAdapter = new PanicMoneyAdapter(this);
		mListView.setAdapter(mAdapter);
	}

	private void initData() {
		mHandler = new PanicBuyHandler(this);
		// Removed again in onDestroy, so the message is not handled after the activity is gone.
		mHandler.sendEmptyMessageDelayed(REFRESH_MSG, DELAY_TIME);
		// Both receivers must exist before onRefresh below, which passes mRefreshReceiver. The
		// boolean marks which receiver is the load-more one.
		mGetMoreReceiver = new PanicBuyActivity$PanicMoneyReceiver(new Handler(), this, true);
		mRefreshReceiver = new PanicBuyActivity$PanicMoneyReceiver(new Handler(), this, false);
		showLoading();
		onRefresh();
	}

	final void onLoadFinish() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(DateUtil.formatDateIso(System.currentTimeMillis()));
	}
	
	/*
	 * 显示loading界面
	 */
	final void showLoading() {
		mEmptyView.setLoading(R.string.loading);
		mListView.setVisibility(View.GONE);
	}

	public void showError(int errorMsgResId) {
		mEmptyView.setLoadError(errorMsgResId);
		mEmptyView.setRefreshButtonText(R.string.empty_view_refresh_button);
		mEmptyView.setRefreshVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
	}

	final void showEmpty() {
		mEmptyView.setEmptyText(R.string.panic_empty_hint);
		mEmptyView.setRefreshButtonText(R.string.empty_view_refresh_button);
		mEmptyView.setRefreshVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
	}

	private void dismissEmpty() {
		mListView.setVisibility(View.VISIBLE);
		mEmptyView.setVisibility(View.GONE);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle arg1) {
		if (LOADER_ID == id) {
			return new CursorLoader(getApplicationContext(),
					PanicMoneyUri.getContentUri(), GarriDorContract$PanicMoneyQuery.PROJECTION,
					null, null, null);
		}
		return null;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// moveToFirst is false for an empty cursor, so zero rows gives the empty view and offset
		// 0. Example: 30 cached rows set mCurrentIndex to 30, and the next onLoadMore asks for
		// rows from 30 onward.
		if (null != cursor && cursor.moveToFirst()) {
			mCurrentIndex = cursor.getCount();
			dismissEmpty();
		} else {
			mCurrentIndex = 0;
			showEmpty();
		}
		// Swapped even when null or empty, so the adapter drops rows from the previous cursor.
		mAdapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mAdapter.swapCursor(null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes this activity's loader and its pending refresh message.
		getSupportLoaderManager().destroyLoader(LOADER_ID);
		mHandler.removeMessages(REFRESH_MSG);
	}

	/**
	 * Offset for onLoadMore. It is taken from the local cursor's row count and reset to 0 by the
	 * retry button.
	 */
	int mCurrentIndex;

	@Override
	public void onRefresh() {
		// Refresh asks for the first LIMIT (30) rows; load more asks for LIMIT rows from
		// mCurrentIndex. Both use the current filter.
		PanicServiceHelper.listPanicMoney(getApplicationContext(), 0, LIMIT, mRefreshReceiver, GlobalConfig.getInteger("panic_condition", 0));
	}

	@Override
	public void onLoadMore() {
		PanicServiceHelper.listPanicMoney(getApplicationContext(), mCurrentIndex, LIMIT, mGetMoreReceiver, GlobalConfig.getInteger("panic_condition", 0));
	}

	@Override
	public void onLeftBtnClick() {
		finish();
	}

	@Override
	public void onRightBtnClick() {
		// The menu is built on the first click and reused on later clicks.
		if (mPopupMenu == null) {
			mPopupMenu = new PopupMenu(this);
			mPopupMenu.setArrowsEnabled(true);
			mPopupMenu.setDividerEnabled(true);
			// 菜单项的id即为筛选条件
			mPopupMenu.addItem(new PopupMenuItem(mPopupMenu,
					0,
					getString(R.string.title_return_money)));
			mPopupMenu.addItem(new PopupMenuItem(mPopupMenu,
					1,
					getString(R.string.title_current_money)));
			mPopupMenu.addItem(new PopupMenuItem(mPopupMenu,
					2,
					getString(R.string.title_p2p_money)));
			mPopupMenu.addItem(new PopupMenuItem(mPopupMenu,
					3,
					getString(R.string.title_precious_metal)));
			mPopupMenu.addItem(new PopupMenuItem(mPopupMenu,
					4,
					getString(R.string.title_stock_fund)));
			mPopupMenu.addItem(new PopupMenuItem(mPopupMenu,
					5,
					getString(R.string.title_study)));
			mPopupMenu.setOnMenuItemClickListener(new PanicBuyMenuItemListener(this));
			mPopupMenu.setOnDismissListener(new PanicBuyDismissListener(this));
		}
		mPopupMenu.show(mTitleBar.getRightView());
	}

	@Override
	public void onTextChange(String newText) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_refresh:
			// 重新刷新数据
			mCurrentIndex = 0;
			showLoading();
			onRefresh();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		Cursor cursor = (Cursor) adapter.getAdapter().getItem(position);
		// A null item opens nothing; otherwise the cursor is read at the clicked row.
		if (cursor != null) {
			// Columns 1 and 7 are positions in GarriDorContract$PanicMoneyQuery.PROJECTION.
			// Reordering that projection changes what is passed here.
			String url = cursor.getString(7);
			WebViewActivity.startActivity(this, cursor.getString(1), url);
		}
	}

	final void setTitlebar(int condition) {
		// The conditions match the popup menu item ids. A value outside 0 to 5 leaves the current
		// title unchanged.
		switch (condition) {
		case 0:
			mTitleBar.setTitle(R.string.title_panic_buy);
			break;
		case 1:
			mTitleBar.setTitle(R.string.title_current_money);
			break;
		case 2:
			mTitleBar.setTitle(R.string.title_p2p_money);
			break;
		case 3:
			mTitleBar.setTitle(R.string.title_precious_metal);
			break;
		case 4:
			mTitleBar.setTitle(R.string.title_stock_fund);
			break;
		case 5:
			mTitleBar.setTitle(R.string.title_study);
			break;
		}
	}

}
