/*
 * Cursor adapter for recommended money products. newView inflates a row, caches its views in a
 * RecMoneyViewHolder and creates one operation listener and one detail click listener, storing
 * each as a view tag keyed by its target view's id. bindView reads the row's columns, fills the
 * rate, the title and three label/value slots, then passes the row's ids, names and amounts to
 * those two listeners so a later click acts on the current row. Rows with a product name (column
 * 8) are shown as holdings with computed yields. Other rows are shown as offers, laid out by the
 * sub flag and by the additional rate, additional price and sell-threshold columns.
 */
package com.garridor.android.adapter.recmoney;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.imageloader.ImageLoaderManager;
import com.garridor.android.provider.RecMoneyUri;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.MoneyFormatUtil;
import com.garridor.android.widget.FixedListButton;

public class RecMoneyAdapter extends CursorAdapter {

    private static final String TAG = "RecMoneyAdapter";

    /**
     * Package-visible so that both listeners can start activities from it.
     */
    Activity mActivity;
    
    public RecMoneyAdapter(Activity oc) {
        // No initial cursor and auto-requery off; data arrives only when a cursor is supplied
        // later.
        super(oc, null, false);
        this.mActivity = oc;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        RecMoneyViewHolder holder = (RecMoneyViewHolder) view.getTag();
        int additionalRate = cursor.getInt(12);
        double additionalPrice = cursor.getDouble(13);
        long sellThreshold = cursor.getLong(24);
        double yesterdayProfit = cursor.getDouble(17);
        double dailyInterestRate = cursor.getDouble(23);
        String subtitle = cursor.getString(21);
        String title = cursor.getString(20);
        double interestRate = cursor.getDouble(22);
        int subFlag = cursor.getInt(25);
        // The sold-out flag comes from column 26 through isSellStateZero and is later passed to
        // the operation listener as its redeem flag.
        boolean isSoldOut = RecMoneyUri.isSellStateZero(cursor.getInt(26));
        double moneyTotal = cursor.getDouble(9);
        long startTime = cursor.getLong(7);
        String productName = cursor.getString(8);
        double yesterdayProfitTotal = cursor.getDouble(1);
		// A non-empty product name marks a holding. Both images are hidden, and the figures are
		// computed from the held amounts instead of read as offer values.
		if (!TextUtils.isEmpty(productName)) {
			holder.operationImage.setVisibility(View.GONE);
			holder.logoImage.setVisibility(View.GONE);
			
			int dayLen = DateUtil.daysSince(context, startTime * 1000);
			double amountTotal = cursor.getDouble(3) + moneyTotal;
			// Annualizes the column-9 total over the days held. For example, 10 on a total of 1010
			// over 73 days gives 365 * 10 * 100 / (73 * 1010), about 4.95. A dayLen or amountTotal
			// of zero gives an infinite or NaN double, not an exception.
			double yearInterest = 365.0 * moneyTotal * 100.0 / (dayLen * amountTotal);
			holder.rateText.setText(MoneyFormatUtil.formatPercent3(yearInterest));
			
	        holder.typeText.setText(R.string.annualized_rate);
        
	        holder.titleText.setText(productName);
	        holder.nameText.setText(R.string.holding);
	        
	        holder.firstLabelText.setText(R.string.yesterday_profit);
	        // Both yesterday figures are shares of amountTotal in percent; for example, 2 of 1010
	        // shows about 0.198.
	        holder.firstValueText.setText(MoneyFormatUtil.formatPercent3(100.0 * yesterdayProfitTotal / amountTotal));
	        
	        holder.secondLabelText.setText(R.string.yesterday_profit_x);
	        holder.secondValueText.setText(MoneyFormatUtil.formatPercent3(100.0 * moneyTotal / amountTotal));
        
	        holder.thirdLabelText.setText(R.string.buy_days);
	        holder.thirdValueText.setText(DateUtil.formatYearsDays(context, dayLen));
	        
		} else {
			// Offer rows show column 22 as stored, without the x100 scaling used for holdings.
			holder.rateText.setText(MoneyFormatUtil.formatPercent3(interestRate));
			
			holder.typeText.setText(R.string.annualized_rate);

	        holder.titleText.setText(title);
	        holder.nameText.setText(subtitle);
	        
	        // Sub flag 1 swaps the logo for the operation image, whose background reflects the
	        // sold-out state.
	        if (1 == subFlag) {
	            holder.logoImage.setVisibility(View.GONE);
	            holder.operationImage.setVisibility(View.VISIBLE);
	            
	            if (isSoldOut) {
	                holder.operationImage.setBackgroundResource(R.drawable.bg_sold_start);
	            } else {
	                holder.operationImage.setBackgroundResource(R.drawable.bg_sold_end);
	            }

	            holder.firstLabelText.setText(R.string.deadline);
	            // Column 11 holds seconds, so it is converted to milliseconds before formatting.
	            String dateStr = DateUtil.formatRecentTimeShort(cursor.getLong(11) * 1000);
	            holder.firstValueText.setText(dateStr);

	            showMiddleInfo(context, holder, sellThreshold, yesterdayProfit);
	        } else {
	            holder.logoImage.setVisibility(View.VISIBLE);
	            String platformurl = cursor.getString(27);
	            if (title.equals("招财宝")) {
	                LogUtil.info(TAG, "platformurl=" + platformurl);
	            }
	            // An empty URL clears the logo, so a recycled row does not keep the previous
	            // product's image.
	            if (!TextUtils.isEmpty(platformurl)) {

	                ImageLoaderManager.getInstance().displayImage(
	                        platformurl,
	                        0, 0, 0,
	                        true,
	                        null, holder.logoImage, null);
	            } else {
	                holder.logoImage.setImageDrawable(null);
	            }
	            holder.logoImage.setTag(platformurl);
	            
	            holder.operationImage.setVisibility(View.GONE);
	            // The first two slots are blanked first, so when all three extra values are zero
	            // no text from a recycled row remains.
	            holder.firstLabelText.setText("");
	            holder.firstValueText.setText("");
	            holder.secondLabelText.setText("");
	            holder.secondValueText.setText("");
	            // The branches run in priority order: additional rate, then additional price, then
	            // sell threshold. The first nonzero value fills the first slot.
	            if (0 != additionalRate) {
	                holder.firstLabelText.setText(R.string.additional_rate);
	                holder.firstValueText.setText(String.valueOf(additionalRate));

	                showMiddleInfo(context, holder, sellThreshold, yesterdayProfit);
                } else if (0 != additionalPrice){
                    // Column 14 sets how the price is shown: mode 2 as a truncated integer (2.7
                    // shows as 2), mode 1 as a percent. Any other mode leaves the first slot
                    // blank.
                    int fundMode = cursor.getInt(14);
                    if (fundMode == 2) {
                        holder.firstLabelText.setText(R.string.additional_rate);
                        holder.firstValueText.setText(String.valueOf((int) additionalPrice));
                    } else if (fundMode == 1) {
                        holder.firstLabelText.setText(R.string.additional_amount);
                        holder.firstValueText.setText(MoneyFormatUtil.formatPercent3(additionalPrice));
                    }
                    showMiddleInfo(context, holder, sellThreshold, yesterdayProfit);
                } else if (0 != sellThreshold) {
                    holder.firstLabelText.setText(R.string.fixed_purchase_days);
                    holder.firstValueText.setText(DateUtil.formatYearsDays(context, sellThreshold));
                    
                    holder.secondLabelText.setText(R.string.yesterday_profit_no_colon);
                    holder.secondValueText.setText(MoneyFormatUtil.formatMoneyUnit(context, yesterdayProfit));
                    
                }
	        }
	        
	        holder.thirdLabelText.setText(R.string.buy_amount);
            // For offer rows, a zero in column 23 is displayed as 100.
            if (dailyInterestRate == 0) {
                dailyInterestRate = 100;
            }
            holder.thirdValueText.setText(MoneyFormatUtil.formatMoneyUnit(context, dailyInterestRate));
		}
        
        // The listeners are created once per view in newView, and each bind overwrites their
        // fields so a click acts on the row currently shown.
        RecMoneyOperationListener ol = (RecMoneyOperationListener) view.getTag(holder.operationImage.getId());
        // The sold-out state is passed as the redeem flag, and the column-21 subtitle is passed as
        // the product name.
        ol.setCanRedeem(isSoldOut);
        ol.setProductId(cursor.getLong(6));
        ol.setProductName(subtitle);
        ol.setStartTime(cursor.getLong(11));
        ol.setSubtitle(cursor.getString(15));
        
        RecMoneyDetailClickListener cl = (RecMoneyDetailClickListener) view.getTag(holder.detailButton.getId());
        cl.setInterest(yesterdayProfitTotal);
        cl.setUrl(cursor.getString(15));
        cl.setJournalId(cursor.getLong(18));
        cl.setDetailId(cursor.getLong(6));
        cl.setEndTime(startTime);
        // Holdings are titled by their product name and offers by their subtitle.
        cl.setTitle(TextUtils.isEmpty(productName) ? subtitle : productName);
        cl.setAmount(moneyTotal);
    }

