/*
 * Records the header content's height after layout, then unregisters itself so the measurement
 * happens only on the first global layout pass.
 */
package com.garridor.android.widget;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final XListView listView;

    HeaderHeightListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.mHeaderViewHeight = listView.mHeaderViewContent.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
