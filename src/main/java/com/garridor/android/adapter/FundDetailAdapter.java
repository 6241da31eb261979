/*
 * Fills a FundDetailHolder from one fund cursor row. bindCursor reads fixed column indexes and
 * formats rates, amounts and dates through MoneyFormatUtil and DateUtil. From these it sets the
 * status, rank, founding date, manager, fund size and eight period rate/rank pairs. The manager
 * entry gets a FundDetailClickListener that holds this adapter and the same cursor. That listener
 * reads fundName, which setTitle can replace later. The holder's isCollected and isFollowed flags
 * are set to match the buttons drawn for them.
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

public class FundDetailAdapter implements IFundDetailAdapter {

    /**
     * Package-visible so FundDetailClickListener can read the activity and the current name when
     * the manager entry is clicked.
     */
    Activity activity;
    String fundName;
    public FundDetailAdapter(Activity activity ,String fundName){
        this.activity = activity;
        this.fundName= fundName;
    }
    @Override
    public void bindCursor(Cursor cursor, FundDetailHolder fviewHolder) {
        // The extra layout and view are hidden for every fund this adapter binds.
        fviewHolder.extraLayout.setVisibility(View.GONE);
        fviewHolder.extraView.setVisibility(View.GONE);
        fviewHolder.rateTitleText.setText(R.string.seven_day_income);
        fviewHolder.rateText.setText(MoneyFormatUtil.formatPercent3(cursor
                .getDouble(4)));
        // Columns 6 and 5 are treated as flags where only the value 1 counts. Both at 1 shows
        // pause_all. Only column 6 at 1 shows suspend_redeem. Only column 5 at 1 shows
        // pause_purchase. Neither at 1 shows normal_status.
        int tradeStatus = cursor.getInt(6);
        int purchaseStatus = cursor.getInt(5);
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
        fviewHolder.scaleText.setText(MoneyFormatUtil.formatAmountUnit(
                GarridorApp.getContext(), cursor.getDouble(3)));
        fviewHolder.dateText.setText(DateUtil.formatDate(cursor.getLong(9)));

        // The application context, not the activity, supplies strings, resources and unit
        // formatting below.
        Context context = GarridorApp.getContext();
        fviewHolder.voteView.setDataTitle(R.string.from_year_on_rank_title);
        // A rank of 0 means no rank, so no_data_now is shown. Any other value fills rank_text, so
        // a rank of 12 fills the format with "12".
        int vote = cursor.getInt(16);
        if (vote == 0) {
            fviewHolder.voteView.setData(R.string.no_data_now);
        } else {
            fviewHolder.voteView.setData(String.format(
                    context.getString(R.string.rank_text),
                    String.valueOf(vote)));
        }
        fviewHolder.voteView.setDataTextStyle(R.style.main_dark_textsize12_text_style);

        fviewHolder.foundedView.setDataTitle(R.string.found_time);
        fviewHolder.foundedView.setData(DateUtil.formatDate((Long.valueOf(cursor
                .getLong(15)))));
        fviewHolder.managerView.setDataTitle(R.string.fund_manager);
        fviewHolder.managerView
                .setDataTextColor(context.getResources().getColor(R.color.primary_text_color));
        fviewHolder.managerView.setData(cursor.getString(11));
        // The listener keeps this cursor and reads column 11 only when clicked. The cursor must
        // therefore still be open and on this fund's row at that time.
        fviewHolder.managerView.setDataClickLisener(new FundDetailClickListener(this,
                cursor));

        fviewHolder.assetsView.setDataTitle(R.string.fund_size);
        fviewHolder.assetsView.setData(MoneyFormatUtil.formatMoneyYuan(context,
                cursor.getDouble(17)));

        // Each period row pairs a rate column with the next column as its rank. The first pair
        // instead uses column 7 with column 16, the same rank shown in the vote view. The
        // remaining pairs are not in column order, for example 30/31 comes before 18/19.
        fviewHolder.periodRateText1.setText(MoneyFormatUtil
                .formatPercent3(cursor.getDouble(7)));
        fviewHolder.periodRankText1.setText(String.valueOf(cursor.getInt(16)));

        fviewHolder.periodRateText2.setText(MoneyFormatUtil.formatPercent3(cursor
                .getDouble(30)));
        fviewHolder.periodRankText2.setText(String.valueOf(cursor.getInt(31)));

        fviewHolder.periodRateText3.setText(MoneyFormatUtil.formatPercent3(cursor
                .getDouble(18)));
        fviewHolder.periodRankText3.setText(String.valueOf(cursor.getInt(19)));

        fviewHolder.periodRateText4.setText(MoneyFormatUtil.formatPercent3(cursor
                .getDouble(24)));
        fviewHolder.periodRankText4.setText(String.valueOf(cursor.getInt(25)));

        fviewHolder.periodRateText5.setText(MoneyFormatUtil.formatPercent3(cursor
                .getDouble(22)));
        fviewHolder.periodRankText5.setText(String.valueOf(cursor.getInt(23)));

        fviewHolder.periodRateText6.setText(MoneyFormatUtil.formatPercent3(cursor
                .getDouble(20)));
        fviewHolder.periodRankText6.setText(String.valueOf(cursor.getInt(21)));

        fviewHolder.periodRateText7.setText(MoneyFormatUtil.formatPercent3(cursor
                .getDouble(28)));
        fviewHolder.periodRankText7.setText(String.valueOf(cursor.getInt(29)));

        fviewHolder.periodRateText8.setText(MoneyFormatUtil.formatPercent3(cursor
                .getDouble(26)));
        fviewHolder.periodRankText8.setText(String.valueOf(cursor.getInt(27)));
        // A non-zero column 32 means collected. isCollected must match the drawn button, so both are
        // set together.
        if (cursor.getLong(32) != 0) {
            fviewHolder.titleBar.setRightBtn(R.drawable.collect_selector);
            fviewHolder.isCollected = true;
        } else {
            fviewHolder.titleBar.setRightBtn(R.drawable.uncollect_selector);
            fviewHolder.isCollected = false;
        }
        // Works like the collected check: nonzero column 33 means followed, and toggleText and
        // isFollowed are set together.
        if (cursor.getLong(33) != 0) {
            fviewHolder.toggleText.setText(R.string.edit_asserts);
            fviewHolder.isFollowed = true;
        } else {
            fviewHolder.toggleText.setText(R.string.add_2_asserts);
            fviewHolder.isFollowed = false;
        }
    }
    /**
     * setTitle only replaces fundName and does not rebind the views. A later manager click still
     * passes the new name, because the listener reads adapter.fundName at click time.
     */
    @Override
    public void setTitle(String title){
        this.fundName = title;
    }
}
