/*
 * Holds the title, subtitle, value, detail and icon views of one fund-manager ranking row,
 * together with the FundManagerRankAdapter it belongs to.
 */
package com.garridor.android.adapter.rank;

import android.widget.ImageView;
import android.widget.TextView;

class FundManagerRankHolder {

    TextView titleText;

    TextView subtitleText;

    TextView valueText;

    TextView detailText;
    
    ImageView iconView;

    final FundManagerRankAdapter adapter;

    FundManagerRankHolder(FundManagerRankAdapter adapter) {
        this.adapter = adapter;
    }
}
