/*
 * Checks that PagerSlidingTabStrip builds one tab per pager page with the adapter's title, follows
 * the pager's current item, and moves the pager when a tab is clicked. It reads the strip's
 * tabsContainer and currentPosition fields directly, which works because it sits in the widget
 * package.
 */
package com.garridor.android.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerSlidingTabStripTest {

    @Test
    public void stripFollowsItsPagerAndATabClickMovesThePager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomViewPager pager = new CustomViewPager(activity, null);
        pager.setAdapter(new TextPagerAdapter("News", "Funds", "Rank"));
        PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Both views get fixed pixel heights, 60 for the strip and 300 for the pager, in a
        // vertical layout.
        root.addView(strip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 60));
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300));
        activity.setContentView(root);
        // The strip is bound after the pager already has its adapter and both are in the content
        // view; the idle then runs the posted layout work.
        strip.setViewPager(pager);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, strip.tabsContainer.getChildCount());
        assertEquals("Funds", ((TextView) strip.tabsContainer.getChildAt(1)).getText().toString());

        // A jump without smooth scrolling; after idling, the strip's currentPosition must follow
        // to 2.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, strip.currentPosition);

        // Clicking tab 1 must move the pager from page 2 to page 1.
        strip.tabsContainer.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }
}
