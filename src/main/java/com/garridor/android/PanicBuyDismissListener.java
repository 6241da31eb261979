/*
 * When the panic-buy popup window is dismissed, it calls onSpinnerDown on the activity's title
 * bar, whatever caused the dismissal.
 */
package com.garridor.android;

import android.widget.PopupWindow;

class PanicBuyDismissListener implements PopupWindow.OnDismissListener {

    final PanicBuyActivity activity;

    PanicBuyDismissListener(PanicBuyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.mTitleBar.onSpinnerDown();
    }

}
