/*
 * Supplies the share-platform grid: item names come from a string array resource, and each cell
 * shows the name with an icon chosen by position. getView creates a ShareGridViewHolder only for
 * new views and reuses it on recycled ones.
 */
package com.garridor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garridor.android.R;

public class ShareGridAdapter extends BaseAdapter {
    
    private static final String TAG = "ShareGridAdapter";
    private LayoutInflater mInflater;
    private String[] mSharePlatforms;
    
    public ShareGridAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The array is read once. Its length sets getCount, and positions index into it directly.
        mSharePlatforms = context.getResources().getStringArray(R.array.share_platforms);
    }

    @Override
    public int getCount() {
        return mSharePlatforms.length;
    }

    @Override
    public Object getItem(int position) {
        return mSharePlatforms[position];
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell gets its holder set as the tag. A reused convertView already has one, so the
        // cast below reads whichever applies.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.share_grid_item, null);
            ShareGridViewHolder holder = new ShareGridViewHolder(this);
            holder.text = (TextView) convertView.findViewById(R.id.share_text);
            holder.image = (ImageView) convertView.findViewById(R.id.share_img);
            convertView.setTag(holder);
        }
        ShareGridViewHolder holder = (ShareGridViewHolder) convertView.getTag();
        holder.text.setText(mSharePlatforms[position]);
        
        // Icons follow a fixed order for positions 0 to 3, so the resource array must list
        // platforms in that order. Position 4 or higher sets no background, and a reused cell
        // keeps its earlier icon.
        switch (position) {
        case 0:
            holder.image.setBackgroundResource(R.drawable.wechat);
            break;
        case 1:
            holder.image.setBackgroundResource(R.drawable.wechat_moment);
            break;
        case 2:
            holder.image.setBackgroundResource(R.drawable.sina);
            break;
        case 3:
            holder.image.setBackgroundResource(R.drawable.sin_wechat);
            break;
        default:
            break;
        }
        
        return convertView;
    }

}
