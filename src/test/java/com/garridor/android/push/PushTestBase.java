package com.garridor.android.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.frontia.Frontia;
import com.garridor.android.ServicePump;
import com.garridor.android.SplashActivity;
import com.garridor.android.account.AccountManager;
import com.garridor.android.api.Api;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.util.config.GlobalConfig;
import com.garridor.server.ApiServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The local API for each test, a signed-out start from the launcher, push messages through the push stand-in, and taps on what they post. */
abstract class PushTestBase {
    final Application app = RuntimeEnvironment.getApplication();
    ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        GlobalConfig.putString(Api.KEY_BASE_URL, server.baseUrl());
        ReflectionHelpers.setStaticField(AccountManager.class, "instance", null);
        startApp();
    }

    /** The launcher starts the app (SplashActivity, which starts the push service) and finishes. */
    static void startApp() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (long end = System.currentTimeMillis() + 5000; !splash.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        settle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in as the Weibo stand-in's user (Alice) through account binding. */
    void signIn() {
        LicaiServiceHelper.bindGetWeiboInfo(app, "local-weibo-token", null, 7776000L, "local-weibo-user",
                new ResultReceiver(null));
        settle();
    }

    /** The push server sends one message. */
    static void push(String json) {
        Frontia.getPush().deliver(json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /** Taps the notification: the screen its intent names opens with that intent. */
    static Activity tap(Notification n) throws ClassNotFoundException {
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        return screen;
    }

    /** Runs the started services and lets loaders deliver, until nothing is left to do. */
    static void settle() {
        for (int quiet = 0; quiet < 3; ) {
            int ran = ServicePump.runAll();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            quiet = ran == 0 ? quiet + 1 : 0;
        }
    }

    /** The texts of each list row on screen, one string a row. */
    static List<String> rows(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getFirstVisiblePosition() + i;
            if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()) {
                rows.add(texts(list.getChildAt(i)));
            }
        }
        return rows;
    }

    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = texts(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) {
                    sb.append(sb.length() == 0 ? "" : " | ").append(t);
                }
            }
        }
        return sb.toString();
    }
}
