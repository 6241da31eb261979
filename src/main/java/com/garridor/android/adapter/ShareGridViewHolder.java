/*
 * Holds the icon and label views of one share grid cell with its adapter.
 */
package com.garridor.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShareGridViewHolder {

    final ShareGridAdapter adapter;

    ShareGridViewHolder(ShareGridAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView image;
    TextView text;
    
}
