/*
 * startAutoScroll and sendScrollMessage keep a single delayed message with what 0 queued on
 * AutoScrollHandler, which is built with this pager. scrollOnce moves one page forward with
 * animation, wrapping from the last page back to page 0.
 */
package com.garridor.android.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that moves to the next page every interval ms once startAutoScroll is called,
 * going back to the first page after the last.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long DEFAULT_INTERVAL = 1500;

    /**
     * Package-visible; a change takes effect from the next message that is queued.
     */
    long interval = DEFAULT_INTERVAL;
    private AutoScrollHandler handler;

    public AutoScrollViewPager(Context context) {
        super(context);
        handler = new AutoScrollHandler(this);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new AutoScrollHandler(this);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * The first move comes after one interval. Calling it again restarts the count.
     */
    public void startAutoScroll() {
        sendScrollMessage(interval);
    }

    void sendScrollMessage(long delayTimeInMills) {
        // Only one scroll message is queued at a time.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delayTimeInMills);
    }

    void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int totalCount;
        // With no adapter, or fewer than two pages, nothing moves.
        if (adapter == null || (totalCount = adapter.getCount()) <= 1) {
            return;
        }
        int nextItem = getCurrentItem() + 1;
        // With 3 pages on page 2, nextItem is 3, which is not below 3, so the pager returns to
        // page 0.
        setCurrentItem(nextItem < totalCount ? nextItem : 0, true);
    }
}
