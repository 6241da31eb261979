/*
 * Keeps a sliding tab strip in step with its pager. While the pager scrolls, it stores the
 * position and offset, scrolls the tab row to follow, and requests a redraw. When scrolling stops,
 * it snaps to the selected tab. Each callback is then passed to the strip's delegate listener, if
 * one is set.
 */
package com.garridor.android.widget;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

class TabPageChangeListener implements OnPageChangeListener {

    final PagerSlidingTabStrip strip;

    TabPageChangeListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        strip.currentPosition = position;
        strip.currentPositionOffset = positionOffset;

        // The offset is converted to pixels within the current tab. For example, an offset of 0.5
        // on a 200 px tab gives 100, so the row moves half a tab. position must index an existing
        // tab child, or getChildAt returns null.
        strip.scrollToChild(position, (int) (positionOffset * strip.tabsContainer.getChildAt(position).getWidth()));

        // Requests a redraw after the stored position and offset change.
        strip.invalidate();

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When idle, the strip is placed on the settled page with offset 0, replacing any
        // fractional position left by the last scroll frame.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            strip.scrollToChild(strip.pager.getCurrentItem(), 0);
        }

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(position);
        }
    }
}
