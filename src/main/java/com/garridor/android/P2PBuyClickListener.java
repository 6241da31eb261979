/*
 * Opens the P2P detail screen's mBuyLink through IntentUtil.openUrl when clicked; a null or empty
 * link makes the click do nothing.
 */
package com.garridor.android;

import android.text.TextUtils;
import android.view.View;

import com.garridor.android.util.IntentUtil;

class P2PBuyClickListener implements View.OnClickListener {

    final P2PDetailActivity activity;

    P2PBuyClickListener(P2PDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.mBuyLink)) {
            IntentUtil.openUrl(activity, activity.mBuyLink);
        }
    }

}
