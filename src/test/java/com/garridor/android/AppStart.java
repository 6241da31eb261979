package com.garridor.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.garridor.android.api.Api;
import com.garridor.android.util.config.GlobalConfig;
import com.garridor.android.widget.CustomViewPager;
import com.garridor.server.ApiServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (not part of the default test run): runs the app in its host against the local API
 * replacement as a new install, Splash → quick guide → main screen and its four tabs, then a
 * second launch, and prints what each screen shows.
 * {@code mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            GlobalConfig.putString(Api.KEY_BASE_URL, server.baseUrl());
            GlobalConfig.putBoolean("show_guid", false);
            System.out.println("API replacement at " + server.baseUrl());

            Intent next = launch();
            System.out.println("first launch: SplashActivity -> " + next.getComponent().getShortClassName());
            QuickGuidActivity guide = Robolectric.buildActivity(QuickGuidActivity.class, next).setup().get();
            CustomViewPager pager = (CustomViewPager) guide.findViewById(R.id.viewpager);
            System.out.println("quick guide: " + pager.getAdapter().getCount() + " pages; swiping to the last");
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(guide).getNextStartedActivity();
            System.out.println("quick guide -> " + next.getComponent().getShortClassName());

            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            settle();
            String[] tabs = {"Recommend", "Product", "Social", "Mine"};
            int[] ids = {R.id.rb_recommend, R.id.rb_product, R.id.rb_novel, R.id.rb_mine};
            for (int i = 0; i < ids.length; i++) {
                main.findViewById(ids[i]).performClick();
                settle();
                System.out.println("\n== main screen, tab " + tabs[i] + ": title \""
                        + ((TextView) main.getTitleBar().findViewById(R.id.title_txt)).getText() + "\"");
                print(main.findViewById(R.id.tab_container), "  ");
            }

            next = launch();
            System.out.println("\nsecond launch: SplashActivity -> " + next.getComponent().getShortClassName());
        } finally {
            server.stop();
        }
    }

    /** Launches the manifest's launcher activity as the launcher would; returns what it starts. */
    private static Intent launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
        }
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Runs the started services and lets loaders deliver, until things are quiet. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            ServicePump.runAll();
            Thread.sleep(20);
            // Posted work and the next frame's layout.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Prints the texts of the visible views; a list prints its adapter's rows. */
    private static void print(View v, String indent) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        } else if (v instanceof AdapterView) {
            List<String> rows = rows((AdapterView<?>) v);
            for (int i = 0; i < rows.size(); i++) {
                System.out.println(indent + "row " + (i + 1) + ": " + rows.get(i));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }

    /** The texts of each of a list's rows (without its header and footer views). */
    static List<String> rows(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        a = a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
        List<String> rows = new ArrayList<String>();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            List<String> texts = new ArrayList<String>();
            collect(a.getView(i, null, list), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString().trim());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
