/*
 * Click handler for a row's detail button. RecMoneyAdapter.bindView sets its fields, and onClick
 * records an analytics event and then opens one destination chosen by priority.
 */
package com.garridor.android.adapter.recmoney;

import android.text.TextUtils;
import android.view.View;

import com.garridor.android.JournalDetailActivity;
import com.garridor.android.GarridorApp;
import com.garridor.android.RecMoneyDetailActivity;
import com.garridor.android.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

class RecMoneyDetailClickListener implements View.OnClickListener {

    private String url;
    private long detailId;
    private String title;
    /**
     * Receives the row's column-7 time from bindView.
     */
    private long endTime;
    private double amount;
    private double interest;
    private long journalId;

    final RecMoneyAdapter adapter;

    RecMoneyDetailClickListener(RecMoneyAdapter adapter) {
        this.adapter = adapter;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    
    public void setAmount(double amount) {
        this.amount = amount;
    }
    
    public void setInterest(double interest) {
        this.interest = interest;
    }
    
    public void setJournalId(long journalId) {
        this.journalId = journalId;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(GarridorApp.getContext(), "recmoney_detail_click");
        // A non-empty URL wins and opens a web view. Otherwise a nonzero journal id opens the
        // journal detail, and failing that a nonzero detail id opens the product detail with the
        // amount, interest and time. If none of these is set, the click only records the first
        // event.
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.startActivity(adapter.mActivity, url, title);
        } else if (journalId != 0){
            JournalDetailActivity.startActivity(adapter.mActivity, journalId, 0L,
                    1002, title);
        } else if (detailId != 0){
            MobclickAgent.onEvent(GarridorApp.getContext(), "wenjianbao_click");
            RecMoneyDetailActivity.startActivity(adapter.mActivity,
                    detailId, title, amount, interest, endTime, 0);
        }
    }
}
