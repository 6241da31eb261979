/*
 * Checks that AutoScrollViewPager, once started, moves one page per interval on the main looper
 * and goes from the last page back to the first.
 */
package com.garridor.android.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoScrollViewPagerTest {

    @Test
    public void advancesEveryIntervalAndWrapsToTheFirstPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScrollViewPager pager = new AutoScrollViewPager(activity);
        pager.setAdapter(new TextPagerAdapter("a", "b", "c"));
        activity.setContentView(pager);
        // Idling lets the pager lay out and create its pages before any timing starts.
        shadowOf(Looper.getMainLooper()).idle();

        pager.setInterval(3000L);
        pager.startAutoScroll();
        // At 2900 ms the first step is still pending; the next 100 ms reach the 3000 ms interval
        // and it moves to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(2, pager.getCurrentItem());
        // From page 2 of three, the next step wraps round to page 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, pager.getCurrentItem());
    }
}
