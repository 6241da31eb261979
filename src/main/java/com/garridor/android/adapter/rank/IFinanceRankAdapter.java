/*
 * Binds iFinance ranking rows into the shared product row layout and wires that row's collect and
 * follow buttons. Each bind sets name, annual return, per-ten-thousand income, buy status, a third
 * figure labelled by the selected time tab, and a date. It then configures the two click listeners
 * stored on the row view with category 3 and the row's id from column 4. onTimeTypeChange stores
 * the tab index that bindView uses for the third label.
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
 * i理财排行榜。
 */
public class IFinanceRankAdapter extends BaseProductAdapter implements
        ITimeChangeListener {

    private static final String TAG = "IFinanceRankAdapter";
    /**
     * Selected time tab index, 0 until onTimeTypeChange is called. It changes only the third
     * label's text, since the third value always comes from column 12.
     */
    private int mTimeType;

    public IFinanceRankAdapter(Activity context) {
        super(context);
    }

    /**
     * Column 2 holds the iFinance sub-category and columns 13 and 14 the collected and followed
     * flags. Any non-zero value in a flag column counts as set.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ProductViewHolder holder = (ProductViewHolder) view.getTag();
        holder.nameText.setText(cursor.getString(7));
        holder.firstLabel.setText(R.string.annual_rate_return);
        holder.firstValue.setText(MoneyFormatUtil.formatPercent3(cursor
                .getDouble(9)));
        holder.secondLabel.setText(R.string.every_ten_thousand_income);
        holder.secondValue.setText(MoneyFormatUtil.formatAmountUnit(context,
                cursor.getDouble(6)));
        // Here a flag counts as set when it is non-zero. For example, hasBuy 0 with startSaleTime
        // 1 shows month_can_purchase, and hasBuy 1 with startSaleTime 0 shows today_can_buy.
        int hasBuy = cursor.getInt(8);
        int startSaleTime = cursor.getInt(10);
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

        // Indexes 0 to 5 each choose a label. Any other value leaves the label as it was.
        switch (mTimeType) {
            case 0:
                holder.thirdLabel.setText(R.string.annual_yield_rate);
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
        holder.thirdValue.setText(MoneyFormatUtil.formatPercent3(cursor
                .getDouble(12)));
        holder.fourthLabel.setText(R.string.estimatemonth);
        holder.actionBar.setVisibility(View.VISIBLE);

        // The listeners are looked up from the row view's tags, keyed by each button's id. They
        // must already be stored under those keys, or the setter calls below throw
        // NullPointerException. They are reconfigured on every bind because row views are reused
        // for other rows.
        BaseProductAdapter$CollectionClick collectionClickListener = (BaseProductAdapter$CollectionClick) view
                .getTag(holder.collectButton.getId());
        BaseProductAdapter$AssertsClick assertsClickListener = (BaseProductAdapter$AssertsClick) view.getTag(holder.followButton
                .getId());
        long sid = cursor.getLong(4);
        // Fixed at 3, the same number RankMoneyFragmentPagerAdapter passes to
        // IFinanceRankFragment.
        int category = 3;
        collectionClickListener.setCategory(category);
        collectionClickListener.setIfinanceCategory(cursor
                .getInt(2));
        collectionClickListener.setSid(sid);
        assertsClickListener.setCategory(category);
        assertsClickListener.setSid(sid);

        // A collected row sets isAdd to false, so the listener is configured to remove on the next
        // tap. Otherwise it is configured to add.
        if (cursor.getLong(13) != 0) {
            holder.collectButton.setText(R.string.alreadycollect);
            holder.collectButton.setDrawable(R.drawable.ic_list_collect_selected_btn);
            collectionClickListener.setIsAdd(false);
        } else {
            holder.collectButton.setText(R.string.collect);
            holder.collectButton.setDrawable(R.drawable.ic_list_collect_unselected_btn);
            collectionClickListener.setIsAdd(true);
        }

        // The follow button follows the same rule with column 14.
        if (cursor.getLong(14) != 0) {
            holder.followButton.setText(R.string.removefollowfor_click_button_to_remove);
            holder.followButton.setDrawable(R.drawable.ic_list_removeconcerned_unselected_btn);
            assertsClickListener.setIsAdd(false);
        } else {
            holder.followButton.setText(R.string.focusfor_click_button_to_follow);
            holder.followButton.setDrawable(R.drawable.ic_list_concerned_unselected_btn);
            assertsClickListener.setIsAdd(true);
        }
        holder.fourthValue.setText(DateUtil.formatDate(cursor
                .getLong(11)));
    }

    /**
     * Only stores the index. Rows already on screen keep their old third label until they are
     * bound again.
     */
    @Override
    public void onTimeTypeChange(int position) {
        this.mTimeType = position;
    }

}
