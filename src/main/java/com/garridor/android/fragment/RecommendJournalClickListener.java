/*
 * Click handler for one journal entry in the recommendation list: on click it logs the same
 * analytics event as the news list, then opens the journal detail screen with the values captured
 * at construction.
 */
package com.garridor.android.fragment;

import android.view.View;

import com.garridor.android.JournalDetailActivity;
import com.umeng.analytics.MobclickAgent;

class RecommendJournalClickListener implements View.OnClickListener {
    final RecommendFragment fragment;
    private final long journalId;
    private final long productId;
    private final int journalType;
    private final String journalTitle;

    /**
     * Each listener carries one entry's id, product id, type and title, so one instance is needed
     * per entry.
     */
    RecommendJournalClickListener(RecommendFragment fragment, long journalId, long productId, int journalType, String journalTitle) {
        this.fragment = fragment;
        this.journalId = journalId;
        this.productId = productId;
        this.journalType = journalType;
        this.journalTitle = journalTitle;
    }


    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getContext(), "rec_top_click");
        JournalDetailActivity.startActivity(fragment.getActivity(), journalId, productId, journalType, journalTitle);
    }
}
