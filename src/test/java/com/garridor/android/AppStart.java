/*
 * Walks the start path against a local ApiServer and prints what each screen shows instead of
 * asserting on it. The server address goes into GlobalConfig before any screen opens, and the
 * finally block always stops the server. The steps depend on each other: the first launch leads
 * into the guide and the guide into the main screen. The four tabs are then clicked in turn, with
 * settle between clicks, and a second launch shows where a returning user lands.
 */
package com.garridor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garridor.android.api.Api;
import com.garridor.android.util.config.GlobalConfig;
import com.garridor.android.widget.CustomViewPager;
import com.garridor.server.ApiServer;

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
            // A false guide flag makes this launch act as a first run, so Splash is expected to go
            // to the quick guide.
            GlobalConfig.putBoolean("show_guid", false);
            System.out.println("API replacement at " + server.baseUrl());

            Intent next = launch();
            System.out.println("first launch: SplashActivity -> " + next.getComponent().getShortClassName());
            QuickGuidActivity guide = Robolectric.buildActivity(QuickGuidActivity.class, next).setup().get();
            CustomViewPager pager = (CustomViewPager) guide.findViewById(R.id.viewpager);
            System.out.println("quick guide: " + pager.getAdapter().getCount() + " pages; swiping to the last");
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            // Running the main looper's queued work lets the guide react to reaching its last page
            // and start the next screen.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(guide).getNextStartedActivity();
            System.out.println("quick guide -> " + next.getComponent().getShortClassName());

            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            AppTestBase.settle();
            String[] tabs = {"Recommend", "Product", "Social", "Mine"};
            // Parallel to tabs: entry i is the radio button whose click shows the tab named
            // tabs[i].
            int[] ids = {R.id.rb_recommend, R.id.rb_product, R.id.rb_novel, R.id.rb_mine};
            for (int i = 0; i < ids.length; i++) {
                main.findViewById(ids[i]).performClick();
                AppTestBase.settle();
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

    /**
     * Launches the manifest's launcher activity as the launcher would, and returns what it starts
     * once SplashStartTask's thread has finished it.
     */
    static Intent launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails the run when the launcher entry does not resolve to SplashActivity, because the
        // path is meant to start at the splash.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Splash is finished from another thread, so this polls for up to 10 s instead of only
        // idling the looper. A timeout fails the assertion.
        assertTrue("splash finished", AppTestBase.waitUntil(splash::isFinishing, 10000));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Prints the texts of the visible views; a list prints its rows. */
    private static void print(View v, String indent) {
        // Views that are hidden or have no visible area print nothing, so tabs set to GONE are
        // skipped along with everything under them.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // An empty TextView matches none of the branches, since a TextView is not a ViewGroup, and
        // so prints nothing.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        } else if (v instanceof ListView) {
            List<String> rows = AppTestBase.rows((ListView) v);
            for (int i = 0; i < rows.size(); i++) {
                System.out.println(indent + "row " + (i + 1) + ": " + rows.get(i));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
