/*
 * Fills a row for the panic-money list from fixed cursor columns, using the ProductViewHolder tag
 * on the row. It shows a fixed description and, as the extra value, a time from column 2 formatted
 * as hour and minute. It hides the date and type label.
 */
package com.garridor.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.garridor.android.R;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.MoneyFormatUtil;

public class PanicMoneyAdapter extends BaseProductAdapter {
    
    private static final String TAG = "PanicMoneyAdapter";
    
    public PanicMoneyAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void bindView(View line, Context context, Cursor cursor) {
        ProductViewHolder holder = (ProductViewHolder) line.getTag();        
        holder.name.setText(cursor.getString(7));
        holder.rateTitle.setText(R.string.recommend_yield_l_title_p2p_loan);
        holder.rate.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(5)));     
        holder.unitTitle.setText(R.string.recommend_unitn_p2p_loan);
        holder.unitValue.setText(cursor.getString(4));
        holder.description.setText(R.string.recommend_panic_money);
        holder.extraTitle.setText(R.string.expect_open_date);
        // Column 2 is given straight to formatHourMinute with no conversion, unlike the
        // second-based columns in the journal and recommend adapters.
        holder.extraValue.setText(DateUtil.formatHourMinute(cursor.getLong(2)));
        // GONE removes the date and type label from the layout, so they take no space in this row
        // type.
        holder.date.setVisibility(View.GONE);
        holder.typeLabel.setVisibility(View.GONE);
    }
}
