/*
 * Binds one money fund's detail row to the shared FundDetailHolder. bindCursor fills the headline
 * rate, trading status, scale, date, rank, founding date, manager, size and the eight period
 * rates. It then sets the collect and assets controls from two timestamps and records both flags
 * on the holder. The manager item gets a click listener that holds this adapter and the cursor
 * itself.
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
 * Fills the fund detail from one row of GarriDorContract.MonetaryQuery.PROJECTION_DETAIL; every
 * column is read by fixed index.
 */
public class MonetaryFundDetailAdapter implements IFundDetailAdapter {

    Activity activity;
    String fundName;
    public MonetaryFundDetailAdapter(Activity activity ,String fundName){
        this.activity = activity;
        this.fundName= fundName;
    }
    @Override
    public void bindCursor(Cursor cursor, FundDetailHolder fviewHolder) {
        // A money fund has no net value, so the extra layout and view stay hidden.
        fviewHolder.extraLayout.setVisibility(View.GONE);
        fviewHolder.extraView.setVisibility(View.GONE);
        fviewHolder.rateTitleText.setText(R.string.seven_day_income);
        // Column 4 is the seven-day rate, formatted with formatPercent3.
        fviewHolder.rateText.setText(MoneyFormatUtil.formatPercent3(cursor
                .getDouble(4)));
        // Column 5 is the subscription status and column 6 the redemption status; 1 is paused.
        int tradeStatus = cursor.getInt(6);
        int purchaseStatus = cursor.getInt(5);
        // Example: redemption 1 with subscription 1 shows pause_all; redemption 1 alone shows
        // suspend_redeem; subscription 1 alone shows pause_purchase; any other pair shows
        // normal_status.
        if (tradeStatus == 1) {
            if (purchaseStatus == 1) {
                fviewHolder.statusText.setText(R.string.pause_all);
            } else {
                fviewHolder.statusText.setText(R.string.suspend_redeem);
            }
        } else {
            if (purchaseStatus == 1) {
                fviewHolder.statusText.setText(R.string.pause_purchase);
            } else {
                fviewHolder.statusText.setText(R.string.normal_status);
            }
        }

        fviewHolder.scaleTitleText.setText(R.string.million_income);
        // Column 3 goes in the scale slot under the million_income title, formatted with
        // formatAmountUnit.
        fviewHolder.scaleText.setText(MoneyFormatUtil.formatAmountUnit(
                GarridorApp.getContext(), cursor.getDouble(3)));
        // Column 12 is the date shown beside the rate.
        fviewHolder.dateText.setText(DateUtil.formatDate(cursor.getLong(12)));

        Context context = GarridorApp.getContext();
        fviewHolder.voteView.setDataTitle(R.string.from_year_on_rank_title);
        // Column 10 is the from-year-on rank; 0 means no rank and shows no_data_now, while a value
        // such as 5 fills rank_text with "5".
        int rank = cursor.getInt(10);
        if (rank == 0) {
            fviewHolder.voteView.setData(R.string.no_data_now);
        } else {
            fviewHolder.voteView.setData(String.format(
                    context.getString(R.string.rank_text),
                    String.valueOf(rank)));
        }
        fviewHolder.voteView.setDataTextStyle(R.style.main_dark_textsize12_text_style);

        fviewHolder.foundedView.setDataTitle(R.string.found_time);
        // Column 9 holds the founding time.
        fviewHolder.foundedView.setData(DateUtil.formatDate(cursor.getLong(9)));
        fviewHolder.managerView.setDataTitle(R.string.fund_manager);
        fviewHolder.managerView
                .setDataTextColor(context.getResources().getColor(R.color.primary_text_color));
        // Column 13 is the manager's name; the click listener receives this adapter and the same
        // cursor.
        fviewHolder.managerView.setData(cursor.getString(13));
        fviewHolder.managerView.setDataClickLisener(new MonetaryFundDetailClickListener(this,
                cursor));

        fviewHolder.assetsView.setDataTitle(R.string.fund_size);
        // Column 14 is the fund size, formatted in yuan.
        fviewHolder.assetsView.setData(MoneyFormatUtil.formatMoneyYuan(context,
                cursor.getDouble(14)));

        // Rows 1 to 8: from year on, week, month, three months, six months, one, two and three
        // years; each rate column is followed by its rank column.
        fviewHolder.periodRateText1.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(7)));
        // Row 1 reuses the rank from column 10 and the rate from column 7, so it agrees with the
        // rank item above.
        fviewHolder.periodRankText1.setText(String.valueOf(cursor.getInt(10)));
        // The column pairs are not in row order: the week uses 27/28, the month 15/16 and three
        // years 23/24.
        fviewHolder.periodRateText2.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(27)));
        fviewHolder.periodRankText2.setText(String.valueOf(cursor.getInt(28)));
        fviewHolder.periodRateText3.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(15)));
        fviewHolder.periodRankText3.setText(String.valueOf(cursor.getInt(16)));
        fviewHolder.periodRateText4.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(21)));
        fviewHolder.periodRankText4.setText(String.valueOf(cursor.getInt(22)));
        fviewHolder.periodRateText5.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(19)));
        fviewHolder.periodRankText5.setText(String.valueOf(cursor.getInt(20)));
        fviewHolder.periodRateText6.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(17)));
        fviewHolder.periodRankText6.setText(String.valueOf(cursor.getInt(18)));
        fviewHolder.periodRateText7.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(25)));
        fviewHolder.periodRankText7.setText(String.valueOf(cursor.getInt(26)));
        fviewHolder.periodRateText8.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(23)));
        fviewHolder.periodRankText8.setText(String.valueOf(cursor.getInt(24)));
        // Column 29 (fav_time) non-zero means collected, column 30 (buy_time) means in the assets.
        if (cursor.getLong(29) != 0) {
            fviewHolder.titleBar.setRightBtn(R.drawable.collect_selector);
            // Each flag is set alongside its image, so the holder's state always matches what is
            // shown.
            fviewHolder.isCollected = true;
        } else {
            fviewHolder.titleBar.setRightBtn(R.drawable.uncollect_selector);
            fviewHolder.isCollected = false;
        }
        if (cursor.getLong(30) != 0) {
            fviewHolder.toggleText.setText(R.string.edit_asserts);
            fviewHolder.isFollowed = true;
        } else {
            fviewHolder.toggleText.setText(R.string.add_2_asserts);
            fviewHolder.isFollowed = false;
        }
    }
    @Override
    public void setTitle(String title){
        // Only replaces the stored name; nothing that is already bound is redrawn.
        this.fundName = title;
    }
}
