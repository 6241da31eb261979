/*
 * Opens the forecast list from a push intent, presses the clock button on its first product row,
 * then drives the alarm that press scheduled. Sending the alarm's PendingIntent plays the sell
 * time arriving. The notification it posts under id 800 names the product and is tapped to reach
 * the main screen.
 */
package com.garridor.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import com.garridor.android.MainActivity;
import com.garridor.android.PushRecMoneyActivity;
import com.garridor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The "goes on sale" reminder: set from a forecast row's clock, it fires at the sell time and tells the user. */
@RunWith(RobolectricTestRunner.class)
public class SellReminderTest extends PushTestBase {

    @Test
    public void reminderFiresAtSellTimeAndOpensMainScreen() throws Exception {
        PushRecMoneyActivity forecast = Robolectric.buildActivity(PushRecMoneyActivity.class,
                PushRecMoneyActivity.buildNotificationIntent(app, 0, 1)).setup().get();
        settle();
        ListView list = (ListView) forecast.findViewById(R.id.rec_money_listview);
        // The rows are read only for their effect on the ListView; the child just past the headers
        // is then the first product.
        rows(list);
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.operation).performClick();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // The reminder is scheduled for this fixed instant, so the assertion holds whatever the
        // current time is.
        assertEquals(4102444800000L, alarm.triggerAtTime);
        alarm.operation.send();
        // The alarm's work runs on the main looper, so it is idled before notification 800 is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = notification(800);
        assertEquals(app.getString(R.string.money_clock) + ": Growth portfolio" + app.getString(R.string.start_sell), text(n));
        assertTrue(tap(n) instanceof MainActivity);
    }
}
