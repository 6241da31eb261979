/*
 * Caches the text view of a sticky date header built by UserProfileRankAdapter.getHeaderView.
 */
package com.garridor.android.adapter.rank;

import android.widget.TextView;

class UserProfileRankHolder {

    TextView headerText;

    final UserProfileRankAdapter adapter;
    
    UserProfileRankHolder(UserProfileRankAdapter adapter) {
        this.adapter = adapter;
    }
}
