/*
 * Holds the title text and favorite button of one search result row with its adapter.
 */
package com.garridor.android.adapter;

import android.widget.TextView;

import com.garridor.android.widget.FixedListButton;

class SearchResultViewHolder {

    final SearchResultAdapter adapter;

    SearchResultViewHolder(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    TextView title;
    FixedListButton favorButton;
    
}
