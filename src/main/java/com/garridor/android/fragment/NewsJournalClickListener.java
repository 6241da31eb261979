/*
 * Click handler bound to one news journal item: on click it records an analytics event and opens
 * the journal detail screen with the id, product id, type and title captured when the listener was
 * built.
 */
package com.garridor.android.fragment;

import android.view.View;

import com.garridor.android.JournalDetailActivity;
import com.umeng.analytics.MobclickAgent;

class NewsJournalClickListener implements View.OnClickListener {
    final NewsFragment fragment;
    private final long journalId;
    private final long productId;
    private final int journalType;
    private final String journalTitle;

    /**
     * All values are fixed here, so each list item needs its own listener instance.
     */
    NewsJournalClickListener(NewsFragment fragment, long journalId, long productId, int journalType, String journalTitle) {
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
