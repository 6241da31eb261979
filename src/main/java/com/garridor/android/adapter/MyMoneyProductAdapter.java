/*
 * Binds cursor rows to mine_money_product_done_item views. Each row's title comes from column 2,
 * and the value in column 3 is formatted according to column 7. newView inflates a fresh layout
 * and caches both TextViews in a holder tag that bindView reads back.
 */
package com.garridor.android.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.util.MoneyFormatUtil;

public class MyMoneyProductAdapter extends CursorAdapter {

    private static final String TAG = "MineMoneyProduct";

    public MyMoneyProductAdapter(Context context) {
        // No initial cursor and no auto-requery; rows appear once a cursor is supplied.
        super(context, null, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        MyMoneyProductViewHolder holder = (MyMoneyProductViewHolder)view.getTag();
        holder.titleText.setText(cursor.getString(2));
        int category = cursor.getInt(7);
        double amount = cursor.getDouble(3);
        // Category 0 formats column 3 as an amount with unit, and any other category formats it as
        // a percentage, e.g. category 2 shows column 3 through formatPercent3.
        if (category == 0) {
            holder.amountText.setText(MoneyFormatUtil.formatAmountUnit(context, amount));
        } else {
            holder.amountText.setText(MoneyFormatUtil.formatPercent3(amount));
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        MyMoneyProductViewHolder holder = new MyMoneyProductViewHolder(this);
        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent for every new row; recycled rows reuse it through
        // bindView.
        View view = inflater.inflate(R.layout.mine_money_product_done_item, null);
        holder.titleText = (TextView)view.findViewById(R.id.title);
        holder.amountText = (TextView)view.findViewById(R.id.product_profile);
        view.setTag(holder);
        return view;
    }

}
