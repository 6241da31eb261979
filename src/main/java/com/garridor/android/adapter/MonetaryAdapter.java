/*
 * Fills a product row for the category-0 listing from cursor columns. It reads the
 * ProductViewHolder from the view tag and two click listeners from tags keyed by their buttons'
 * ids. It sets formatted rate, amount, last profit and date texts, and chooses a status string
 * from columns 5 and 6. Both listeners get category 0 and the sid from column 8. Columns 29 and 30
 * decide whether each button's next click adds or removes.
 */
package com.garridor.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.garridor.android.R;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.MoneyFormatUtil;

public class MonetaryAdapter extends BaseProductAdapter {

    private static final String TAG = "MonetaryAdapter";

    public MonetaryAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ProductViewHolder holder = (ProductViewHolder)view.getTag();
        holder.titleText.setText(cursor.getString(1));
        holder.rateLabelText.setText(R.string.product_profile);
        holder.rateText.setText(MoneyFormatUtil.formatPercent3(cursor
                .getDouble(4)));
        holder.amountLabelText.setText(R.string.product_amount);
        holder.amountText.setText(MoneyFormatUtil.formatAmountUnit(context,
                cursor.getDouble(3)));
        int category = cursor.getInt(6);
        int status = cursor.getInt(5);
        // Here status 1 means closed and any other value open, the reverse test of
        // IFinanceApdater. Category 1 uses selling wording and any other category uses purchase
        // wording. For example, category 0 with status 3 shows status_purchase.
        if (category == 1) {
            if (status == 1) {
                holder.statusText.setText(R.string.status_sell_closed);
            } else {
                holder.statusText.setText(R.string.status_selling);
            }
        } else {
            if (status == 1) {
                holder.statusText.setText(R.string.status_purchase_closed);
            } else {
                holder.statusText.setText(R.string.status_purchase);
            }
        }

        // Profit is column 7 under the last-profit label.
        holder.profitLabelText.setText(R.string.product_mine_profit_last);
        holder.profitText.setText(MoneyFormatUtil.formatPercent3(cursor
                .getDouble(7)));
        holder.durationLabelText.setText(R.string.product_phase);
        holder.extraView.setVisibility(View.VISIBLE);
        // Listeners must already be stored as view tags under the button ids before binding.
        BaseProductAdapter$CollectionClick collectionClick = (BaseProductAdapter$CollectionClick)view.getTag(holder.collectionButton
                .getId());
        BaseProductAdapter$AssertsClick assetsClick = (BaseProductAdapter$AssertsClick)view.getTag(holder.assetsButton.getId());
        long sid = cursor.getLong(8);
        collectionClick.setCategory(0);
        collectionClick.setSid(sid);
        assetsClick.setCategory(0);
        assetsClick.setSid(sid);
        // A non-zero column 29 shows the "yes" state and makes the next click remove; zero shows
        // the normal state and makes it add.
        if (cursor.getLong(29) != 0) {
            holder.collectionButton.setText(R.string.product_collection_yes);
            holder.collectionButton.setDrawable(R.drawable.extra_favtoriteto_drawable);
            collectionClick.setIsAdd(false);
        } else {
            holder.collectionButton.setText(R.string.product_collection);
            holder.collectionButton.setDrawable(R.drawable.extra_icon_star_normal);
            collectionClick.setIsAdd(true);
        }
        // Column 30 drives the assets button and listener the same way.
        if (cursor.getLong(30) != 0) {
            holder.assetsButton.setText(R.string.product_asserts_yes);
            holder.assetsButton.setDrawable(R.drawable.extra_addassertsto_drawable);
            assetsClick.setIsAdd(false);
        } else {
            holder.assetsButton.setText(R.string.product_asserts);
            holder.assetsButton.setDrawable(R.drawable.extra_addasserts);
            assetsClick.setIsAdd(true);
        }
        // Date comes from column 12.
        holder.dateText.setText(DateUtil
                .formatDate(cursor.getLong(12)));
    }

}
