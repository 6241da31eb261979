package com.garridor.android.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.ResultReceiver;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garridor.android.MainActivity;
import com.garridor.android.R;
import com.garridor.android.ServicePump;
import com.garridor.android.account.AccountManager;
import com.garridor.android.adapter.SocialFragmentAdapter;
import com.garridor.android.api.Api;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.fragment.SocialFragment;
import com.garridor.android.util.config.GlobalConfig;
import com.garridor.android.widget.CustomViewPager;
import com.garridor.server.ApiServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The local API for each test, a signed-out start, and the steps to the Social tab and its screens. */
abstract class SocialTestBase {
    final Application app = RuntimeEnvironment.getApplication();
    ApiServer server;
    ActivityController<MainActivity> mainController;
    MainActivity main;
    SocialFragment social;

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
    }

    /** Signs in as the Weibo stand-in's user (Alice, uid 1) through account binding. */
    void signIn() {
        LicaiServiceHelper.bindGetWeiboInfo(app, "local-weibo-token", null, 7776000L, "local-weibo-user",
                new ResultReceiver(null));
        settle();
        assertEquals("tok-1-alice", AccountManager.getInstance().getAccessToken());
    }

    /** Sends one request to the local API as another client would (e.g. Bob posting bids). */
    void serverCall(String module, String query) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/" + module + "?" + query)
                .openConnection();
        assertEquals(200, c.getResponseCode());
        c.disconnect();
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

    /** Main screen → Social tab on the given page; returns that page's fragment. */
    Fragment openSocial(int page) {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        ((RadioButton) main.findViewById(R.id.rb_novel)).performClick();
        settle();
        social = (SocialFragment) main.getSupportFragmentManager().findFragmentById(R.id.tab_container);
        ((CustomViewPager) social.getView().findViewById(R.id.social_view_pager)).setCurrentItem(page);
        settle();
        SocialFragmentAdapter adapter = ReflectionHelpers.getField(social, "mFragmentAdapter");
        return adapter.getFragment(page);
    }

    /** Clicks the shared title bar's right or left button. */
    void titleButton(Activity activity, boolean right) {
        activity.findViewById(right ? R.id.right_btn : R.id.left_btn).performClick();
        settle();
    }

    /** The next activity started from activity, launched and set up as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return activity;
    }

    /** Clicks list row i (data rows, after the headers) as a tap would. */
    static void clickRow(ListView list, int i) {
        int position = list.getHeaderViewsCount() + i;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        settle();
    }

    /** Taps the list's footer, which loads the next page once paging is on. */
    static void loadMore(ListView list) {
        rows(list);
        list.getChildAt(list.getChildCount() - 1).performClick();
        settle();
    }

    /** Pulls the list down from the top and lets go, as a refresh by hand. */
    static void pull(ListView list) {
        rows(list);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 660; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 660, 0));
        settle();
    }

    /** Data row i's view on screen (after the headers), laid out. */
    static View row(ListView list, int i) {
        rows(list);
        return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
    }

    /** The texts of each data row on screen, one string a row. */
    static List<String> rows(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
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
