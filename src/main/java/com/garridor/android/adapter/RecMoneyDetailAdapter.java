/*
 * Shows sold holdings in a list with sticky section headers. bindView fills a ProductViewHolder
 * with a liquidation line, a realised profit rate, an expected rate and a rate and label chosen by
 * product type. getHeaderId and getHeaderView both take a date chosen by column 5, so rows whose
 * formatted dates match share one header. Both header methods move the shared cursor to the asked
 * position as a side effect.
 */
package com.garridor.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.provider.UserAssertsUri;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.MoneyFormatUtil;
import com.garridor.android.widget.stickheaderlist.StickyListHeadersAdapter;

public class RecMoneyDetailAdapter extends BaseProductAdapter implements StickyListHeadersAdapter {
    private static final String TAG = "RecMoneyDetailAdapter";
    
    public RecMoneyDetailAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void bindView(View line, Context context, Cursor cursor) {
        int productType = cursor.getInt(1);
        String productName = cursor.getString(8);
        double totalDeposit = cursor.getDouble(7);
        // The expected rate is column 2 divided by the total deposit in column 7, multiplied by
        // 100 when shown. For example, 500 / 10000 = 0.05, displayed through formatPercent3(5.0).
        double expectedProfitRate = cursor.getDouble(2) / totalDeposit;
        double closedPnl = cursor.getDouble(13);
        // The realised rate is computed the same way from the closed P&L in column 13. For
        // example, 300 / 10000 = 0.03, shown as 3.
        double closedProfitRate = closedPnl / totalDeposit;
        long selledDate = cursor.getLong(12);
        double liquidate = 0;
        // Column 16 is used unless it is exactly 0, in which case column 15 is used. For example,
        // 0 and 4.2 give 4.2.
        if (cursor.getDouble(16) == 0) {            
            liquidate = cursor.getDouble(15);
        } else {
            liquidate = cursor.getDouble(16);
        }        

        ProductViewHolder holder = (ProductViewHolder) line.getTag();        
        holder.name.setText(productName);
        // This joins the sell date, the liquidation label text and deposit plus closed P&L. For
        // example, 10000 + 300 is formatted as 10300 with a money unit.
        String detail = 
                DateUtil.formatDate(selledDate)+ context.getString(R.string.liquidation_date_content)
                + MoneyFormatUtil.formatMoneyUnit(context, cursor.getDouble(7) + closedPnl);
        holder.description.setText(detail);
        holder.extraTitle.setText(R.string.recommend_profit);
        holder.extraValue.setText(MoneyFormatUtil.formatPercent3(closedProfitRate * 100));

        holder.unitTitle.setText(R.string.recommend_expected_rate);
        holder.unitValue.setText(MoneyFormatUtil.formatPercent3(expectedProfitRate * 100));
        // Each known type sets the rate title, rate and label. Every type except 100 shows the
        // liquidate value, while 100 shows column 20 under the seven-day yearly rate title. A type
        // not listed here leaves these three views as they were on the reused row.
        if (productType == 0) {
            holder.rateTitle.setText(R.string.recommend_trust_term_rate_title);
            holder.rate.setText(MoneyFormatUtil.formatPercent3(liquidate));
            holder.typeLabel.setText(R.string.recommend_deposit_amount);
        } else if (1 == productType) {
            holder.rateTitle.setText(R.string.recommend_yield_l_title);
            holder.rate.setText(MoneyFormatUtil.formatPercent3(liquidate));
            holder.typeLabel.setText(R.string.recommend_scale);
        } else if (4 == productType) {
            holder.rateTitle.setText(R.string.recommend_yield_l_title);
            holder.rate.setText(MoneyFormatUtil.formatPercent3(liquidate));
            holder.typeLabel.setText(R.string.recommend_star);
        } else if (5 == productType) {
            holder.rateTitle.setText(R.string.recommend_yield_l_title);
            holder.rate.setText(MoneyFormatUtil.formatPercent3(liquidate));
            holder.typeLabel.setText(R.string.recommend_star);
        } else if (7 == productType) {
            holder.rateTitle.setText(R.string.recommend_yield_l_title);
            holder.rate.setText(MoneyFormatUtil.formatPercent3(liquidate));
            holder.typeLabel.setText(R.string.recommend_scale);
        } else if (6 == productType) {
            holder.rateTitle.setText(R.string.recommend_yield_l_title);
            holder.rate.setText(MoneyFormatUtil.formatPercent3(liquidate));
            holder.typeLabel.setText(R.string.recommend_comp_fund_deposit_amount);     
        } else if (2 == productType) {
            holder.rateTitle.setText(R.string.recommend_yield_l_title_p2p_loan);
            holder.rate.setText(MoneyFormatUtil.formatPercent3(liquidate));
            holder.typeLabel.setText(R.string.recommend_scale);     
        } else if (3 == productType) {
            holder.rateTitle.setText(R.string.recommend_trust_term_rate_title);
            holder.rate.setText(MoneyFormatUtil.formatPercent3(liquidate));
            holder.typeLabel.setText(R.string.recommend_deposit_amount);
        } else if (100 == productType) {
            holder.rateTitle.setText(R.string.seven_day_year_rate_v2);
            holder.rate.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(20)));
            holder.typeLabel.setText(R.string.recommend_deposit_amount);
        }
        
        holder.date.setVisibility(View.GONE);
    }


    @Override
    public long getHeaderId(int position) {
        long idLong = 0;
        Cursor cursor = getCursor();
        if(cursor != null) {
            // The return value of moveToPosition is not checked, so the position must be inside
            // the cursor's range.
            cursor.moveToPosition(position);
            int assertType = cursor.getInt(5);
            // Types for which isNotTypeOne is true use the sell date in column 12, and the others
            // use column 3. getHeaderView makes the same choice, so a header's id and its text
            // agree.
            if(UserAssertsUri.isNotTypeOne(assertType)) {                                    
                idLong = DateUtil.formatDate(cursor.getLong(12)).hashCode();                
            }else{
                idLong = DateUtil.formatDate(cursor.getLong(3)).hashCode();                
            }
            LogUtil.info(TAG, "position=" + cursor.getPosition() + "; id=" + idLong);
        }
        return idLong;
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        RecMoneyDetailViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new RecMoneyDetailViewHolder(this);
            // mContext is the context held by the CursorAdapter base class.
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.recmoney_detail_list_section, parent, false);
            viewHolder.header = (TextView) convertView.findViewById(R.id.header);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecMoneyDetailViewHolder) convertView.getTag();
        }
        // set header text
        Cursor cursor = getCursor();
        if (cursor != null) {
            cursor.moveToPosition(position);
            int assertType = cursor.getInt(5);
            if (UserAssertsUri.isNotTypeOne(assertType)) {
                viewHolder.header.setText(DateUtil.formatDate(cursor
                        .getLong(12)));
            } else {
                viewHolder.header.setText(DateUtil.formatDate(cursor
                        .getLong(3)));
            }
        }
        return convertView;
    }

}
