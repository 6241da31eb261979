/*
 * Forwards clicks on the background-only right button to the title bar's listener, read at click
 * time. It does nothing when no listener is set.
 */
package com.garridor.android.widget;

import android.view.View;

class RightBtnBgClickListener implements View.OnClickListener {

    final TabTitleBar tabTitleBar;

    RightBtnBgClickListener(TabTitleBar tabTitleBar) {
        this.tabTitleBar = tabTitleBar;
    }

    @Override
    public void onClick(View v) {
        if (tabTitleBar.mListener != null) {
            tabTitleBar.mListener.onRightBtnClick();
        }
    }
}
