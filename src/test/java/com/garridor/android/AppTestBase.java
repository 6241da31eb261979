/*
 * Base for the app tests. Before each test it starts a local ApiServer, points GlobalConfig at it
 * and clears the AccountManager singleton; after each test it stops the server and clears the
 * singleton again. The helpers act as a user would and then call settle. settle runs pumped
 * services, waits for the loader threads and idles the main looper until three rounds in a row
 * find nothing left to do. List helpers first lay the list out on a tall fixed frame, so child
 * indexes map to positions through the first visible position.
 */
package com.garridor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.ResultReceiver;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garridor.android.account.AccountManager;
import com.garridor.android.api.Api;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.util.config.GlobalConfig;
import com.garridor.server.ApiServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The local API for each test and a new user (signed out, no lock code), and the user's steps the
 * suites share: sign in, open the main screen on a tab, follow to the next screen, read and click list rows.
 */
public abstract class AppTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ApiServer server;
    protected ActivityController<MainActivity> mainController;
    protected MainActivity main;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        GlobalConfig.putString(Api.KEY_BASE_URL, server.baseUrl());
        // the account store is new for each test; the singleton reads it again
        ReflectionHelpers.setStaticField(AccountManager.class, "instance", null);
    }

    @After
    public void stopServer() {
        server.stop();
        // no lock code or account is left in memory for the next test
        ReflectionHelpers.setStaticField(AccountManager.class, "instance", null);
    }

    /** Binds the Weibo stand-in's account (seed user 1, Alice), which signs the app in; reply gets the result. */
    public static void bindWeibo(ResultReceiver reply) {
        LicaiServiceHelper.bindGetWeiboInfo(RuntimeEnvironment.getApplication(), "local-weibo-token", null,
                7776000L, "local-weibo-user", reply);
    }

    /** Signs in as the Weibo stand-in's user (Alice, uid 1) through account binding. */
    protected void signIn() {
        bindWeibo(new ResultReceiver(null));
        settle();
        assertEquals("tok-1-alice", AccountManager.getInstance().getAccessToken());
        assertEquals("Alice", AccountManager.getInstance().getScreenName());
    }

    /** Runs the started services and lets loaders deliver, until nothing is left to do. */
    public static void settle() {
        // Stops only after three quiet rounds in a row; any round that ran a service or found a
        // loader busy sets the count back to zero. Example: rounds running 2, 0, 0, 0 services
        // with idle loaders move quiet through 0, 1, 2, 3 and then stop. The 40 ms sleep gives
        // background threads time to post their results before the looper is idled.
        for (int quiet = 0; quiet < 3; ) {
            int ran = ServicePump.runAll();
            sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
            quiet = ran == 0 && loadersIdle() ? quiet + 1 : 0;
        }
    }

    /** No loader's query waits or runs on the support library's loader threads (slow machines take longer). */
    static boolean loadersIdle() {
        // Reads the support library's static loader executor by reflection, because it has no
        // public accessor.
        ThreadPoolExecutor pool = ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(AppTestBase.class.getClassLoader(), "android.support.v4.content.ModernAsyncTask"),
                "THREAD_POOL_EXECUTOR");
        // Both checks are needed: a task can sit in the queue before a thread takes it, or run
        // while the queue is empty.
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
    }

    /** Waits up to timeoutMillis for another thread's work to make done true; returns done's last answer. */
    public static boolean waitUntil(BooleanSupplier done, long timeoutMillis) {
        // Polls every 20 ms against the wall clock. done is asked once more after the loop, so a
        // result that arrives right at the deadline still counts.
        for (long end = System.currentTimeMillis() + timeoutMillis;
                !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            sleep(20);
        }
        return done.getAsBoolean();
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt becomes an unchecked exception, so callers need no throws clause and
            // the test fails instead of going on early.
            throw new IllegalStateException(e);
        }
    }

    /** The launcher's main screen on the tab of the given button, with the server's data in; returns the tab. */
    protected Fragment openTab(int button) {
        // Each call builds a new MainActivity, replacing mainController and main.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // the first tab's button is checked already, and a click on it changes nothing
        main.findViewById(button).performClick();
        settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.tab_container);
    }

    /** The screen that {@code from} started last, checked to be {@code screen}, opened with its intent and loaded. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** The texts of each data row on screen (without headers and footers), one string a row. */
    public static List<String> rows(ListView list) {
        // A 480 by 8000 px frame makes the list create child views for every row that fits in that
        // height; rows below it are not included.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getFirstVisiblePosition() + i;
            // Keeps only adapter rows by skipping the list's header positions and its last
            // footer-count positions. Example: 1 header, 5 items and 1 footer give a count of 7,
            // and positions 1 to 5 are kept.
            if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()) {
                rows.add(texts(list.getChildAt(i)));
            }
        }
        return rows;
    }

    /** Pulls the list down from the top and lets go, as a refresh by hand. */
    public static void pull(ListView list) {
        // Lays the list out first so the touch events land on real child positions.
        rows(list);
        long t = SystemClock.uptimeMillis();
        // The gesture is a down at y 10, thirteen moves from 60 to 660 in 50 px steps, and an up
        // at 660, all with the same event time.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 660; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 660, 0));
        settle();
    }

    /** Data row i's view on screen (0 = first item, after the headers), laid out. */
    public static View row(ListView list, int i) {
        rows(list);
        // The child index is the position minus the first visible position. For example, one list
        // header, i = 2 and first visible 0 give child 3.
        return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
    }

    /** Clicks data row i (0 = first item) of a list, as a tap would. */
    public static void clickRow(ListView list, int i) {
        // Item positions include the list's header views, so row 0 is at getHeaderViewsCount();
        // the id is taken from the list at that same position.
        int position = list.getHeaderViewsCount() + i;
        list.performItemClick(row(list, i), position, list.getItemIdAtPosition(position));
        settle();
    }

    /** The visible texts under v, joined with " | ". */
    public static String texts(View v) {
        // Invisible and gone views give an empty string, which the join below skips, so hidden
        // parts leave no stray separators. Example: children "A", a hidden "X" and "B" give "A |
        // B".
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

    /** One of the server's stored lists, e.g. "collection". */
    protected JsonArray serverList(String kind) {
        // Reads the server's private db map by reflection. The array returned is the server's own
        // object, so adding to it changes what the server serves.
        return ReflectionHelpers.<Map<String, JsonArray>>getField(server, "db").get(kind);
    }

    /** Adds items to one of the server's lists, copies of its item at from under new ids and names ("Extra i"). */
    protected void addServerItems(String kind, int from, String nameKey, int count) {
        JsonArray items = serverList(kind);
        JsonObject model = items.get(from).getAsJsonObject();
        for (int i = 0; i < count; i++) {
            // Each copy is deep, so setting id and name changes only the copy. With count 3 the
            // new ids are 90000, 90001 and 90002, named "Extra 0" to "Extra 2".
            JsonObject item = model.deepCopy();
            item.addProperty("id", 90000 + i);
            item.addProperty(nameKey, "Extra " + i);
            items.add(item);
        }
    }
}
