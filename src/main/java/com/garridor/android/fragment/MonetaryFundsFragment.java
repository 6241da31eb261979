/*
 * Lists money-market funds. Requests send pages of 20 through LicaiServiceHelper. On success
 * MonetaryReceiver restarts the loader with a uri from buildUri, and onCreateLoader then queries
 * that uri with an optional profile filter and an order taken from the current conditions. When
 * mIsLarger is set, requests, uri and query all switch to the variant filtered by mProfile.
 */
package com.garridor.android.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import com.garridor.android.FundDetailActivity;
import com.garridor.android.R;
import com.garridor.android.account.AccountManager;
import com.garridor.android.adapter.BaseProductAdapter;
import com.garridor.android.adapter.MonetaryAdapter;
import com.garridor.android.api.model.data.FundOrderCondition;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.fragment.imp.IShareListener;
import com.garridor.android.provider.GarriDorContract.MonetaryQuery;
import com.garridor.android.provider.MonetaryFundUri;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class MonetaryFundsFragment extends BaseProductFragment implements IShareListener {

	private static final String TAG = "MonetaryFundsFragment";

	private MonetaryReceiver mReceiver;

	public static MonetaryFundsFragment getInstance() {
		return new MonetaryFundsFragment();
	}

	/**
	 * Stores the profile as a double argument under the profile extra key.
	 */
	public static MonetaryFundsFragment getInstance(double profile) {
		Bundle bundle = new Bundle();
		bundle.putDouble("com.garridor.android.extra.profile", profile);
		MonetaryFundsFragment f = new MonetaryFundsFragment();
		f.setArguments(bundle);
		return f;
	}

	@Override
	protected void initData() {
		// The receiver is created before super.initData() runs, so any request made during it has
		// a receiver to report to.
		mReceiver = new MonetaryReceiver(new Handler(), this);

		super.initData();

	}

	public static class MonetaryReceiver extends WeakRefrenceReceiver<MonetaryFundsFragment> {

		public MonetaryReceiver(Handler handler, MonetaryFundsFragment t) {
			super(handler, t);
		}

		@Override
		protected void onResult(MonetaryFundsFragment t, int resultCode, Bundle resultData) {
			if (t == null || t.isDestroying() || t.isDetached()) {
				return;
			}
			t.onLoadFinish();
			if (resultCode == 0) {
				int count = resultData.getInt("com.garridor.android.extra.count");
				// A full page of 20 rows turns pull-to-load on, and a shorter page turns it off.
				if (count == 20) {
					t.mListView.setPullLoadEnable(true);
				} else {
					t.mListView.setPullLoadEnable(false);
				}
				Bundle data = new Bundle();
				data.putParcelable("com.garridor.android.uri", t.buildUri());
				// restartLoader replaces any existing loader with this id, so the uri in data
				// takes effect on every success.
				t.getLoaderManager().restartLoader(t.getLoaderId(), data, t);
			} else if (1 == resultCode) {
				// Unlike the journal list, every failure here shows the error page, whether it
				// came from a refresh or a load-more.
				ToastUtil.showToast(R.string.no_connection_toast);
				t.showError(R.string.no_connection_toast);
			} else if (2 == resultCode) {
				ToastUtil.showToast(R.string.parse_error);
				t.showError(R.string.parse_error);
			} else {
				t.showError(R.string.server_error);
			}
		}
	}

	public void onLoadFinish() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(DateUtil.formatDateIso(System.currentTimeMillis()));
	}

	@Override
	protected Uri buildUri() {
		Uri uri;
		// Logged-out users query with uid 0L. mProfile is cast to int for the uri, so 3.7 becomes
		// 3, while the where clause in onCreateLoader uses the full double.
		if (AccountManager.getInstance().isLoggedIn()) {
			if (mIsLarger) {
				uri = MonetaryFundUri.getUidLargerThanUri(AccountManager.getInstance().getUid(), (int) mProfile);
			} else {
				uri = MonetaryFundUri.getUidUri(AccountManager.getInstance().getUid());
			}
		} else {
			if (mIsLarger) {
				uri = MonetaryFundUri.getUidLargerThanUri(0L, (int) mProfile);
			} else {
				uri = MonetaryFundUri.getUidUri(0L);
			}
		}

		// Each call also points the adapter at the new uri, as a side effect.
		mAdapter.setUri(uri);

		return uri;
	}

	@Override
	public void initOrderLayout() {

		mOrderLayout.setLeftText(R.string.seven_millon_profil_show);
		mOrderLayout.setMiddleText(R.string.one_year_profil_show);
		mOrderLayout.setRightText(R.string.from_year_profil_show);
		// Both order bars toggle their left column; only the top bar is left visible.
		mOrderLayout.getLeftOrderState().toggleSort();
		mOrderLayout.setVisibility(View.GONE);

		mTopOrderLayout.setLeftText(R.string.seven_millon_profil_show);
		mTopOrderLayout.setMiddleText(R.string.one_year_profil_show);
		mTopOrderLayout.setRightText(R.string.from_year_profil_show);
		mTopOrderLayout.getLeftOrderState().toggleSort();
		mTopOrderLayout.setVisibility(View.VISIBLE);

	}

	@Override
	public void sendRequest() {
		if (mIsLarger) {
			// A plain request always starts at offset 0; only onLoadMore sends mCurrentIndex.
			LicaiServiceHelper.getMonetaryFund(getContext(), buildConditions(), 0, 20, mProfile, mReceiver);
		} else {
			LicaiServiceHelper.getMonetaryFund(getContext(), buildConditions(), 0, 20, mReceiver);
		}
	}

	// Order clause from the first condition with a known order type and column.
	private String parseOrderCondition() {
		String orderby = null;

		ArrayList<FundOrderCondition> conditions = buildConditions();

		for (FundOrderCondition condition : conditions) {

			// orderType 0 sorts ascending and 1 descending, and columns 0, 1 and 2 map to
			// seven_day_income, million_income and from_year_on_profile. For example, conditions
			// [(type 2, col 0), (type 1, col 0)] give "seven_day_income DESC". With no match the
			// result is null, so the loader passes no order.
			if (condition.orderType == 0) {

				// 七日增长
				if (condition.orderColumns == 0) {
					orderby = "seven_day_income ASC";
				}
				else if (condition.orderColumns == 1) {
					orderby = "million_income ASC ";
				}
				else if (condition.orderColumns == 2) {
					orderby = "from_year_on_profile ASC";
				} else {
					continue;
				}

			} else if (condition.orderType == 1) {
				// 七日增长
				if (condition.orderColumns == 0) {
					orderby = "seven_day_income DESC";
				}
				else if (condition.orderColumns == 1) {
					orderby = "million_income DESC ";
				}
				else if (condition.orderColumns == 2) {
					orderby = "from_year_on_profile DESC";
				} else {
					continue;
				}

			} else {
				continue;
			}

			// Reached only after a match, so later conditions are ignored.
			break;
		}

		return orderby;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// args must carry the uri, which the receiver puts there before calling restartLoader.
		Uri uri = (Uri) args.getParcelable("com.garridor.android.uri");
		// The double is concatenated as is, so mProfile 5.0 gives "one_year_profile > 5.0".
		String where = mIsLarger ? "one_year_profile > " + mProfile : null;
		return new CursorLoader(getContext(), uri, MonetaryQuery.PROJECTION_DETAIL, where, null, parseOrderCondition());
	}

	@Override
	protected void refresh() {
		sendRequest();
	}

	@Override
	public void onLoadMore() {
		if (mIsLarger) {
			LicaiServiceHelper
					.getMonetaryFund(getContext(), buildConditions(), mCurrentIndex, 20, mProfile, mReceiver);
		} else {
			LicaiServiceHelper.getMonetaryFund(getContext(), buildConditions(), mCurrentIndex, 20, mReceiver);
		}
	}

	@Override
	protected BaseProductAdapter initAdapter() {
		return new MonetaryAdapter(getActivity());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Cursor c = (Cursor) parent.getAdapter().getItem(position);
		// Columns 1, 2 and 8 are read by position, so they depend on the column order of
		// MonetaryQuery.PROJECTION_DETAIL.
		String name = c.getString(1);
		String code = c.getString(2);
		long pid = c.getLong(8);
		MobclickAgent.onEvent(getContext(), "product_detail_click");
		// The detail title is built as name(code).
		FundDetailActivity.startActivity(getActivity(), 0, name + "(" + code + ")", code,
				pid, false);
	}

	@Override
	protected int getEmptyText() {
		return R.string.empty_monetary_fund;
	}

	/**
	 * Returns null, so this fragment supplies no share text.
	 */
	public String getShareMsg() {
		return null;
	}

}
