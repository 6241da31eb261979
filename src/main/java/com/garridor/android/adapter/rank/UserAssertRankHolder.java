/*
 * Caches the period, rate, income and date text views of one asset ranking row, which
 * UserAssertRankAdapter.bindView fills.
 */
package com.garridor.android.adapter.rank;

import android.widget.TextView;

class UserAssertRankHolder {
    
	TextView periodText;
    
	TextView rateText;
    
	TextView incomeText;
    
	TextView dateText;

	final UserAssertRankAdapter adapter;
	
	UserAssertRankHolder(UserAssertRankAdapter adapter) {
		this.adapter = adapter;
	}
}
