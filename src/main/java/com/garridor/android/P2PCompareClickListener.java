/*
 * Click handler on the P2P detail screen that opens one fixed comparison page through
 * IntentUtil.openUrl, whichever view was clicked.
 */
package com.garridor.android;

import android.view.View;

import com.garridor.android.util.IntentUtil;

class P2PCompareClickListener implements View.OnClickListener {

    final P2PDetailActivity activity;

    P2PCompareClickListener(P2PDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.openUrl(activity, "http://www.wangdaizhijia.com/bijiao.html");
    }

}
