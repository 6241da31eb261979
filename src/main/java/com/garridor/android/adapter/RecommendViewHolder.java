package com.garridor.android.adapter;

import android.widget.TextView;

/**
 * Holds a recommendation row's text views together with the owning adapter.
 */
class RecommendViewHolder {
	
	final RecommendAdapter adapter;
	
	RecommendViewHolder(RecommendAdapter adapter) {
		this.adapter = adapter;
	}
	
    TextView nameText;
    TextView rateText;
    TextView periodText;
    TextView amountText;
    TextView dateText;
    TextView profitText;
    TextView yieldText;
    TextView statusText;
}
