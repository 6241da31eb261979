/*
 * Forwards clicks on the text-labelled right button to the title bar's listener. It calls the same
 * onRightBtnClick as the background variant, so the two cannot be told apart.
 */
package com.garridor.android.widget;

import android.view.View;

class RightBtnTextClickListener implements View.OnClickListener {

    final TabTitleBar tabTitleBar;

    RightBtnTextClickListener(TabTitleBar tabTitleBar) {
        this.tabTitleBar = tabTitleBar;
    }

    @Override
    public void onClick(View v) {
        if (tabTitleBar.mListener != null) {
            tabTitleBar.mListener.onRightBtnClick();
        }
    }
}
