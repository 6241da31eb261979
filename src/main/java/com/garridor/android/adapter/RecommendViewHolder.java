/*
 * Holds the eight text views of one recommendation row, from name through yieldText, with the
 * owning adapter.
 */
package com.garridor.android.adapter;

import android.widget.TextView;

class RecommendViewHolder {
	
	final RecommendAdapter adapter;
	
	RecommendViewHolder(RecommendAdapter adapter) {
		this.adapter = adapter;
	}
	
    TextView name;
    TextView date;
    TextView yield;
    TextView unitValue;
    TextView yieldDate;
    TextView detail;
    TextView rec;
    TextView yieldText;
}
