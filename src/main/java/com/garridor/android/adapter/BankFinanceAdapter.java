/*
 * Fills the shared product row from BaseProductAdapter with bank wealth-product data: title, yield
 * rate, income cycle, amount, risk level, return mode and end date. Each value is read by a fixed
 * cursor column index. Two private lookups turn the risk and return-mode codes into string
 * resource IDs, and both fall back to an unknown label.
 */
package com.garridor.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.garridor.android.R;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.MoneyFormatUtil;

/**
 * @cmt 银行理财产品adapter
 */
public class BankFinanceAdapter extends BaseProductAdapter {

    private static final String TAG = BankFinanceAdapter.class.getSimpleName();

    public BankFinanceAdapter(Activity context) {
        super(context);
        
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ProductViewHolder holder = (ProductViewHolder) view.getTag();
        holder.titleText.setText(cursor.getString(3));
        
        // Labels are set on each bind rather than in the layout, because
        // BaseProductAdapter.newView builds the same row for every product adapter.
        int labelResId = R.string.bank_finance_yield_rate;
        holder.firstLabel.setText(labelResId);
        holder.firstValue.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(7)));

        labelResId = R.string.bank_finance_income_cycle;
        holder.secondLabel.setText(labelResId);
        holder.secondValue.setText(cursor.getString(6));

        holder.thirdValue.setText(cursor.getString(5));
        labelResId = R.string.bank_finance_amount;
        holder.thirdLabel.setText(labelResId);
        
        // The risk code comes from column 13 and the return-mode code from column 8.
        holder.riskText.setText(getRiskLevel(cursor.getInt(13)));

        holder.modeText.setText(getReturnGetMode(cursor.getInt(8)));
        
        // Column 10 is formatted as a date and followed by the end-of-holding suffix string.
        String date = DateUtil.formatDate(cursor.getLong(10)) + context.getString(R.string.end_holding_date);
        holder.dateText.setText(date);
    }

    /**
     * Maps risk codes 1 to 5 onto the risk level strings a to e; any other value, such as 0, gives
     * the unknown label.
     */
    private int getRiskLevel(int riskLevel) {
        switch (riskLevel) {
        case 1:
            return R.string.risk_level_a;
        case 2:
            return R.string.risk_level_b;
        case 3:
            return R.string.risk_level_c;
        case 4:
            return R.string.risk_level_d;
        case 5:
            return R.string.risk_level_e;
        }
        return R.string.unknow;
    }

    /**
     * Codes 1, 2 and 3 pick the hold-close, hold-anytime and by-step return modes, and any other
     * code gives the unknown label.
     */
    private int getReturnGetMode(int mode) {
        switch (mode) {
        case 1:
            return R.string.return_mode_hold_close;
        case 2:
            return R.string.return_mode_hold_anytime;
        case 3:
            return R.string.return_mode_hold_by_step;
        }
        return R.string.unknow;
    }

}
