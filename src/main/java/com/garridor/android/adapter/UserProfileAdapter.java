/*
 * Binds one held product row into a ProductViewHolder, reading columns at different positions from
 * UserFavAdapter. Profit is amount minus principal. The amount line shows interest, titled with a
 * relative date from a seconds timestamp. The rate title, rate and risk label depend on type and,
 * for type 3, on subType. totalText is shown with the full amount.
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

public class UserProfileAdapter extends BaseProductAdapter {

   public UserProfileAdapter(Activity activity) {
        super(activity);
    }

    @Override
	public void bindView(View view, Context context, Cursor cursor) {
    	int type = cursor.getInt(6);
	    String name = cursor.getString(8);
	    double interest = cursor.getDouble(3);
	    double amount = cursor.getDouble(9);
	    long date = cursor.getLong(2);
	    
	    double rate = cursor.getDouble(4);
	    int subType = cursor.getInt(16);
	    double principal = cursor.getDouble(1);
	    
		// The row view must carry a ProductViewHolder as its tag, or this cast throws.
		final ProductViewHolder holder = (ProductViewHolder)view.getTag();
		holder.nameText.setText(name);
		holder.dateText.setText(DateUtil.formatDate(date) +
		        context.getString(R.string.buy));
		
		holder.profitTitleText.setText(R.string.total_asserts_profile);
	    // For example, amount 10500 and principal 10000 give 500, formatted through
	    // formatMoneyUnit.
	    holder.profitText.setText(MoneyFormatUtil.formatMoneyUnit(context, amount - principal));
	    
	    // timestamp column is in seconds
	    long profitTimestamp = cursor.getLong(11);
	    // Multiplying by 1000L turns seconds into the milliseconds formatRelativeDate is given, so
	    // 60 becomes 60000. The long literal keeps the product in long arithmetic.
	    String profitDate = DateUtil.formatRelativeDate(context, profitTimestamp * 1000L);
		holder.amountTitleText.setText(profitDate);		
	    holder.amountText.setText(MoneyFormatUtil.formatMoneyUnit(context, interest));
		
		// Only the rate title, rate and risk label vary by type, since the profit and amount lines
		// are already set for every row. A type or subType matching no branch leaves those three
		// texts as they were.
		if(type == 0) {
		    holder.rateTitleText.setText(R.string.seven_day_income);
		    holder.rateText.setText(MoneyFormatUtil.formatPercent3(rate));
		    holder.riskText.setText(R.string.low_risk);
		} else if(EquityFundUri.isSupportedCategory(type)) {
		    holder.rateTitleText.setText(R.string.daily_profile);
		    holder.rateText.setText(MoneyFormatUtil.formatPercent3(rate));
		    setOpenFundRisk(holder, type);
	        
		} else if(2 == type) {
		    holder.rateTitleText.setText(R.string.annualized_rate);
	        holder.rateText.setText(MoneyFormatUtil.formatPercent3(rate));
	        holder.riskText.setText(R.string.high_risk);
		} else if(3 == type){
		    if(subType == 0) {
		        holder.rateTitleText.setText(R.string.seven_day_income);
		        holder.rateText.setText(MoneyFormatUtil.formatPercent3(rate));
		        holder.riskText.setText(R.string.low_risk);
		    } else if(EquityFundUri.isSupportedCategory(subType)) {
		        holder.rateTitleText.setText(R.string.daily_profile);
		        holder.rateText.setText(MoneyFormatUtil.formatPercent3(rate));
		        setOpenFundRisk(holder, subType);
		    }
		}
		
		// Made visible explicitly, because the same holder field can be hidden, as UserFavAdapter
		// does.
		holder.totalText.setVisibility(View.VISIBLE);
		holder.totalText.setText(context.getString(R.string.total_asserts) + MoneyFormatUtil.formatMoneyUnit(context, amount));
    }
    /**
     * Same mapping as UserFavAdapter's version except for 9. Here 1 and 7 are high, 4 and 5 are
     * middle, and 6 is preservation. 9 and every other value leave riskText unchanged.
     */
    private void setOpenFundRisk(ProductViewHolder holder, int subType) {
        if(1 == subType) {
            holder.riskText.setText(R.string.high_risk);
        } else if(4 == subType || 5 == subType) {
            holder.riskText.setText(R.string.middle_risk);
        } else if(7 == subType) {
            holder.riskText.setText(R.string.high_risk);
        } else if(6 == subType) {
            holder.riskText.setText(R.string.preservation);
        } 
    }

}
