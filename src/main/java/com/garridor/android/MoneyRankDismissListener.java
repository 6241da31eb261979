/*
 * When the popup window is dismissed, calls onSpinnerDown on the MoneyRankActivity title bar.
 */
package com.garridor.android;

import android.widget.PopupWindow;

class MoneyRankDismissListener implements PopupWindow.OnDismissListener {
    
    final MoneyRankActivity activity;
    
    MoneyRankDismissListener(MoneyRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.mTitleBar.onSpinnerDown();
    }

}
