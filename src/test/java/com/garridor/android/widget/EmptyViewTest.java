/*
 * Checks that EmptyView's refresh button, shown in its load-error state, reports its click to the
 * listener set with setRefreshListener under the id that the listener compares.
 */
package com.garridor.android.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.garridor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmptyViewTest {

    @Test
    public void refreshClickReachesTheListenerAsBtnRefresh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmptyView empty = new EmptyView(activity);
        activity.setContentView(empty);
        // An array, so the anonymous listener can change the count.
        final int[] clicked = {0};
        // Screens switch on the clicked id, e.g. FundDetailActivity on 0x7f0500bd.
        empty.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == 0x7f0500bd) {
                    clicked[0]++;
                }
            }
        });
        empty.setLoadError(R.string.refresh);

        empty.findViewById(R.id.btn_refresh).performClick();

        // The listener counted the tap exactly once, which means the view it received carried the
        // compared id.
        assertEquals(1, clicked[0]);
    }
}
