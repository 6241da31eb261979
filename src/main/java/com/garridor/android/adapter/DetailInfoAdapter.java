/*
 * Shows the entries of a string-to-string map as list rows, with the key as title and the value as
 * value. Row order is the HashMap's iteration order. So getItem and getView both walk entrySet
 * counting up to the position, which costs time proportional to the position.
 */
package com.garridor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garridor.android.R;

import java.util.HashMap;
import java.util.Map;

public class DetailInfoAdapter extends BaseAdapter {

    private static final String TAG = "DetailInfoAdapter";

    private LayoutInflater mInflater;
    /**
     * setValues assigns the caller's map itself and refreshes the list, so later edits to that map
     * appear only after another data-set notification.
     */
    public HashMap<String, String> mValues = new HashMap<String, String>();

    public DetailInfoAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setValues(HashMap<String, String> map) {
        // The map must be non-null, since getCount calls size on it.
        mValues = map;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mValues.size();
    }

    @Override
    public Object getItem(int position) {
        int index = 0;
        String result = null;
        // Yields the value, not the key, of the entry at that iteration index; a position at or
        // past the size returns null.
        for (Map.Entry<String, String> entry : mValues.entrySet()) {
            result = entry.getValue();
            if (index == position) {
                return result;
            }
            index++;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A row is inflated and given a holder only when there is no view to recycle; recycled
        // views reuse their tag.
        if(view == null) {
            view = mInflater.inflate(R.layout.detail_info_item, null);
            DetailInfoViewHolder holder = new DetailInfoViewHolder(this);
            holder.titleText = (TextView)view.findViewById(R.id.data_title);
            holder.valueText = (TextView)view.findViewById(R.id.value);
            view.setTag(holder);
        }
        DetailInfoViewHolder holder = (DetailInfoViewHolder)view.getTag();
        int index = 0;
        // Same counted walk as getItem, stopping at the matching entry to set both texts.
        for (Map.Entry<String, String> entry : mValues.entrySet()) {
            if (index == position) {
                holder.titleText.setText(entry.getKey());
                holder.valueText.setText(entry.getValue());
                break;
            }
            index++;
        }
        return view;
    }
}
