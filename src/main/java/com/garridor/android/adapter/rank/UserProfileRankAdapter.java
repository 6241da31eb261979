/*
 * Binds profile holding rows from a cursor into views whose tag is a ProductViewHolder, and
 * supplies sticky date headers for the list. A row's category tag (column 13) decides whether the
 * row is dated by its start time (column 2) or its end time (column 12). bindView, getHeaderId and
 * getHeaderView all make that same choice, so rows with the same formatted date share one header.
 * The product type (column 6) chooses the labels and value formats for the first and second slots,
 * and for type 3 the sub flag (column 16) refines that choice.
 */
package com.garridor.android.adapter.rank;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.adapter.BaseProductAdapter;
import com.garridor.android.adapter.ProductViewHolder;
import com.garridor.android.provider.EquityFundUri;
import com.garridor.android.provider.UserAssertsUri;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.MoneyFormatUtil;
import com.garridor.android.widget.stickheaderlist.StickyListHeadersAdapter;

public class UserProfileRankAdapter extends BaseProductAdapter implements StickyListHeadersAdapter {
    private static final String TAG = "UserProfileRankAdapter";
    
    public UserProfileRankAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // These columns are read once at the start. Column 5 is read later, inside the branches,
        // because whether it is formatted as an amount or a percent depends on the type.
        int type = cursor.getInt(6);
        String title = cursor.getString(8);
        double rate = cursor.getDouble(15);
        double interestRate = cursor.getDouble(14);
        long startTime = cursor.getLong(2);
        double equityFundVal = cursor.getDouble(4);
        int categoryTag = cursor.getInt(13);
        long endTime = cursor.getLong(12);
        int subFlag = cursor.getInt(16);
        
        ProductViewHolder holder = (ProductViewHolder) view.getTag();
        
        holder.titleText.setText(title);
        
