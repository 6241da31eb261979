/*
 * Lists recommendations, where each row shows either a yield block or a plain detail text. The
 * choice depends on whether column 2 is empty. newView inflates the item and stores a
 * RecommendViewHolder as its tag. bindView sets the name and a relative time, then switches the
 * visibility of the two groups so a reused row shows only the group for its current entry.
 */
package com.garridor.android.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.util.DateUtil;

public class RecommendAdapter extends CursorAdapter{
    private static final String TAG = "RecommendAdapter";

    private LayoutInflater mInflater;
    
    public RecommendAdapter(Context context) {
        super(context, null, false);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        RecommendViewHolder holder = (RecommendViewHolder) view.getTag();
        holder.name.setText(cursor.getString(8));

        // Column 5 is in seconds and is scaled to milliseconds in long arithmetic before
        // formatRecentTime.
        long expectTime = 1000L * cursor.getLong(5);
        holder.date.setText(DateUtil.formatRecentTime(expectTime));
        
        String yield = cursor.getString(2);
        // A non-empty column 2 shows the yield text, yield, unit and yield date from columns 9, 2,
        // 3 and 10, and hides the detail. A null or empty value takes the else branch.
        if (!TextUtils.isEmpty(yield)) {
            holder.yield.setVisibility(View.VISIBLE);                
            holder.unitValue.setVisibility(View.VISIBLE);                
            holder.yieldText.setVisibility(View.VISIBLE);      
            holder.yieldDate.setVisibility(View.VISIBLE);
            holder.detail.setVisibility(View.GONE);
            holder.yieldText.setText(cursor.getString(9));
            holder.yield.setText(yield);
            holder.unitValue.setText(cursor.getString(3));
            holder.yieldDate.setText(cursor.getString(10));
            // holder.rec is only set to GONE in this branch and is not touched in the other one,
            // so it keeps whatever visibility the view already had.
            holder.rec.setVisibility(View.GONE);                
        } else {
            holder.yield.setVisibility(View.GONE);                
            holder.unitValue.setVisibility(View.GONE);                
            holder.yieldText.setVisibility(View.GONE);   
            holder.yieldDate.setVisibility(View.GONE);          
            
            // Only the detail view is shown here, with column 7. The yield views are hidden so
            // values from an earlier entry on a reused row do not show.
            holder.detail.setVisibility(View.VISIBLE);
            holder.detail.setText(cursor.getString(7));
        }    
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.recommend_item, null);

        RecommendViewHolder holder = new RecommendViewHolder(this);
        holder.date = (TextView) view.findViewById(R.id.time);
        holder.name = (TextView) view.findViewById(R.id.title);
        holder.yieldText = (TextView) view.findViewById(R.id.recommend_yield_text);
        holder.yield = (TextView) view.findViewById(R.id.recommend_yield);
        holder.unitValue = (TextView) view.findViewById(R.id.recommend_unit_value);       
        holder.yieldDate = (TextView) view.findViewById(R.id.recommend_yield_date);
        holder.rec = (TextView) view.findViewById(R.id.recommend_rec);
        holder.detail = (TextView) view.findViewById(R.id.recommend_detail);

        view.setTag(holder);
        return view;
    }

}
