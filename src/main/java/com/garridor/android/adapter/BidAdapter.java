/*
 * Shows bid rows from a cursor with a title, an integer beside a liked or unliked icon, a period,
 * a status and an amount field that opens details. newView creates a praise listener on the icon
 * view and a detail listener on the amount view, and stores each as a tag keyed by that view's ID.
 * bindView retrieves both listeners to set the current bid ID and liked state, so recycled rows
 * act on the bid now shown.
 */
package com.garridor.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garridor.android.R;

/**
 * @cmt 标的
 */
public class BidAdapter extends CursorAdapter {

    private static final String TAG = BidAdapter.class.getSimpleName();

    private LayoutInflater mInflater;

    Activity mContext;

    public BidAdapter(Activity context) {
        super(context, null, false);
        mInflater = LayoutInflater.from(context);
        mContext = context;

    }
   
    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        BidViewHolder holder = (BidViewHolder)view.getTag();
        holder.titleText.setText(cursor.getString(3));
        // Column 5 is shown as an integer next to the like icon, while both the icon and the liked
        // state follow column 10.
        holder.rateText.setText(String.valueOf(cursor.getInt(5)));
        holder.periodText.setText(cursor.getString(9));
        holder.statusText.setText(cursor.getString(4));
        // Only the value 1 counts as praised; 0 or any other value shows the normal icon.
        boolean isPraised = cursor.getInt(10) == 1;
        if (isPraised) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_like_selected);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first; with unset bounds it would draw at zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.rateText.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_like_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.rateText.setCompoundDrawables(drawable, null, null, null);
        }

        // The praise listener receives this row's liked state and the bid ID from column 7.
        BidPraiseListener listener = (BidPraiseListener)view.getTag(holder.rateText.getId());
        listener.setLiked(isPraised);
        listener.setBidId(cursor.getLong(7));
        holder.amountText.setText(String.valueOf(cursor.getInt(2)));
        // The detail listener receives the same column 7 bid ID, and the amount view shows column
        // 2.
        BidDetailClickListener detailListener = (BidDetailClickListener)view.getTag(holder.amountText.getId());
        detailListener.setBidId(cursor.getInt(7));
    }
    

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated with a null parent, so layout params declared on the XML root are not applied.
        View view=mInflater.inflate(R.layout.bid_list_item, null);
        BidViewHolder holder = new BidViewHolder(this);
        holder.titleText = (TextView)view.findViewById(R.id.title);
        holder.amountText = (TextView)view.findViewById(R.id.amount);
        holder.rateText = (TextView)view.findViewById(R.id.rate);
        holder.periodText = (TextView)view.findViewById(R.id.period);
        holder.statusText = (TextView)view.findViewById(R.id.text_status);
        BidPraiseListener listener = new BidPraiseListener(this);
        holder.rateText.setOnClickListener(listener);
        view.setTag(holder.rateText.getId(), listener);
        BidDetailClickListener detailListener = new BidDetailClickListener(this);
        holder.amountText.setOnClickListener(detailListener);
        view.setTag(holder.amountText.getId(), detailListener);
        view.setTag(holder);
        return view;
    }

}
