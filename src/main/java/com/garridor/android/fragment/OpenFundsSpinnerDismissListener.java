/*
 * Called when the category popup window closes, however it was dismissed, such as by a tap
 * outside; it only calls the title bar's onSpinnerDown so the bar shows its spinner as closed
 * again.
 */
package com.garridor.android.fragment;

import android.widget.PopupWindow;

import com.garridor.android.widget.TabTitleBar;

class OpenFundsSpinnerDismissListener implements PopupWindow.OnDismissListener {
    final OpenFundsFragment fragment;
    private final TabTitleBar titleBar;

    OpenFundsSpinnerDismissListener(OpenFundsFragment fragment, TabTitleBar titleBar) {
        this.fragment = fragment;
        this.titleBar = titleBar;
    }


    @Override
    public void onDismiss() {
        titleBar.onSpinnerDown();
    }
}
