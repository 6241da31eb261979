/*
 * Swaps the bottom-line display on the first drag over the tabs. It hides the scrolling
 * bottom-line view and shows the current page's own bottom line instead. It returns false so the
 * touch still reaches other handlers.
 */
package com.garridor.android.widget;

import android.view.MotionEvent;
import android.view.View;

class BottomLineTouchListener implements View.OnTouchListener {

    final PagerTabStrip strip;

    BottomLineTouchListener(PagerTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // This check makes the swap run once, because later move events find the view already
            // gone.
            if (strip.mBottomLineScrollView.getVisibility() == View.VISIBLE) {
                strip.mBottomLineScrollView.setVisibility(View.GONE);
                int index = strip.mPager.getCurrentItem();
                strip.getBottomLine(index).setVisibility(View.VISIBLE);
            }
        }
        return false;
    }
}