    /**
     * Fills the second slot: a nonzero threshold is shown as a years-and-days period, otherwise
     * yesterday's profit is shown as money.
     */
    private void showMiddleInfo(Context context,
            RecMoneyViewHolder holder, long sellThreshold,
            double yesterdayProfit) {
        if (0 != sellThreshold) {
            holder.secondLabelText.setText(R.string.fixed_purchase_days);
            String middleVal = DateUtil.formatYearsDays(context, sellThreshold);
            holder.secondValueText.setText(middleVal);
        } else {
            holder.secondLabelText.setText(R.string.yesterday_profit_no_colon);
            String middleVal = MoneyFormatUtil.formatMoneyUnit(context, yesterdayProfit);
            holder.secondValueText.setText(middleVal);
            
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        RecMoneyViewHolder holder = new RecMoneyViewHolder(this);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.recmoney_item, null);
        holder.rateText = (TextView) v.findViewById(R.id.rate_text);
        holder.typeText = (TextView) v.findViewById(R.id.type_text);
        holder.logoImage = (ImageView) v.findViewById(R.id.software_icon);
        holder.titleText = (TextView) v.findViewById(R.id.title_text);
        holder.nameText = (TextView) v.findViewById(R.id.name_text);
        holder.firstLabelText = (TextView) v.findViewById(R.id.first_label);
        holder.firstValueText = (TextView) v.findViewById(R.id.first_value);
        holder.secondLabelText = (TextView) v.findViewById(R.id.second_label);
        holder.secondValueText = (TextView) v.findViewById(R.id.second_value);
        holder.thirdValueText = (TextView) v.findViewById(R.id.third_value);
        holder.thirdLabelText = (TextView) v.findViewById(R.id.third_label);
        holder.operationImage = (ImageView) v.findViewById(R.id.operation);
        holder.detailButton = (FixedListButton) v.findViewById(R.id.detail);

        // bind view listener
        RecMoneyOperationListener ol = new RecMoneyOperationListener(this);
        holder.operationImage.setOnClickListener(ol);
        // Storing each listener under its target view's id keeps it next to the unkeyed holder
        // tag, so bindView can fetch it without a field in the holder.
        v.setTag(holder.operationImage.getId(), ol);

        RecMoneyDetailClickListener cl = new RecMoneyDetailClickListener(this);
        holder.detailButton.setOnClickListener(cl);
        v.setTag(holder.detailButton.getId(), cl);

        v.setTag(holder);
        return v;
    }
}
