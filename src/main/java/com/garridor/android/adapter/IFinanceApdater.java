/*
 * Fills a product row with one product's values from cursor columns. It reads the
 * ProductViewHolder from the view tag and two click listeners from tags keyed by their buttons'
 * ids. Besides formatted rate, amount, profit and date texts, it picks a status string from
 * columns 5 and 6. It points both listeners at category 3 and the sid in column 8, and sets
 * whether the next click adds or removes, based on columns 15 and 16.
 */
package com.garridor.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.garridor.android.R;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.MoneyFormatUtil;

public class IFinanceApdater extends BaseProductAdapter {

    private static final String TAG = "IFinanceApdater";

    public IFinanceApdater(Activity activity) {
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
        // Column 6 picks the purchase or selling wording, and column 5 whether it is open: 0 is
        // open, any other value closed. For example, category 1 with status 2 shows
        // status_sell_closed.
        if (category == 0) {
            if (status == 0) {
                holder.statusText.setText(R.string.status_purchase);
            } else {
                holder.statusText.setText(R.string.status_purchase_closed);
            }
        } else {
            if (status == 0) {
                holder.statusText.setText(R.string.status_selling);
            } else {
                holder.statusText.setText(R.string.status_sell_closed);
            }
        }
        holder.profitLabelText.setText(R.string.product_mine_profile);
        holder.profitText.setText(MoneyFormatUtil.formatPercent3(cursor
                .getDouble(14)));
        holder.durationLabelText.setText(R.string.product_phase);
        holder.extraView.setVisibility(View.VISIBLE);
        // These listeners must already be stored on the row under the button ids before bindView
        // runs, or the casts and calls below fail.
        BaseProductAdapter$CollectionClick collectionClick = (BaseProductAdapter$CollectionClick)view.getTag(holder.collectionButton
                .getId());
        BaseProductAdapter$AssertsClick assetsClick = (BaseProductAdapter$AssertsClick)view.getTag(holder.assetsButton.getId());
        long sid = cursor.getLong(8);
        collectionClick.setCategory(3);
        // The collection listener also gets column 10 as a sub-category; the asset listener does
        // not.
        collectionClick.setIfinanceCategory(cursor.getInt(10));
        collectionClick.setSid(sid);
        assetsClick.setCategory(3);
        assetsClick.setSid(sid);
        // A non-zero column 15 shows the "yes" text and drawable and makes the next click remove;
        // zero shows the normal state and makes it add.
        if (cursor.getLong(15) != 0) {
            holder.collectionButton.setText(R.string.product_collection_yes);
            holder.collectionButton.setDrawable(R.drawable.extra_favtoriteto_drawable);
            collectionClick.setIsAdd(false);
        } else {
            holder.collectionButton.setText(R.string.product_collection);
            holder.collectionButton.setDrawable(R.drawable.extra_icon_star_normal);
            collectionClick.setIsAdd(true);
        }
        // Column 16 drives the assets button and listener the same way column 15 drives
        // collection.
        if (cursor.getLong(16) != 0) {
            holder.assetsButton.setText(R.string.product_asserts_yes);
            holder.assetsButton.setDrawable(R.drawable.extra_addassertsto_drawable);
            assetsClick.setIsAdd(false);
        } else {
            holder.assetsButton.setText(R.string.product_asserts);
            holder.assetsButton.setDrawable(R.drawable.extra_addasserts);
            assetsClick.setIsAdd(true);
        }
        // The date comes from column 9.
        holder.dateText.setText(DateUtil.formatDate(cursor.getLong(9)));
    }

}
