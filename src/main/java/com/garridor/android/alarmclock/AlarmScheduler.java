/*
 * Turns a product's sell time into a wake-up alarm whose broadcast SellAlarmReceiver reads.
 * scheduleAlarm and cancelAlarm both rebuild the same PendingIntent through buildOperation, so a
 * cancel matches a schedule only when the sid is the same.
 */
package com.garridor.android.alarmclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Sets and cancels the reminder that a recommended product goes on sale. The alarm sends a
 * broadcast with ACTION_SELL_ALARM carrying the product's sid and title; one alarm is kept per
 * sid, so scheduling a sid again replaces its alarm.
 */
public class AlarmScheduler {

    /**
     * The alarm's broadcast carries this action, and together with the package it decides which
     * receiver gets the broadcast.
     */
    public static final String ACTION_SELL_ALARM = "com.garridor.android.action.SELL_ALARM";

    /**
     * This extra is put on every alarm intent, but the receiver shown reads only the title.
     */
    public static final String EXTRA_SID = "com.garridor.android.extra.SID";

    public static final String EXTRA_TITLE = "com.garridor.android.extra.TITLE";

    /**
     * sellTime is in seconds. alarmTime is not used.
     */
    public void scheduleAlarm(Context context, long sid, String title, long sellTime,
            String alarmTime) {
        // sellTime counts seconds since the epoch while RTC_WAKEUP expects milliseconds, so
        // 1,700,000,000 becomes 1,700,000,000,000. A time already in the past fires at once.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, sellTime * 1000, buildOperation(context, sid, title));
    }

    public void cancelAlarm(Context context, long sid, String title, long sellTime,
            String alarmTime) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // cancel matches by request code and Intent.filterEquals, which ignores extras, so only
        // the sid picks the alarm. title, sellTime and alarmTime do not change which alarm is
        // cancelled.
        alarmManager.cancel(buildOperation(context, sid, title));
    }

    /**
     * The sid is the request code, so the alarms of different products do not replace each
     * other and cancel finds the one of its sid.
     */
    private PendingIntent buildOperation(Context context, long sid, String title) {
        // setPackage keeps the broadcast inside this app.
        Intent intent = new Intent(ACTION_SELL_ALARM).setPackage(context.getPackageName())
                .putExtra(EXTRA_SID, sid).putExtra(EXTRA_TITLE, title);
        // With FLAG_UPDATE_CURRENT, scheduling a sid again reuses its PendingIntent and swaps in
        // the new title extra.
        return PendingIntent.getBroadcast(context, (int) sid, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
