/*
 * Fills a fund detail screen from one cursor row that the caller has already positioned; nothing
 * here moves the cursor. bindCursor writes the yield, buy status, per-ten-thousand income, update
 * date, collection, holding date, manager, asset scale, eight rate and rank pairs, and the collect
 * and follow flags into the holder. FundManagerClickListener reads the activity and fund code held
 * in the fields when the manager cell is tapped. setTitle replaces that fund code.
 */
package com.garridor.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.garridor.android.FundDetailHolder;
import com.garridor.android.GarridorApp;
import com.garridor.android.R;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.MoneyFormatUtil;

/**
 * Fills the holding-fund detail screen from one cursor row, reading every field by a fixed column
 * index of GarriDorContract.OpenFundIFinanceQuery (the ifinance-equity join FundDetailActivity loads).
 */
public class FundHoldingDetailAdapter implements IFundDetailAdapter {
    /**
     * Package-visible so FundManagerClickListener can read them and pass them to
     * FundManagerActivity.startActivity.
     */
    Activity activity;
    String fundCode;

    public FundHoldingDetailAdapter(Activity activity, String fundCode){
        this.activity = activity;
        this.fundCode = fundCode;
    }

    /**
     * Reads columns out of order (3 to 7, 9, 11, 17 to 36). A change to the query's projection
     * must therefore keep every one of these indexes pointing at the same value.
     */
    @Override
    public void bindCursor(Cursor cur, FundDetailHolder holder) {
        holder.secondExtraView.setVisibility(View.GONE);
        holder.firstExtraView.setVisibility(View.GONE);
        holder.yieldLabel.setText(R.string.annual_rate_return);
        holder.yieldValue.setText(MoneyFormatUtil.formatPercent3(cur.getDouble(4)));
        // Two flags pick one of four status strings, and only a value of exactly 1 counts as set.
        // For example, hasBuy 1 with startSaleTime 0 shows today_can_buy, while hasBuy 2 falls
        // into the purchase branch like 0 does.
        int hasBuy = cur.getInt(6);
        int startSaleTime = cur.getInt(5);
        if (hasBuy == 1) {
            if (startSaleTime == 1) {
                holder.buyStatus.setText(R.string.month_can_buy);
            }else{
                holder.buyStatus.setText(R.string.today_can_buy);
            }
        } else {
            if (startSaleTime == 1) {
                holder.buyStatus.setText(R.string.month_can_purchase);
            } else {
                holder.buyStatus.setText(R.string.today_can_purchase);
            }
        }
        holder.incomeLabel.setText(R.string.every_ten_thousand_income);
        holder.incomeValue.setText(MoneyFormatUtil.formatAmountUnit(GarridorApp.getContext(), cur.getDouble(3)));
        holder.updateDate.setText(DateUtil.formatDate(cur.getLong(9)));
        // The application context, not the held activity, is used for the strings, colors and
        // money formatting below.
        Context context = GarridorApp.getContext();

        holder.collectionCell.setDataTitle(R.string.my_collection);
        int collectionCount = cur.getInt(18);
        // Zero collectors shows the no string. Otherwise the count, for example 12, is inserted
        // into the fund_collection_count format as the string "12".
        if (collectionCount == 0) {
            holder.collectionCell.setData(R.string.no);
        } else {
            holder.collectionCell.setData(String.format(context.getString(
                            R.string.fund_collection_count),
                            String.valueOf(collectionCount)));
        }

        holder.collectionCell.setDataTextStyle(R.style.main_gray_textsize12_text_style);

        holder.holdingDateCell.setDataTitle(R.string.day_hold_in_stock_proportion);
        holder.holdingDateCell.setData(DateUtil.formatDate(cur.getLong(17)));

        holder.managerCell.setDataTitle(R.string.fund_manager); 
        holder.managerCell.setDataTextColor(context.getResources().getColor(R.color.secondary_text_color));
        // The listener keeps this cursor and reads the manager name from column 11 when the cell
        // is tapped. That is the same column shown in the cell just below.
        holder.managerCell.setDataClickLisener(new FundManagerClickListener(this,cur));
        holder.managerCell.setData(cur.getString(11));

        holder.assetScaleCell.setDataTitle(R.string.asset_scale);
        holder.assetScaleCell.setData(MoneyFormatUtil.formatMoneyYuan(context, cur.getDouble(19)));
        // From the second pair on, each rate and rank come from adjacent columns (33 and 34, 20
        // and 21, and so on). The pairs are placed in the eight slots out of column order.
        holder.firstRateText.setText(MoneyFormatUtil.formatPercent3(cur.getDouble(7)));
        holder.firstRankText.setText(String.valueOf(cur.getInt(18)));
        holder.secondRateText.setText(MoneyFormatUtil.formatPercent3(cur.getDouble(33)));
        holder.secondRankText.setText(String.valueOf(cur.getInt(34)));
        holder.thirdRateText.setText(MoneyFormatUtil.formatPercent3(cur.getDouble(20)));
        holder.thirdRankText.setText(String.valueOf(cur.getInt(21)));
        holder.fourthRateText.setText(MoneyFormatUtil.formatPercent3(cur.getDouble(27)));
        holder.fourthRankText.setText(String.valueOf(cur.getInt(28)));
        holder.fifthRateText.setText(MoneyFormatUtil.formatPercent3(cur.getDouble(25)));
        holder.fifthRankText.setText(String.valueOf(cur.getInt(26)));
        holder.sixthRateText.setText(MoneyFormatUtil.formatPercent3(cur.getDouble(23)));
        holder.sixthRankText.setText(String.valueOf(cur.getInt(24)));
        holder.seventhRateText.setText(MoneyFormatUtil.formatPercent3(cur.getDouble(31)));
        holder.seventhRankText.setText(String.valueOf(cur.getInt(32)));
        holder.eighthRateText.setText(MoneyFormatUtil.formatPercent3(cur.getDouble(29)));
        holder.eighthRankText.setText(String.valueOf(cur.getInt(30)));

        // Any non-zero value in column 35 means collected. isCollected is kept in step with the
        // title-bar icon.
        if (cur.getLong(35) != 0) {
            holder.titleBar.setRightBtn(R.drawable.ic_aximation_fav_on);
            holder.isCollected = true;
        } else {
            holder.titleBar.setRightBtn(R.drawable.ic_fav_scale_off_btn);
            holder.isCollected = false;
        }
        
        // Column 36 follows the same rule for the follow state and isFollowed.
        if (cur.getLong(36) != 0) {
            holder.followText.setText(R.string.removefollowfor_click_button_to_remove);
            holder.isFollowed = true;
        } else {
            holder.followText.setText(R.string.focusfor_click_button_to_follow);
            holder.isFollowed = false;
        }
    }

    /**
     * Stores the given string as fundCode, the code the manager click listener forwards when
     * tapped.
     */
    @Override
    public void setTitle(String title) {
        fundCode = title;
    }
}
