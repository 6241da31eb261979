/*
 * Binds open-end fund ranking rows, shared by several fund-type tabs, into the product row layout
 * and wires the row's collect and follow buttons. Each bind sets name, one-year return, annual
 * yield, buy status, a third figure whose label and format follow the selected time tab, and a
 * fourth label chosen from the row's category in column 3. That category and the id in column 9
 * are also handed to both listeners stored on the row view.
 */
package com.garridor.android.adapter.rank;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.garridor.android.R;
import com.garridor.android.adapter.BaseProductAdapter;
import com.garridor.android.adapter.BaseProductAdapter$AssertsClick;
import com.garridor.android.adapter.BaseProductAdapter$CollectionClick;
import com.garridor.android.adapter.ProductViewHolder;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.MoneyFormatUtil;

/**
 * 开放式基金排行榜。
 */
public class OpenFundRankAdapter extends BaseProductAdapter implements
		ITimeChangeListener {

	private static final String TAG = "OpenFundRankAdapter";
	/**
	 * Selected time tab index, 0 until onTimeTypeChange is called. It decides both the third label
	 * and how column 13 is formatted.
	 */
	private int mTimeType;

	/**
	 * 构造函数。
	 * 
	 * @param context
	 */
	public OpenFundRankAdapter(Activity context) {
		super(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ProductViewHolder holder = (ProductViewHolder) view.getTag();
		holder.nameText.setText(cursor.getString(6));
		holder.firstLabel.setText(R.string.oneyearincome);
		holder.firstValue.setText(MoneyFormatUtil.formatPercent3(cursor
				.getDouble(8)));
		holder.secondLabel.setText(R.string.annual_yield_rate);
		holder.secondValue.setText(MoneyFormatUtil.formatPercent3(cursor
				.getDouble(12)));
		// Here a flag counts as set when it is non-zero. For example, hasBuy 3 with startSaleTime
		// 0 shows today_can_buy.
		int hasBuy = cursor.getInt(10);
		int startSaleTime = cursor.getInt(11);
		if (hasBuy == 0) {
			if (startSaleTime == 0) {
				holder.statusText.setText(R.string.today_can_purchase);
			} else {
				holder.statusText.setText(R.string.month_can_purchase);
			}
		} else {
			if (startSaleTime == 0) {
				holder.statusText.setText(R.string.today_can_buy);
			} else {
				holder.statusText.setText(R.string.month_can_buy);
			}
		}
		// Index 0 labels a one-day change here, unlike the money-market and iFinance lists. Values
		// outside 0 to 5 leave the label unchanged.
		switch (mTimeType) {
		case 0:
			holder.thirdLabel.setText(R.string.one_day_increase);
			break;
		case 1:
			holder.thirdLabel.setText(R.string.one_week_increase);
			break;
		case 2:
			holder.thirdLabel.setText(R.string.one_month_increase);
			break;
		case 3:
			holder.thirdLabel.setText(R.string.three_months_increase);
			break;
		case 4:
			holder.thirdLabel.setText(R.string.one_year_increase);
			break;
		case 5:
			holder.thirdLabel.setText(R.string.last_years_increase);
			break;
		default:
			break;
		}
		// Tab 0 formats column 13 as an amount with unit, and every other tab formats it as a
		// percentage. For example, tab 2 shows it as a one-month percent change.
		if(mTimeType!=0){
			holder.thirdValue.setText(MoneyFormatUtil.formatPercent3(cursor
				.getDouble(13)));
		}else{
			holder.thirdValue.setText(MoneyFormatUtil.formatAmountUnit(context,
				cursor.getDouble(13)));
		}
		// Category 6 gets the per-month estimate label, and categories 1, 9 and 7 the
		// per-ten-thousand label. Any other category, such as 4 or 5 from the pager, gets the
		// next-dividend-date label.
		int category = cursor.getInt(3);
		if (category == 6) {
			holder.fourthLabel.setText(R.string.estimatemonth);
		} else if (1 == category || 9 == category || 7 == category) {
			holder.fourthLabel.setText(R.string.estiamtepersonmillion);
		} else {
			holder.fourthLabel.setText(R.string.nextdividenddate);
		}
		holder.actionBar.setVisibility(View.VISIBLE);

		// The listeners must already be stored on the row view under the button ids, or the calls
		// below throw NullPointerException. They take the row's own category rather than a fixed
		// one.
		BaseProductAdapter$CollectionClick collectionClickListener = (BaseProductAdapter$CollectionClick) view
				.getTag(holder.collectButton.getId());
		BaseProductAdapter$AssertsClick assertsClickListener = (BaseProductAdapter$AssertsClick) view
				.getTag(holder.followButton.getId());
		long sid = cursor.getLong(9);
		collectionClickListener.setCategory(category);
		collectionClickListener.setSid(sid);
		assertsClickListener.setCategory(category);
		assertsClickListener.setSid(sid);

		// Non-zero column 14 marks the row as collected and sets the listener to remove on the
		// next tap.
		if (cursor.getLong(14) != 0) {
			holder.collectButton.setText(R.string.alreadycollect);
			holder.collectButton.setDrawable(R.drawable.ic_list_collect_selected_btn);
			collectionClickListener.setIsAdd(false);
		} else {
			holder.collectButton.setText(R.string.collect);
			holder.collectButton.setDrawable(R.drawable.ic_list_collect_unselected_btn);
			collectionClickListener.setIsAdd(true);
		}

		// Column 15 drives the follow state by the same rule.
		if (cursor.getLong(15) != 0) {
			holder.followButton.setDrawable(R.drawable.ic_list_removeconcerned_unselected_btn);
			holder.followButton.setText(R.string.removefollowfor_click_button_to_remove);
			assertsClickListener.setIsAdd(false);
		} else {
			holder.followButton.setText(R.string.focusfor_click_button_to_follow);
			holder.followButton.setDrawable(R.drawable.ic_list_concerned_unselected_btn);
			assertsClickListener.setIsAdd(true);
		}

		holder.fourthValue.setText(DateUtil.formatDate(cursor
				.getLong(2)));
	}

	/**
	 * Only stores the index. Already bound rows keep their label and value format until they are
	 * rebound.
	 */
	@Override
	public void onTimeTypeChange(int position) {
		this.mTimeType = position;
	}

}