        // Rows whose tag passes isNotTypeOne show the purchase date and the preset rates. All
        // other rows show the end date and a second slot that depends on the type.
        if (UserAssertsUri.isNotTypeOne(categoryTag)) {
            holder.dateText.setText(DateUtil.formatDate(startTime) + context.getString(R.string.purchase_date));
            holder.thirdLabelText.setText(R.string.preset_rate);
            // The cursor rates are fractions, so they are scaled by 100 before percent formatting;
            // 0.0425 becomes 4.25.
            holder.thirdValueText.setText(MoneyFormatUtil.formatPercent3(interestRate * 100));
            holder.secondLabelText.setText(R.string.preset_interest);
            holder.secondValueText.setText(MoneyFormatUtil.formatPercent3(rate * 100));
        } else {
            holder.dateText.setText(DateUtil.formatDate(endTime) + context.getString(R.string.desired_date));
            holder.thirdLabelText.setText(R.string.force_sold_date);
            holder.thirdValueText.setText(R.string.no_force_sold_date);
            
            // The checks run in order, so a type accepted by isSupportedCategory takes that branch
            // even if it also equals 2 or 3. Type 0 shows column 5 as an amount.
            if (type == 0) {
                holder.secondLabelText.setText(R.string.interest);
                holder.secondValueText.setText(MoneyFormatUtil.formatAmountUnit(context, cursor.getDouble(5)));
            } else if (EquityFundUri.isSupportedCategory(type)) {
                holder.secondValueText.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(5)));
                holder.secondLabelText.setText(R.string.fund_total_money);
            } else if (2 == type) {
                holder.secondLabelText.setText(R.string.product_deadline);
                holder.secondValueText.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(5)));
            } else if (3 == type) {
                // For type 3, a sub flag of 0 formats column 5 as an amount, and any other sub
                // flag formats it as a percent.
                if (subFlag == 0) {
                    holder.secondLabelText.setText(R.string.interest);
                    holder.secondValueText.setText(MoneyFormatUtil.formatAmountUnit(context, cursor.getDouble(5)));
                } else {
                    holder.secondLabelText.setText(R.string.fund_total_money);
                    holder.secondValueText.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(5)));
                }
            }
        }
        
        // For each type handled below, the first slot shows column 4 as a percent; only the label
        // and the description string change.
        if (type == 0) {
            holder.firstLabelText.setText(R.string.modified_rate);
            holder.firstValueText.setText(MoneyFormatUtil.formatPercent3(equityFundVal));
            holder.descText.setText(R.string.desired_profile_rank);
        } else if (1 == type) {
            holder.firstLabelText.setText(R.string.net_value);
            holder.firstValueText.setText(MoneyFormatUtil.formatPercent3(equityFundVal));
            holder.descText.setText(R.string.desired_fund_profile_rank);
        } else if (4 == type || 5 == type) {
            holder.firstLabelText.setText(R.string.net_value);
            holder.firstValueText.setText(MoneyFormatUtil.formatPercent3(equityFundVal));
            holder.descText.setText(R.string.desired_euro_fund_profile_rank);
        } else if (7 == type) {
            holder.firstLabelText.setText(R.string.net_value);
            holder.firstValueText.setText(MoneyFormatUtil.formatPercent3(equityFundVal));
            holder.descText.setText(R.string.desired_fund_profile_rank);
        } else if (6 == type) {
            holder.firstLabelText.setText(R.string.net_value);
            holder.firstValueText.setText(MoneyFormatUtil.formatPercent3(equityFundVal));
            holder.descText.setText(R.string.desired_mmf_profile_rank);
        } else if (2 == type) {
            holder.firstLabelText.setText(R.string.rate_of_return);
            holder.firstValueText.setText(MoneyFormatUtil.formatPercent3(equityFundVal));
            holder.descText.setText(R.string.desired_fund_profile_rank);
        } else if (3 == type) {
            // Type 3 with sub flag 0 is labelled like type 0. Any other sub flag picks the
            // description the same way types 1, 4/5, 6 and 7 do, and falls back to the fund
            // description.
            if (subFlag == 0) {
                holder.firstLabelText.setText(R.string.modified_rate);
                holder.firstValueText.setText(MoneyFormatUtil.formatPercent3(equityFundVal));
                holder.descText.setText(R.string.desired_profile_rank);
            } else {
                holder.firstLabelText.setText(R.string.net_value);
                holder.firstValueText.setText(MoneyFormatUtil.formatPercent3(equityFundVal));
                if (1 == subFlag) {
                    holder.descText.setText(R.string.desired_fund_profile_rank);
                } else if (4 == subFlag || 5 == subFlag) {
                    holder.descText.setText(R.string.desired_euro_fund_profile_rank);
                } else if (7 == subFlag) {
                    holder.descText.setText(R.string.desired_fund_profile_rank);
                } else if (6 == subFlag) {
                    holder.descText.setText(R.string.desired_mmf_profile_rank);
                } else {
                    holder.descText.setText(R.string.desired_fund_profile_rank);
                }
            }
        }
        
        // The extra view is hidden on every bind, so a recycled row never shows it in this list.
        holder.extraView.setVisibility(View.GONE);
    }

    @Override
    public long getHeaderId(int position) {
        Cursor cursor = getCursor();
        long id = 0;
        if (cursor != null) {
            // This moves the adapter's shared cursor to the requested row and does not restore its
            // previous position.
            cursor.moveToPosition(position);
            int categoryTag = cursor.getInt(13);
            if (UserAssertsUri.isNotTypeOne(categoryTag)) {
                id = DateUtil.formatDate(cursor.getLong(2)).hashCode();
            } else {
                id = DateUtil.formatDate(cursor.getLong(12)).hashCode();
            }
            LogUtil.info(TAG, "position=" + cursor.getPosition() + "; id=" + id);
        }
        return id;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        UserProfileRankHolder holder;
        // A header view and its holder are inflated only when the list has no view to recycle;
        // otherwise the holder is read back from the tag.
        if (convertView == null) {
            holder = new UserProfileRankHolder(this);
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.profile_rank_header,
                    parent, false);
            
            holder.headerText = (TextView) convertView.findViewById(R.id.header_text);
            
            convertView.setTag(holder);
        } else {
            holder = (UserProfileRankHolder) convertView.getTag();
        }
        Cursor cursor = getCursor();
        // The header text uses the same date choice as getHeaderId, so each label matches its
        // grouping.
        if (cursor != null) {
            cursor.moveToPosition(position);
            int categoryTag = cursor.getInt(13);
            
            if (UserAssertsUri.isNotTypeOne(categoryTag)) {
                holder.headerText.setText(DateUtil.formatDate(cursor.getLong(2)));
            } else {
                holder.headerText.setText(DateUtil.formatDate(cursor.getLong(12)));
            }
        }
        return convertView;
    }
}
