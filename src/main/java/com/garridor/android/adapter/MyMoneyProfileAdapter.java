/*
 * Binds cursor rows to mine_money_product_profile_item views: a title, a money amount, an
 * ISO-formatted date and a percentage rate. newView looks up the four TextViews once and stores
 * them in a holder tag. bindView then fills them from columns 2, 5, 6 and 4.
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
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.MoneyFormatUtil;

public class MyMoneyProfileAdapter extends CursorAdapter {

    private static final String TAG = "MineMoneyProfileAdapter";

    public MyMoneyProfileAdapter(Context context) {
        // No initial cursor and no auto-requery; rows appear once a cursor is supplied.
        super(context, null, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        MyMoneyProfileViewHolder holder = (MyMoneyProfileViewHolder)view.getTag();
        double rate = cursor.getDouble(4);
        long date = cursor.getLong(6);
        // Column 5 is read as a long and widened to double, so any fractional part stored there is
        // lost before formatting; for example, 12.7 arrives as 12.0.
        double amount = cursor.getLong(5);
        holder.titleText.setText(cursor.getString(2));
        holder.amountText.setText(MoneyFormatUtil.formatMoneyUnit(context, amount));
        // Column 6 is passed to formatDateIso unchanged.
        holder.dateText.setText(DateUtil.formatDateIso(date));
        holder.rateText.setText(MoneyFormatUtil.formatPercent3(rate));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        MyMoneyProfileViewHolder holder = new MyMoneyProfileViewHolder(this);
        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.mine_money_product_profile_item, null);
        holder.titleText = (TextView)view.findViewById(R.id.title);
        holder.amountText = (TextView)view.findViewById(R.id.buy_money);
        holder.dateText = (TextView)view.findViewById(R.id.date);
        holder.rateText = (TextView)view.findViewById(R.id.product_profile);
        view.setTag(holder);
        return view;
    }
}
