/*
 * Sets out the adapter contract the sticky list needs: a header view for each position, and a
 * header id whose equality between neighbouring rows groups them into sections.
 */
package com.garridor.android.widget.stickheaderlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter whose rows fall into sections. Rows with the same header id share one header,
 * shown above the first row of the section.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
