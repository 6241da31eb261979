/*
 * Fills a product row for P2P loan cursor rows, using the ProductViewHolder stored as the row
 * view's tag. The name, rate, unit, a term description chosen by day count, an amount and a date
 * come from fixed columns, and the type label is always the scale text.
 */
package com.garridor.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.garridor.android.R;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.MoneyFormatUtil;

public class P2PLoanAdapter extends BaseProductAdapter {
    
    private static final String TAG = "P2PLoanAdapter";
    
    public P2PLoanAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void bindView(View line, Context context, Cursor cursor) {
        ProductViewHolder holder = (ProductViewHolder) line.getTag();
        
        // Column 1 is passed to buildTitle, but buildTitle does not use that argument, so the
        // title is the column 3 name unchanged.
        int productId = cursor.getInt(1);
        String fullName = buildTitle(cursor.getString(3),
                productId);
        holder.name.setText(fullName);      
        holder.rateTitle.setText(R.string.recommend_yield_l_title_p2p_loan);
        holder.rate.setText(MoneyFormatUtil.formatPercent3(
                cursor.getDouble(4)));        
        holder.unitTitle.setText(R.string.recommend_unitn_p2p_loan);        
        holder.unitValue.setText(cursor.getString(2));
        
        // Column 5 is a day count. Values below 30 are formatted as days and values of 30 or more
        // go through formatMonths. For example, 15 uses formatDays and 90 uses formatMonths.
        int valueDate = cursor.getInt(5);
        if (valueDate < 30) {
            holder.description.setText(MoneyFormatUtil.formatDays(context, valueDate));
        } else {
            holder.description.setText(MoneyFormatUtil.formatMonths(context, valueDate));
        }
        
        holder.extraTitle.setText(R.string.recommend_trusty_money_p2p_loan);
        holder.extraValue.setText(MoneyFormatUtil.formatMoneyUnit(context,
                cursor.getDouble(6)));
        holder.typeLabel.setText(R.string.recommend_scale);
        holder.date.setText(DateUtil.formatDate(cursor.getLong(10)));
    }

    /**
     * Appends productName to an empty StringBuffer and returns its text. A null name therefore
     * comes back as the string "null".
     */
    private String buildTitle(String productName, int productType) {
        StringBuffer bufferTitle = new StringBuffer();

        bufferTitle.append(productName);
        return bufferTitle.toString();
    }
}
