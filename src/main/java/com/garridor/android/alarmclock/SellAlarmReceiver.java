/*
 * Turns the sale alarm's broadcast into a user notification that shows the product title.
 */
package com.garridor.android.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garridor.android.util.NotificationUtil;

/**
 * Receives the alarm AlarmScheduler sets for a product's sell time and tells the user it goes on
 * sale.
 */
public class SellAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the title extra is read. If it is missing, getStringExtra returns null and that
        // null is passed on.
        NotificationUtil.showSellAlarmNotification(context, intent.getStringExtra(AlarmScheduler.EXTRA_TITLE));
    }
}
