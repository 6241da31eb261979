/*
 * Switches pages when one of the strip's tab layouts is clicked, finding the matching layout by
 * comparing view ids. It moves the bottom line from the old page's tab to the new one.
 */
package com.garridor.android.widget;

import android.view.View;

class TabLayoutClickListener implements View.OnClickListener {

    final PagerTabStrip strip;

    TabLayoutClickListener(PagerTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < strip.mTabLayouts.length; i++) {
            if (strip.mTabLayouts[i].getId() == v.getId()) {
                // 当前显示的view隐藏
                int index = strip.mPager.getCurrentItem();
                strip.getBottomLine(index).setVisibility(View.GONE);

                strip.mPager.setCurrentItem(i);
                // 需要改变的choice显示
                strip.getBottomLine(i).setVisibility(View.VISIBLE);
            }
        }
    }
}
