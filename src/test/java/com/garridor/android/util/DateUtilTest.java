/*
 * Checks DateUtil against the app's strings: relative dates as today, yesterday or month-day with
 * a suffix, epoch seconds as a year-month-day date, and a day count split into years and days.
 */
package com.garridor.android.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.garridor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {
    /**
     * Milliseconds in one day.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void relativeDateIsTodayYesterdayOrMonthDay() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // A timestamp of 0 yields an empty string rather than a date.
        assertEquals("", DateUtil.formatRelativeDate(context, 0));
        assertEquals(context.getString(R.string.lcm_today), DateUtil.formatRelativeDate(context, now));
        // Thirty-six hours back is expected to read as yesterday.
        assertEquals(context.getString(R.string.lcm_yesterday), DateUtil.formatRelativeDate(context, now - DAY - DAY / 2));
        String old = DateUtil.formatRelativeDate(context, now - 10 * DAY);
        // Older dates use the month-day pattern followed by the day suffix string.
        assertEquals(new java.text.SimpleDateFormat("MM-dd").format(now - 10 * DAY) + context.getString(R.string.lcm_day_date), old);
    }

    @Test
    public void secondsAreTurnedIntoDatesAndDaysIntoYears() {
        Context context = RuntimeEnvironment.getApplication();
        // formatDate takes seconds: 365 days given in seconds must give the same date as 365 days
        // in milliseconds formatted directly.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(86400L * 1000 * 365), DateUtil.formatDate(86400L * 365));
        // 400 days becomes 1 year and 35 days (400 - 365), the two arguments of the string.
        assertEquals(context.getString(R.string.lcm_lic_dis, 1L, 35L), DateUtil.formatYearsDays(context, 400));
    }
}
