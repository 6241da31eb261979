/*
 * Swaps the comment field's background between the focused and unfocused drawables whenever that
 * field on the BidDetailActivity gains or loses focus.
 */
package com.garridor.android;

import android.view.View;

class BidDetailFocusListener implements View.OnFocusChangeListener {

    final BidDetailActivity activity;
    
    BidDetailFocusListener(BidDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only mComment's look changes; the view passed in is not used.
        if (hasFocus) {
            activity.mComment.setBackgroundResource(R.drawable.edittext_bg);
        } else {
            activity.mComment.setBackgroundResource(R.drawable.edittextnofocus_bg);
        }
    }

}
