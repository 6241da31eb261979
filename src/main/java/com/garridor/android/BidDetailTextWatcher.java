/*
 * After each edit, restyles the send button of a BidDetailActivity as enabled or disabled
 * according to the activity's own isValid check.
 */
package com.garridor.android;

import android.text.Editable;
import android.text.TextWatcher;

class BidDetailTextWatcher implements TextWatcher {

    final BidDetailActivity activity;
    
    BidDetailTextWatcher(BidDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Only this callback acts; the other two are empty, so the button is updated once per
     * completed change from the activity's state rather than from s.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (activity.isValid()) {
            activity.mSendBtn.setBackgroundResource(R.drawable.send_bg);
        } else {
            activity.mSendBtn.setBackgroundResource(R.drawable.send_disable_bg);
        }
    }
    
}
