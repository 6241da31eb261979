/*
 * Checks XListView's two triggers: a drag down from the top calls onRefresh, and a footer click
 * calls onLoadMore. Each fires only once until stopRefresh or stopLoadMore ends it. The listener
 * counts calls in refreshes and loads, and pull feeds a synthetic drag through dispatchTouchEvent.
 */
package com.garridor.android.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    /**
     * Counters raised by the listener; they are fields so the anonymous class can change them.
     */
    private int refreshes;
    private int loads;

    @Test
    public void pullRefreshesAndFooterLoadsMoreUntilEachIsStopped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[] {"a", "b"}));
        // Loading more is switched on so that a footer click calls onLoadMore.
        list.setPullLoadEnable(true);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 is the header row, which has zero height before any pull.
        assertEquals("the header is hidden until pulled", 0, list.getChildAt(0).getHeight());

        // The footer is the last row.
        list.getChildAt(list.getChildCount() - 1).performClick();
        // This click comes while the first load has not been stopped.
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertEquals("a click while loading does not load again", 1, loads);
        // Stopping the load lets the next footer click load again.
        list.stopLoadMore();
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertEquals(2, loads);

        // The second pull comes before stopRefresh, while the first refresh is still running.
        pull(list);
        pull(list);
        assertEquals("a second pull while refreshing does not refresh again", 1, refreshes);
        list.stopRefresh();
        pull(list);
        assertEquals(2, refreshes);
    }

    /**
     * Presses at y 10, moves down in 50-pixel steps from 60 to 410 (eight moves, 400 pixels in
     * all) and lifts there, with every event stamped at the same time. It then idles the main
     * looper so posted work runs.
     */
    private static void pull(XListView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 410; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 410, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
