/*
 * Fans out page-change events from the pager to every listener in its list. A single registration
 * on the pager therefore lets several observers receive the scroll-state, scroll and selection
 * callbacks. Each event is forwarded in list order with its arguments unchanged.
 */
package com.garridor.android.widget;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.garridor.android.util.CollectionUtil;

class PageChangeDispatcher implements OnPageChangeListener {


    final CustomViewPager pager;

    PageChangeDispatcher(CustomViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The loop runs only when CollectionUtil reports that the list has entries.
        if (CollectionUtil.isNotEmpty(pager.mOnPageChangeListeners)) {
            for (OnPageChangeListener listener : pager.mOnPageChangeListeners) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This callback fires repeatedly while a page is being dragged or settling, so work done
        // in the listeners runs many times per swipe.
        if (CollectionUtil.isNotEmpty(pager.mOnPageChangeListeners)) {
            for (OnPageChangeListener listener : pager.mOnPageChangeListeners) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (CollectionUtil.isNotEmpty(pager.mOnPageChangeListeners)) {
            for (OnPageChangeListener listener : pager.mOnPageChangeListeners) {
                listener.onPageSelected(position);
            }
        }
    }
}
