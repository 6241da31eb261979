/*
 * Fills the shared product row with bond data: title, minimum bid rate, actual rate, cycle, a
 * rating derived from a score, held amount and remaining holding time. The remaining time is
 * worked out from a timestamp column against the current clock on every bind, so it changes as the
 * list is redrawn.
 */
package com.garridor.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.garridor.android.R;
import com.garridor.android.provider.quora.BondsUris;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.MoneyFormatUtil;

/**
 * @cmt 银行债列表adapter
 */
public class BondsAdapter extends BaseProductAdapter {

    private static final String TAG = BondsAdapter.class.getSimpleName();

    public BondsAdapter(Activity context) {
        super(context);
        
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ProductViewHolder holder = (ProductViewHolder) view.getTag();
        holder.titleText.setText(cursor.getString(13));
        
        int labelResId = R.string.bonds_min_bid_rate;
        holder.firstLabel.setText(labelResId);
        holder.firstValue.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(18)));

        labelResId = R.string.bonds_actual_rate;
        holder.secondLabel.setText(labelResId);
        holder.secondValue.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(7)));

        holder.thirdValue.setText(cursor.getString(19));
        labelResId = R.string.bonds_cycle;
        holder.thirdLabel.setText(labelResId);
        
        
        // The rating label comes from BondsUris.scoreToRating applied to the score in column 20.
        holder.riskText.setText(BondsUris.scoreToRating(cursor.getInt(20)));

        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.hold_amount));
        sb.append(":");
        // Column 5 is the held amount, formatted with a unit and placed after the localized label
        // and a colon.
        sb.append(MoneyFormatUtil.formatAmountUnit(context, cursor.getDouble(5)));
        holder.modeText.setText(sb.toString());
        
        // Column 8 is treated as seconds since the epoch, and the long division truncates to whole
        // days before the result becomes a double; for example, 90000 seconds left gives 1 day.
        double days = (cursor.getLong(8) - System.currentTimeMillis()/1000)/ (24 * 60 * 60);
        // A past date gives a negative count, such as -1 for -90000 seconds, which is clamped to
        // 0.
        if(days < 0) {
            days = 0;
        }
        
        sb = new StringBuilder();
        sb.append(context.getString(R.string.hold_left_days));
        sb.append(":");
        sb.append(DateUtil.formatYearsDays(context, (int)days));
        
        holder.dateText.setText(sb.toString());
    }

    
    private String getBondRate(int rate) {
        return "";
    }
}
