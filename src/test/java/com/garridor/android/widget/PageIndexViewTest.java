/*
 * Checks PageIndexView's dots: initIndexView makes one child per page, and selectedIndexView marks
 * one dot and clears the one marked before, even when the index is past the last dot.
 */
package com.garridor.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageIndexViewTest {

    @Test
    public void marksOnlyTheSelectedPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageIndexView index = new PageIndexView(activity);
        activity.setContentView(index);

        // Four dots: selecting 0 and then 2 must leave only dot 2 marked.
        index.initIndexView(4);
        index.selectedIndexView(0);
        index.selectedIndexView(2);

        assertEquals(4, index.getChildCount());
        assertEquals(4, index.getPagerCount());
        for (int i = 0; i < 4; i++) {
            assertEquals("dot " + i, i == 2, index.getChildAt(i).isSelected());
        }

        // The quick guide selects one page past the last dot: no dot is marked.
        index.selectedIndexView(4);
        assertFalse(index.getChildAt(2).isSelected());
    }
}
