/*
 * Shared steps for the push tests, run on the main looper under Robolectric: starting the app,
 * delivering a message, finding a posted notification and opening the activity it targets. Every
 * test begins from one signed-out launch made in @Before. Later steps read their results only
 * after the looper has been idled or settled.
 */
package com.garridor.android.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.frontia.Frontia;
import com.garridor.android.AppTestBase;
import com.garridor.android.SplashActivity;

import org.junit.Before;
import org.robolectric.Robolectric;

/** The local API for each test, a signed-out start from the launcher, push messages through the push stand-in, and taps on what they post. */
abstract class PushTestBase extends AppTestBase {

    @Before
    public void launch() {
        startApp();
    }

    /** The launcher starts the app (SplashActivity, which starts the push service) and finishes. */
    static void startApp() {
        // setup() takes the splash through create, start and resume; the wait returns once it is
        // finishing, and settle lets the work it started complete.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(splash::isFinishing, 5000);
        settle();
    }

    /** The push server sends one message. */
    static void push(String json) {
        Frontia.getPush().deliver(json);
        // Delivery posts its work to the main looper, and idling it runs that work so the
        // notification exists when it is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Notification notification(int id) {
        // Looks the notification up by the id it was posted under; a later post under the same id
        // replaces it.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    static String text(Notification n) {
        // Joins title and text with ": ", the form every text assertion uses, for example the
        // notice title followed by ": Service notice".
        return n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /** Taps the notification: the screen its intent names opens with that intent. */
    static Activity tap(Notification n) throws ClassNotFoundException {
        // Takes the Intent saved in the PendingIntent instead of sending it, then builds the
        // activity that intent names with the intent itself, so its extras reach onCreate.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        return screen;
    }
}
