/*
 * Posts status-bar notifications for app events, and every method follows one sequence. It fetches
 * the NotificationManager once and caches it, then creates a Notification with the icon, a ticker
 * text and the current time. setLatestEventInfo fills the title, the text and a PendingIntent,
 * then default vibration and auto-cancel are set. Finally it calls notify under a fixed id.
 * Several methods share id 101, so a newer one replaces whatever is shown under it, while each id
 * from 300 to 800 belongs to one method.
 */
package com.garridor.android.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.garridor.android.BidDetailActivity;
import com.garridor.android.CommentActivity;
import com.garridor.android.MainActivity;
import com.garridor.android.PushBankActivity;
import com.garridor.android.PushRecMoneyActivity;
import com.garridor.android.QuoraDetailActivity;
import com.garridor.android.R;
import com.garridor.android.WebViewActivity;
import com.garridor.android.api.model.social.BidComment;
import com.garridor.android.api.model.social.Quora;

public class NotificationUtil {
    /**
     * Every show method overwrites this before passing it to notify, so it holds the last
     * notification built by any of them.
     */
    static Notification notification;
    /**
     * Looked up from the context of the first show call, whichever method that is, and reused by
     * all later calls.
     */
    private static NotificationManager notificationManager;

    /**
     * The new-comments resource is both ticker and title, and the caller's message is the body;
     * tapping opens the intent from MainActivity.buildNotificationIntent.
     */
    public static void showNewCommentNotification(Context context, String message) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        LogUtil.info("NotificationUtil", "createNewCommentNotification");
        notification = new Notification(R.drawable.notification_icon, context.getString(R.string.lcm_new_comments), System.currentTimeMillis());
        // Every PendingIntent here uses request code 0 with FLAG_UPDATE_CURRENT. Intents that
        // differ only in extras resolve to one PendingIntent, and the newest call replaces its
        // extras, so an older notification still on screen then opens with the newer extras.
        notification.setLatestEventInfo(context, context.getString(R.string.lcm_new_comments), message,
                PendingIntent.getActivity(context, 0, MainActivity.buildNotificationIntent(context), PendingIntent.FLAG_UPDATE_CURRENT));
        // Assigning rather than adding makes vibration the only default taken from the user's
        // settings, without default sound or lights.
        notification.defaults = Notification.DEFAULT_VIBRATE;
        // FLAG_AUTO_CANCEL becomes the only flag, so the notification is removed when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(101, notification);
    }

    /**
     * Same shape as showNewCommentNotification, with the new-notice resource as ticker and title.
     * Because both use id 101, a notice and a comment never show side by side.
     */
    public static void showNewNoticeNotification(Context context, String message) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        LogUtil.info("NotificationUtil", "createNewCommentNotification");
        notification = new Notification(R.drawable.notification_icon, context.getString(R.string.lcm_new_notice), System.currentTimeMillis());
        notification.setLatestEventInfo(context, context.getString(R.string.lcm_new_notice), message,
                PendingIntent.getActivity(context, 0, MainActivity.buildNotificationIntent(context), PendingIntent.FLAG_UPDATE_CURRENT));
        notification.defaults = Notification.DEFAULT_VIBRATE;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(101, notification);
    }

    public static void showRecJournalNotification(Context context, String message) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        LogUtil.info("NotificationUtil", "createRecJournalNotification");
        // The caller's message is both ticker and body, under the what's-new title, and tapping
        // opens MainActivity.buildJournalIntent.
        notification = new Notification(R.drawable.notification_icon, message, System.currentTimeMillis());
        notification.setLatestEventInfo(context, context.getString(R.string.lcm_whatsnew), message,
                PendingIntent.getActivity(context, 0, MainActivity.buildJournalIntent(context), PendingIntent.FLAG_UPDATE_CURRENT));
        notification.defaults = Notification.DEFAULT_VIBRATE;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(101, notification);
    }

    public static void showRecQuoraNotification(Context context, String message) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        LogUtil.info("NotificationUtil", "createRecQuoraNotification");
        // The message is ticker and body under the hot-topic title; tapping opens
        // MainActivity.buildQuoraIntent.
        notification = new Notification(R.drawable.notification_icon, message, System.currentTimeMillis());
        notification.setLatestEventInfo(context, context.getString(R.string.lcm_hottopic), message,
                PendingIntent.getActivity(context, 0, MainActivity.buildQuoraIntent(context), PendingIntent.FLAG_UPDATE_CURRENT));
        notification.defaults = Notification.DEFAULT_VIBRATE;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(101, notification);
    }

    /**
     * Reads title, id, screenName and smtime from quora. The title plus a resource forms the
     * ticker, the title also fills the lcm_reply_to_1 format for the body, and all four fields
     * build the QuoraDetailActivity intent.
     */
    public static void showQuoraNotification(Context context, Quora quora) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        LogUtil.info("NotificationUtil", "createRecQuoraNotification");
        notification = new Notification(R.drawable.notification_icon, quora.title + context.getString(R.string.lcm_message_quora), System.currentTimeMillis());
        notification.setLatestEventInfo(context, context.getString(R.string.lcm_message_quora), String.format(context.getString(R.string.lcm_reply_to_1), quora.title),
                PendingIntent.getActivity(context, 0, QuoraDetailActivity.buildQuoraIntent(context, quora.id, quora.title, quora.screenName, quora.smtime), PendingIntent.FLAG_UPDATE_CURRENT));
        notification.defaults = Notification.DEFAULT_VIBRATE;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(101, notification);
    }


    /**
     * The commenter's username plus a resource is both ticker and body, and bidId selects the
     * BidDetailActivity page. Id 700 means it replaces only an earlier bid-comment notification.
     */
    public static void showBidCommentNotification(Context context, BidComment bidComment) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        LogUtil.info("NotificationUtil", "createRecQuoraNotification");
        notification = new Notification(R.drawable.notification_icon, bidComment.username + context.getString(R.string.lcm_message_quora_bid), System.currentTimeMillis());
        notification.setLatestEventInfo(context, context.getString(R.string.quora_bid), bidComment.username + context.getString(R.string.lcm_message_quora_bid),
                PendingIntent.getActivity(context, 0, BidDetailActivity.buildBidIntent(context, bidComment.bidId), PendingIntent.FLAG_UPDATE_CURRENT));
        notification.defaults = Notification.DEFAULT_VIBRATE;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(700, notification);
    }

    /**
     * id goes into CommentActivity.buildIntent, and newscontent fills the lcm_reply_to format for
     * the body; the ticker and title are the same resource.
     */
    public static void showCommentNotification(Context context, long id, String newscontent) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        LogUtil.info("NotificationUtil", "createNewCommentNotification");
        notification = new Notification(R.drawable.notification_icon, context.getString(R.string.quora_bid), System.currentTimeMillis());
        notification.setLatestEventInfo(context, context.getString(R.string.quora_bid), String.format(context.getString(R.string.lcm_reply_to), newscontent),
                PendingIntent.getActivity(context, 0, CommentActivity.buildIntent(context, id), PendingIntent.FLAG_UPDATE_CURRENT));
        notification.defaults = Notification.DEFAULT_VIBRATE;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(101, notification);
    }

    public static void showRecMoneyNotification(Context context, String bankName, double rate, String daysStr, int daysNum) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        LogUtil.info("NotificationUtil", "createRecMoneyNotification");
        notification = new Notification(R.drawable.notification_icon, context.getString(R.string.recommend_push), System.currentTimeMillis());
        // The body joins daysStr, two resources, the rate from MoneyFormatUtil.formatPercent2 and
        // a last-week resource, so a rate of exactly 0 shows the dash string. daysNum and 0 go to
        // PushRecMoneyActivity.buildNotificationIntent.
        notification.setLatestEventInfo(context, context.getString(R.string.recommend_push),
                daysStr + context.getString(R.string.recommend_money_message) + context.getString(R.string.gval) + MoneyFormatUtil.formatPercent2(rate) + context.getString(R.string.last_week),
                PendingIntent.getActivity(context, 0, PushRecMoneyActivity.buildNotificationIntent(context, daysNum, 0), PendingIntent.FLAG_UPDATE_CURRENT));
        notification.defaults = Notification.DEFAULT_VIBRATE;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(400, notification);
    }

    public static void showForecastRecMoneyNotification(Context context, String bankName, double rate, String daysStr) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        LogUtil.info("NotificationUtil", "createForcastRecMoney");
        notification = new Notification(R.drawable.notification_icon, context.getString(R.string.recommend_forecast), System.currentTimeMillis());
        // The body is daysStr, the formatted rate and two resources. The activity intent gets 0
        // and 1 where showRecMoneyNotification passes daysNum and 0.
        notification.setLatestEventInfo(context, context.getString(R.string.recommend_forecast),
                daysStr + MoneyFormatUtil.formatPercent2(rate) + context.getString(R.string.last_week) + context.getString(R.string.weekforecast),
                PendingIntent.getActivity(context, 0, PushRecMoneyActivity.buildNotificationIntent(context, 0, 1), PendingIntent.FLAG_UPDATE_CURRENT));
        notification.defaults = Notification.DEFAULT_VIBRATE;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(600, notification);
    }

    public static void showForecastBankNotification(Context context, String name, double rate) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        LogUtil.info("NotificationUtil", "createForcastRecMoney");
        notification = new Notification(R.drawable.notification_icon, context.getString(R.string.recommend_bank), System.currentTimeMillis());
        // name starts the body and is passed to PushBankActivity.buildIntent; rate goes through
        // formatPercent2 as in showRecMoneyNotification.
        notification.setLatestEventInfo(context, context.getString(R.string.recommend_bank),
                name + context.getString(R.string.recommend_money_message) + context.getString(R.string.gval) + MoneyFormatUtil.formatPercent2(rate) + context.getString(R.string.last_week),
                PendingIntent.getActivity(context, 0, PushBankActivity.buildIntent(context, name), PendingIntent.FLAG_UPDATE_CURRENT));
        notification.defaults = Notification.DEFAULT_VIBRATE;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(500, notification);
    }


    /**
     * unixtime is in seconds, because DateUtil.formatDateTime multiplies by 1000 before printing
     * yyyy-MM-dd HH:mm. The ticker uses the tomorrow resource while the title uses the forecast
     * one, and tapping loads url with title in WebViewActivity.
     */
    public static void showForecastWebNotification(Context context, long unixtime, String title, String url) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        LogUtil.info("NotificationUtil", "createForcastRecMoney");
        notification = new Notification(R.drawable.notification_icon, context.getString(R.string.tomorrow), System.currentTimeMillis());
        notification.setLatestEventInfo(context, context.getString(R.string.recommend_forecast),
                title + context.getString(R.string.web_forecast) + DateUtil.formatDateTime(unixtime) + context.getString(R.string.recommend_money_message),
                PendingIntent.getActivity(context, 0, WebViewActivity.buildIntent(context, url, title), PendingIntent.FLAG_UPDATE_CURRENT));
        notification.defaults = Notification.DEFAULT_VIBRATE;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(300, notification);
    }

    /**
     * The reminder AlarmScheduler sets: the product of this title goes on sale now. Its own id 800.
     */
    public static void showSellAlarmNotification(Context context, String title) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        LogUtil.info("NotificationUtil", "createSellAlarmNotification");
        // The title followed by the start-sell resource serves as both ticker and body, under the
        // money-clock title. Tapping opens the same MainActivity intent as the comment
        // notifications.
        notification = new Notification(R.drawable.notification_icon, title + context.getString(R.string.start_sell), System.currentTimeMillis());
        notification.setLatestEventInfo(context, context.getString(R.string.money_clock), title + context.getString(R.string.start_sell),
                PendingIntent.getActivity(context, 0, MainActivity.buildNotificationIntent(context), PendingIntent.FLAG_UPDATE_CURRENT));
        notification.defaults = Notification.DEFAULT_VIBRATE;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(800, notification);
    }

}
