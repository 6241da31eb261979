/*
 * Each tab gets its own instance carrying that tab's index. A click selects the pager page with
 * the same index.
 */
package com.garridor.android.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final PagerSlidingTabStrip strip;
    private final int index;

    TabClickListener(PagerSlidingTabStrip strip, int index) {
        this.strip = strip;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        strip.pager.setCurrentItem(index);
    }
}
