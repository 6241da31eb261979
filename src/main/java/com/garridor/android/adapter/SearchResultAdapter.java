/*
 * Lists search results, each row with a title and a favourite button. newView builds the row,
 * creates one CollectionClickListener per row, and stores it as a tag under the button's id.
 * bindView retargets that listener for the current cursor row and sets the button to collect or
 * collected. The constructor creates the add and cancel receivers and loading dialogs that the
 * result handler dismisses.
 */
package com.garridor.android.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.widget.FixedListButton;
import com.garridor.android.widget.LoadingDialog;

public class SearchResultAdapter extends CursorAdapter {
    private static final String TAG = "SearchResultAdapter";

    /**
     * These fields are package-private because SearchResultAdapter$CollectionReceiver reads
     * mActivity and both dialogs directly.
     */
    Activity mActivity;
    SearchResultAdapter$CollectionReceiver mAddReceiver;
    SearchResultAdapter$CollectionReceiver mCancelReceiver;
    Dialog mAddLoading;
    Dialog mCancelLoading;
    private LayoutInflater mInflater;

    public SearchResultAdapter(Activity activity) {
        super(activity, null, false);
        mActivity = activity;
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // One receiver per action, so each result knows whether it was an add or a cancel. new
        // Handler() binds to the calling thread's Looper, so the constructor must run on a thread
        // that has one.
        mAddReceiver = new SearchResultAdapter$CollectionReceiver(new Handler(), this, true);
        mCancelReceiver = new SearchResultAdapter$CollectionReceiver(new Handler(), this, false);
        // Each dialog is built once and reused for every request of its kind, and the matching
        // receiver dismisses it when a result arrives.
        mAddLoading = LoadingDialog.build(activity,
                activity.getString(R.string.progress_collect_add_ongoing));
        mCancelLoading = LoadingDialog.build(activity, activity.getString(R.string.progress_collect_cancel_ongoing));
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        SearchResultViewHolder holder = (SearchResultViewHolder) view.getTag();
        holder.title.setText(cursor.getString(3));
        long collectId = cursor.getLong(5);
        int type = cursor.getInt(1);

        // set data
        CollectionClickListener favorClick = (CollectionClickListener) view.getTag(holder.favorButton.getId());
        // The listener is fetched from the tag keyed by the button id, which newView sets, and is
        // pointed at type column 1 and target id column 2.
        favorClick.setTargetType(type);
        favorClick.setTargetId(cursor.getLong(2));

        // Type 1001 hides the button, although the listener has already been retargeted above.
        if (1001 == type) {
            holder.favorButton.setVisibility(View.GONE);
        } else {
            holder.favorButton.setVisibility(View.VISIBLE);
            // A collect id above 0 shows the collected text with setSelected(false). Zero or below
            // shows the collect text with setSelected(true).
            if (collectId > 0) {
                holder.favorButton.setText(R.string.favor_collected);
                favorClick.setSelected(false);
            } else {
                holder.favorButton.setText(R.string.favor_collect);
                favorClick.setSelected(true);
            }
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.search_item, null);
        SearchResultViewHolder holder = new SearchResultViewHolder(this);
        holder.title = (TextView) view.findViewById(R.id.text);
        holder.favorButton = (FixedListButton) view.findViewById(R.id.favor_button);

        // Each row view gets its own listener, stored under the button id, so bindView can find
        // and reuse it for whatever row the view shows next.
        CollectionClickListener favorClick = new CollectionClickListener(this);
        holder.favorButton.setOnClickListener(favorClick);

        view.setTag(holder);
        view.setTag(holder.favorButton.getId(), favorClick);

        return view;
    }
}
