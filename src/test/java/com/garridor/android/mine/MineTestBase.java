package com.garridor.android.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garridor.android.MainActivity;
import com.garridor.android.R;
import com.garridor.android.ServicePump;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The local API, a new user (signed out, no lock code) for each test, and the steps to the Mine tab. */
abstract class MineTestBase {
    final Application app = RuntimeEnvironment.getApplication();
    ApiServer server;
    MainActivity main;
    ActivityController<MainActivity> mainScreen;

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

    /** Signs in as the Weibo stand-in's user (Alice, uid 1) through account binding. */
    void signIn() {
        LicaiServiceHelper.bindGetWeiboInfo(app, "local-weibo-token", null, 7776000L, "local-weibo-user",
                new ResultReceiver(null));
        settle();
        assertEquals("Alice", AccountManager.getInstance().getScreenName());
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

    /** The main screen, on its Mine tab; returns the tab's view. */
    View openMineTab() {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        ((RadioButton) main.findViewById(R.id.rb_mine)).performClick();
        settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.tab_container).getView();
    }

    /** The screen that {@code from} started last, checked to be {@code screen}, opened with its intent. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Clicks a settings row (a MoreSetting, whose inner row takes the clicks). */
    static void clickRow(View parent, int id) {
        parent.findViewById(id).findViewById(R.id.item_settng_layout).performClick();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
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
