/*
 * Turns timestamps into display text in the default time zone and locale. formatDate,
 * formatMonthDayTime, formatDateTime and formatHourMinute take seconds. formatDateMillis,
 * formatDateIso and every method that compares with the current time take milliseconds, so the
 * unit must match the method. formatRecentTime, formatRecentTimeShort, formatDaysAgo and daysSince
 * share localDaysBetween, which counts local midnights between the time and now;
 * formatRelativeDate instead measures elapsed time. A timestamp of 0 gives an empty string, or 0,
 * in each method that checks for it.
 */
package com.garridor.android.util;

import android.content.Context;

import com.garridor.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
    /**
     * Shared instances used by the two recent-time formatters; the other methods build a fresh
     * SimpleDateFormat on each call.
     */
    private static final SimpleDateFormat HOUR_MINUTE_FORMAT   = new SimpleDateFormat("HH:mm");

    private static final SimpleDateFormat DATE_FORMAT   = new SimpleDateFormat("yyyy-MM-dd");

    private static final SimpleDateFormat DATE_TIME_FORMAT  = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Multiplies by 1000 because SimpleDateFormat.format(Object) reads a Number as milliseconds
     * since the epoch.
     */
    public static String formatDate(long dateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(dateTime * 1000);
    }

    public static String formatMonthDayTime(long dateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        return formatter.format(dateTime * 1000);
    }

    public static String formatDateMillis(long dateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(dateTime);
    }

    public static String formatDateTime(long dateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(dateTime * 1000);
    }

    public static String formatHourMinute(long dateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(dateTime * 1000);
    }

    /**
     * dateTime is in milliseconds, since it is compared directly with System.currentTimeMillis().
     */
    public static String formatRelativeDate(Context context, long dateTime) {
        String dateStr = "";
        if (dateTime == 0) {
            return dateStr;
        }
        long currentTime = System.currentTimeMillis();
        // Comparing yyyy-MM-dd strings makes any time on the current local date count as today,
        // whatever the hour gap.
        if (formatDateMillis(dateTime).equals(formatDateMillis(currentTime))) {
            dateStr = context.getString(R.string.lcm_today);
            return dateStr;
        }
        StringBuffer sb = new StringBuffer();
        // Elapsed time as fractional days, for example 36 hours gives 1.5.
        double datas = ((double) (currentTime - dateTime)) / ((double) (3600 * 1000 * 24));
        int days;
        LogUtil.info("DateUtil", "data=" + datas);
        // Together the two tests accept any gap up to 2 days, including a negative one from a
        // future time, and map it to 1. A gap of 2.5 days becomes 2, and 4.7 days becomes 4.
        if (datas <= 1 || datas <= 2) {
            days = 1;
        } else if (datas < 3) {
            days = 2;
        } else {
            days = (int) datas;
        }
        // days is at least 1 here. The value 1 shows yesterday, and 2 or more falls to the
        // default, which prints the month and day of dateTime followed by a suffix resource.
        switch (days) {
            case 0:
                dateStr = context.getString(R.string.lcm_today);
                break;
            case 1:
                dateStr = context.getString(R.string.lcm_yesterday);
                break;
            default:
                sb.append(new SimpleDateFormat("MM-dd").format(dateTime)).append(context.getString(R.string.lcm_day_date));
                dateStr = sb.toString();
        }
        return dateStr;
    }

    public static String formatDateIso(long dateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(dateTime);
    }

    /**
     * Counts the local calendar days from dateTime to currentTime, both in milliseconds.
     */
    private static int localDaysBetween(long dateTime, long currentTime) {
        TimeZone zone = TimeZone.getDefault();
        // Adding each instant's own zone offset turns UTC millis into local wall-clock millis, so
        // dividing by the 86400000 ms in a day gives a local day number. 23:00 one day and 01:00
        // the next are only two hours apart but differ by 1. Using each instant's own offset keeps
        // a daylight-saving change between them from shifting the count.
        return (int) ((currentTime + zone.getOffset(currentTime)) / 86400000
                - (dateTime + zone.getOffset(dateTime)) / 86400000);
    }

    public static String formatRecentTime(long dateTime) {
        String dateStr = "";
        if (dateTime == 0) {
            return dateStr;
        }
        long currentTime = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        int type = localDaysBetween(dateTime, currentTime);

        // A count of 0 shows only HH:mm, and 1 and 2 prefix the time with fixed labels meaning
        // yesterday and the day before yesterday. Any other count, including the negative count of
        // a future day, shows yyyy-MM-dd.
        switch (type){
            case 0: {
                sb.append(HOUR_MINUTE_FORMAT.format(new Date(dateTime)));
                break;
            }
            case 1: {
                sb.append("昨天").append(HOUR_MINUTE_FORMAT.format(new Date(dateTime)));
                break;
            }
            case 2:{
                sb.append("前天").append(HOUR_MINUTE_FORMAT.format(new Date(dateTime)));
                break;
            }
            default: {
                sb.append(DATE_FORMAT.format(new Date(dateTime)));
                break;
            }
        }
        dateStr = sb.toString();
        return dateStr;
    }

    /**
     * Same as formatRecentTime except that the default branch shows MM-dd HH:mm.
     */
    public static String formatRecentTimeShort(long dateTime) {
        String dateStr = "";
        if (dateTime == 0) {
            return dateStr;
        }
        long currentTime = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        int type = localDaysBetween(dateTime, currentTime);

        switch (type){
            case 0: {
                sb.append(HOUR_MINUTE_FORMAT.format(new Date(dateTime)));
                break;
            }
            case 1: {
                sb.append("昨天").append(HOUR_MINUTE_FORMAT.format(new Date(dateTime)));
                break;
            }
            case 2:{
                sb.append("前天").append(HOUR_MINUTE_FORMAT.format(new Date(dateTime)));
                break;
            }
            default: {
                // formatMonthDayTime expects seconds and multiplies by 1000, so milliseconds are
                // divided first; the dropped sub-second part is not shown by its pattern anyway.
                dateTime = dateTime / 1000;
                sb.append(formatMonthDayTime(dateTime));
                break;
            }
        }
        dateStr = sb.toString();
        return dateStr;
    }


    /**
     * dateTime is in milliseconds.
     */
    public static String formatDaysAgo(Context context, long dateTime) {
        String time;
        if (dateTime == 0) {
            return "";
        }
        long currentTime = System.currentTimeMillis();
        // Same day count as formatRecentTime. Above 365 it is shown in years of 365 and above 30
        // in months of 30, e.g. 400 gives 1 year.
        int type = localDaysBetween(dateTime, currentTime);
        if (type > 365) {
            time = String.format(context.getString(R.string.lcm_years_before), type / 365);
        } else if (type > 30) {
            time = String.format(context.getString(R.string.lcm_month_before), type / 30);
        } else {
            // Up to 30, including 0 for the current day, the count goes into the days resource
            // unchanged.
            time = String.format(context.getString(R.string.lcm_days_before), type);
        }
        return time;
    }

    /**
     * Returns the local day count from localDaysBetween, or 0 when dateTime is 0; the context
     * argument is not read.
     */
    public static int daysSince(Context context, long dateTime) {
        if (dateTime == 0) {
            return 0;
        }
        long currentTime = System.currentTimeMillis();
        return localDaysBetween(dateTime, currentTime);
    }

    /**
     * time is a day count. Above 365 it fills the years-and-days resource with the quotient and
     * remainder, so 400 gives 1 and 35. Otherwise it prints the number followed by the days
     * resource.
     */
    public static String formatYearsDays(Context context, long time) {
        String t;
        if (time > 365) {
            t = context.getString(R.string.lcm_lic_dis, time / 365, time % 365);
        } else {
            t = new StringBuilder(String.valueOf(time)).append(context.getString(R.string.lcm_days)).toString();
        }
        return t;
    }
}
