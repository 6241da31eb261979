/*
 * Switches to the forecast page, toggles the reminder on its first product, and checks both the
 * alarm AlarmManager received and the toggle's icon. It then refreshes the page and toggles once
 * more to cancel. Each click is followed by settle, so the work it started finishes before the
 * alarm and icon are read.
 */
package com.garridor.android.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;

import com.garridor.android.R;
import com.garridor.android.alarmclock.AlarmScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** A sale reminder on a forecast product: set at its sell time, kept on refresh, cancelled. */
@RunWith(RobolectricTestRunner.class)
public class SaleReminderTest extends RecommendTestBase {

    @Test
    public void theReminderIsSetAtTheSellTimeAndCancelledAgain() {
        // The shadow records the alarms the app schedules, so they can be read without firing.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        openMain();
        // predict_state_btn switches the pager to the forecast page, position 1, which operation
        // and the refresh below both use.
        main.findViewById(R.id.predict_state_btn).performClick();
        // Before any click the toggle shows bg_sold_end; setting the reminder changes it to
        // bg_sold_start.
        assertEquals(R.drawable.bg_sold_end, reminderIcon());

        operation().performClick();
        settle();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(4102444800000L, alarm.triggerAtTime); // the product's sell_time, 2100-01-01
        // The alarm's PendingIntent carries the product's sid, 802, as an extra; the default of 0
        // makes a missing extra fail.
        assertEquals(802L, shadowOf(alarm.operation).getSavedIntent().getLongExtra(AlarmScheduler.EXTRA_SID, 0));
        assertEquals(R.drawable.bg_sold_start, reminderIcon());

        // pulling the list down keeps the reminder
        sellPage(1).onRefresh();
        settle();
        assertEquals(R.drawable.bg_sold_start, reminderIcon());

        operation().performClick();
        settle();
        // After cancelling there is no alarm at all, so the pending one is removed rather than
        // replaced.
        assertNull(alarms.getNextScheduledAlarm());
        assertEquals(R.drawable.bg_sold_end, reminderIcon());
    }

    private View operation() {
        // Looked up again on every call, so the icon is read from the row as it stands after the
        // refresh; the VISIBLE check makes a hidden toggle fail here.
        View operation = row(sellList(1), 0).findViewById(R.id.operation);
        assertEquals(View.VISIBLE, operation.getVisibility());
        return operation;
    }

    private int reminderIcon() {
        // getCreatedFromResId gives the drawable resource the background was made from, which lets
        // the icon be compared with R.drawable ids.
        return shadowOf(operation().getBackground()).getCreatedFromResId();
    }
}
