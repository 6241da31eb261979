/*
 * Cursor-backed list adapter for asset ranking rows. newView inflates a row, caches its four text
 * views in a UserAssertRankHolder and stores that holder as the row's tag. bindView fills those
 * views from cursor columns 1 to 3. The column-2 rate is shown as a percentage and, when the day
 * count since the column-1 time is nonzero, it is also compounded into an annualized income
 * figure.
 */
package com.garridor.android.adapter.rank;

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
import com.garridor.android.util.OffsetUtil;

public class UserAssertRankAdapter extends CursorAdapter {
    
    private static final String TAG = "UserAssertRankActivity";

	private LayoutInflater mInflater;
	
	public UserAssertRankAdapter(Context context) {
		// The adapter starts with no cursor and with auto-requery off, so rows appear only after a
		// cursor is supplied later.
		super(context, null, false);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		UserAssertRankHolder holder = (UserAssertRankHolder) view.getTag();
        holder.dateText.setText(String.format(context.getString(R.string.date_ago),
                OffsetUtil.offsetFromBase(cursor.getLong(3))));
        
        // Column 1 holds seconds, so it is multiplied by 1000 before being passed to the
        // millisecond-based date helpers.
        int days = DateUtil.daysSince(context, cursor.getLong(1) * 1000);
        holder.periodText.setText(DateUtil.formatDaysAgo(context, cursor.getLong(1) * 1000)
                                        + context.getString(R.string.day));
        
        double rate = cursor.getDouble(2);
        holder.rateText.setText(String.valueOf(MoneyFormatUtil.formatPercent3(rate * 100)));
        // With zero days the exponent 365.0 / days would be infinite, so the no-data text is shown
        // instead of a figure.
        if (0 == days) {
            holder.incomeText.setText(context.getString(R.string.no_data));
        } else {
            // Compounds the period rate over a year. For example, a rate of 0.01 over 73 days
            // gives 1.01^5 - 1, about 0.0510, and dividing by 0.0035 gives about 14.57.
            double yearsInterest = (Math.pow(1 + rate, 365.0 / days) - 1) / 0.0035;
            // A result of exactly zero is shown without the per-thousand suffix.
            if (0 != yearsInterest) {
                holder.incomeText.setText(MoneyFormatUtil.formatDecimal2OrDash(yearsInterest) + context.getString(R.string.per_thousand));
            } else {
                holder.incomeText.setText(MoneyFormatUtil.formatDecimal2OrDash(yearsInterest));
            }
             
        }
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View v = mInflater.inflate(R.layout.assert_rank_item, null);
		
		// The holder goes into the view tag so bindView can reach the views without calling
		// findViewById for every row.
		UserAssertRankHolder holder = new UserAssertRankHolder(this);
		holder.periodText = (TextView) v.findViewById(R.id.period_text);
		holder.rateText = (TextView) v.findViewById(R.id.rate_text);
		holder.incomeText = (TextView) v.findViewById(R.id.income_text);
		holder.dateText = (TextView) v.findViewById(R.id.date_text);

		v.setTag(holder);
		
		return v;
	}

}
