/*
 * Forwards page selections from the recommendation pager to the fragment: page 0 switches it to
 * the selling state, page 1 to the forecast state and page 2 to the selled state; other pages and
 * all scroll events are ignored.
 */
package com.garridor.android.fragment;

import android.support.v4.view.ViewPager;

class RecommendPageChangeListener implements ViewPager.OnPageChangeListener {
    final RecommendFragment fragment;

    RecommendPageChangeListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                fragment.switchSellingState();
                break;
            case 1:
                fragment.switchForecastState();
                break;
            case 2:
                fragment.switchSelledState();
                break;
        }
    }
}
