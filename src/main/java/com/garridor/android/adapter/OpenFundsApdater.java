/*
 * Fills one open-fund row from a cursor, using the ProductViewHolder stored as the row view's tag.
 * bindView reads fixed column indexes for the name, three percentage figures and the date. Two
 * columns choose the description text and one column chooses the type label. The same column that
 * chooses the label is also given, with the row id from column 9, to the favourite and asset click
 * objects. Columns 31 and 32 then decide whether each button offers to add or to remove.
 */
package com.garridor.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.garridor.android.R;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.MoneyFormatUtil;

public class OpenFundsApdater extends BaseProductAdapter{

    private static final String TAG = "OpenFundsApdater";
    
    public OpenFundsApdater(Activity activity) {
        super(activity);
    }

    @Override
    public void bindView(View line, Context context, Cursor cursor) {
        // The row view must carry a ProductViewHolder as its tag, or this cast throws
        // ClassCastException.
        ProductViewHolder holder = (ProductViewHolder) line.getTag();
        
        holder.name.setText(cursor.getString(1));   
        holder.rateTitle.setText(R.string.recommend_yield_l_title);
        // Columns 3, 4 and 8 each go through formatPercent3, so they are taken to be stored as
        // percentage numbers.
        holder.rate.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(3)));                
        holder.unitTitle.setText(R.string.recommend_unitn);
        holder.unitValue.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(4)));
        
        // Column 7 equal to 0 takes the first branch and any other value takes the second. Column
        // 6 being zero or non-zero then picks the unlimited or limited wording, so there are four
        // possible texts. For example, 0 and 1000 give recommend_limit_openfund.
        int fund_type = cursor.getInt(7);
        int start_buy_amount = cursor.getInt(6);
        if (fund_type == 0) { //零售        
            if (start_buy_amount == 0) {
                holder.description.setText(R.string.recommend_unlimit_openfund);
            } else {
                holder.description.setText(R.string.recommend_limit_openfund);
            }
        } else { //私募
            if (start_buy_amount == 0) {
                holder.description.setText(R.string.recommend_unlimit_private);
            } else {
                holder.description.setText(R.string.recommend_limit_private);
            }
        }
        
        holder.extraTitle.setText(R.string.recmoney_interest);
        holder.extraValue.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(8)));
        // Value 6 gets the deposit-amount label, 1, 7 and 9 get the scale label, and anything else
        // gets the star label. For example, 3 shows recommend_star. The same value becomes the
        // category on both click objects below.
        int productId = cursor.getInt(14);
        if (productId == 6) {
            holder.typeLabel.setText(R.string.recommend_deposit_amount);
        }else{
            switch (productId) {
            case 1:
            case 7:
            case 9:
                holder.typeLabel.setText(R.string.recommend_scale);
                break;
            default:
                holder.typeLabel.setText(R.string.recommend_star);
                break;
            }
        }
      
        // This is set on every bind, so a reused row view shows the action buttons whatever state
        // it had before.
        holder.actionLayout.setVisibility(View.VISIBLE);
        // 收藏、资产按钮
        BaseProductAdapter$CollectionClick favorClick = (BaseProductAdapter$CollectionClick) line.getTag(holder.favorButton.getId());
        // The click objects are fetched from view tags keyed by each button's id, so the row must
        // have stored them under those ids. Each bind points them at this row's category and at
        // the row id from column 9.
        BaseProductAdapter$AssertsClick buyClick = (BaseProductAdapter$AssertsClick) line.getTag(holder.assertButton.getId());
        final long productId2 = cursor.getLong(9);
        favorClick.setCategory(productId);
        favorClick.setSid(productId2);
        buyClick.setCategory(productId);
        buyClick.setSid(productId2);
        
        // A non-zero column 31 shows the favoured text and icon and sets the click to remove
        // (setIsAdd false). Zero shows the add state. Column 32 works the same way for the asset
        // button.
        if (cursor.getLong(31) != 0) {
            holder.favorButton.setText(R.string.recommend_favored);   
            holder.favorButton.setDrawable(R.drawable.favored_icon);
            favorClick.setIsAdd(false);
        } else {
            holder.favorButton.setText(R.string.recommend_favor);
            holder.favorButton.setDrawable(R.drawable.favor_icon);
            favorClick.setIsAdd(true);
        }
        
        if (cursor.getLong(32) != 0) {
            holder.assertButton.setDrawable(R.drawable.asserted);
            holder.assertButton.setText(R.string.asserted);   
            buyClick.setIsAdd(false);
        } else {
            holder.assertButton.setText(R.string.as_assert);
            holder.assertButton.setDrawable(R.drawable.assert_normal);
            buyClick.setIsAdd(true);
        }   
        
        holder.date.setText(DateUtil.formatDate(cursor.getLong(11)));
    }
}
