/*
 * Binds one favorited product row into a ProductViewHolder. bindView reads the type, name, date,
 * rate, amount, money and subType from fixed columns. It then picks the titles, formats and risk
 * label by type: 0, a supported equity category, 2, or 3. For type 3, subType decides in the same
 * way a top-level type would. Profit since favoriting compares money against a base of 10000, and
 * totalText is always hidden.
 */
package com.garridor.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.garridor.android.R;
import com.garridor.android.provider.EquityFundUri;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.MoneyFormatUtil;

public class UserFavAdapter extends BaseProductAdapter {

    private static final String TAG = "RecommendAdapter";
    
    /**
     * Base for the profit percent. For example, money 10500 gives (10500 - 10000) / 10000 * 100 =
     * 5, which is formatted by createDecimalFormat with "%" appended.
     */
    private static final double DEFAULT_MONEY = 10000;

    public UserFavAdapter(Activity activity) {
        super(activity);
    }

    @Override
	public void bindView(View view, Context context, Cursor cursor) {
    	int type = cursor.getInt(1);
    	String name = cursor.getString(6);
    	long date = cursor.getLong(5);
    	double rate = cursor.getDouble(2);
    	
		double amount = cursor.getDouble(3);
		double money = cursor.getDouble(4);
		int subType = cursor.getInt(9);

		// The row view must carry a ProductViewHolder as its tag, or this cast throws.
		ProductViewHolder holder = (ProductViewHolder)view.getTag();
		holder.nameText.setText(name);
		holder.dateText.setText(DateUtil.formatDate(date) +
		        context.getString(R.string.collect));	
		
		double profit = (money-DEFAULT_MONEY)/DEFAULT_MONEY * 100;
		
		// Branch order matters: a type accepted by both isSupportedCategory and a later literal
		// check for 2 or 3 takes the equity branch. Type 0 formats amount as money with a unit,
		// while the equity and type 2 branches format it as a percent.
		if(type == 0) {
		    holder.rateTitleText.setText(R.string.seven_day_income);
		    holder.amountTitleText.setText(R.string.million_income);
		    holder.profitTitleText.setText(R.string.from_fav_time_profile);
		    holder.rateText.setText(MoneyFormatUtil.formatPercent3(rate));
		    holder.amountText.setText(MoneyFormatUtil.formatAmountUnit(context, amount));
		    holder.profitText.setText(MoneyFormatUtil.createDecimalFormat().format(profit) + "%");
		    holder.riskText.setText(R.string.low_risk);
		    
		} else if(EquityFundUri.isSupportedCategory(type)) {
	        holder.rateTitleText.setText(R.string.daily_profile);
	        holder.amountTitleText.setText(R.string.from_year_on_profile);
	        holder.profitTitleText.setText(R.string.from_fav_time_profile);
	        holder.rateText.setText(MoneyFormatUtil.formatPercent3(rate));
	        holder.amountText.setText(MoneyFormatUtil.formatPercent3(amount));
	        holder.profitText.setText(MoneyFormatUtil.createDecimalFormat().format(profit) + "%");
	        setOpenFundRisk(holder, type);
	    } else if(2 == type) {
	        holder.rateTitleText.setText(R.string.annualized_rate);
	        holder.amountTitleText.setText(R.string.p2p_progress);
	        holder.profitTitleText.setText(R.string.from_fav_time_profile);
	        holder.rateText.setText(MoneyFormatUtil.formatPercent3(rate));
	        holder.amountText.setText(MoneyFormatUtil.formatPercent3(amount));
	        holder.profitText.setText(MoneyFormatUtil.createDecimalFormat().format(profit) + "%");
	        holder.riskText.setText(R.string.high_risk);
	    }else if(3 == type){
		    // A subType that is neither 0 nor a supported category sets nothing, as does a type
		    // that matches no branch. In both cases the titles, rate, amount, profit and risk
		    // texts keep whatever they held before this call.
		    if(subType == 0) {
		        holder.rateTitleText.setText(R.string.seven_day_income);
		        holder.amountTitleText.setText(R.string.million_income);
		        holder.profitTitleText.setText(R.string.from_fav_time_profile);
		        holder.rateText.setText(MoneyFormatUtil.formatPercent3(rate));
		        holder.amountText.setText(MoneyFormatUtil.formatAmountUnit(context, amount));
		        holder.profitText.setText(MoneyFormatUtil.createDecimalFormat().format(profit) + "%");
		        holder.riskText.setText(R.string.low_risk);
		    } else if(EquityFundUri.isSupportedCategory(subType)) {
		        holder.rateTitleText.setText(R.string.daily_profile);
		        holder.amountTitleText.setText(R.string.from_year_on_profile);
		        holder.profitTitleText.setText(R.string.from_fav_time_profile);		        
		        holder.rateText.setText(MoneyFormatUtil.formatPercent3(rate));
		        holder.amountText.setText(MoneyFormatUtil.formatPercent3(amount));
		        holder.profitText.setText(MoneyFormatUtil.createDecimalFormat().format(profit) + "%");
		        setOpenFundRisk(holder, subType);
		    }
		}
		// Hidden for favorites; UserProfileAdapter shows this field instead.
		holder.totalText.setVisibility(View.GONE);
    }

    /**
     * Maps a category to a risk label: 1, 7 and 9 are high, 4 and 5 are middle, and 6 is
     * preservation. Any other value leaves riskText unchanged.
     */
    private void setOpenFundRisk(ProductViewHolder holder, int subType) {
        if(1 == subType) {
            holder.riskText.setText(R.string.high_risk);
        } else if(4 == subType || 
                5 == subType) {
            holder.riskText.setText(R.string.middle_risk);
        } else if(7 == subType || 
                9 == subType) {
            holder.riskText.setText(R.string.high_risk);
        } else if(6 == subType) {
            holder.riskText.setText(R.string.preservation);
        }
    }

}
