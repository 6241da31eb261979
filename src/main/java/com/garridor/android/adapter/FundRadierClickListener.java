/*
 * On click, logs the "product_radiers_click" analytics event and opens JournalDetailActivity for
 * this row. The id comes from the adapter's fundRadiers entry at the stored position, converted to
 * a long. The title is the fundPlatforms entry at that position followed by the raiders string.
 */
package com.garridor.android.adapter;

import android.view.View;

import com.garridor.android.JournalDetailActivity;
import com.garridor.android.GarridorApp;
import com.garridor.android.R;
import com.umeng.analytics.MobclickAgent;

class FundRadierClickListener implements View.OnClickListener {

    final BuyFundAdapter adapter;
    /**
     * Captured at construction and never updated, so every click indexes fundRadiers and
     * fundPlatforms with this same value.
     */
    private final int position;

    FundRadierClickListener(BuyFundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(GarridorApp.getContext(), "product_radiers_click");
        JournalDetailActivity.startActivity(adapter.mActivity,
                Long.valueOf(adapter.fundRadiers[position]).longValue(), 0L, 0,
                adapter.fundPlatforms[position]
                        + adapter.mActivity
                                .getString(R.string.raiders));
    }

}
