package com.garridor.android.recommend;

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
import android.widget.TextView;

import com.garridor.android.MainActivity;
import com.garridor.android.R;
import com.garridor.android.RecMoneyDetailActivity;
import com.garridor.android.ServicePump;
import com.garridor.android.account.AccountManager;
import com.garridor.android.adapter.RecommendFragmentPagerAdapter;
import com.garridor.android.api.Api;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.fragment.RecMoneyFragment;
import com.garridor.android.util.config.GlobalConfig;
import com.garridor.server.ApiServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The local API for each test, a signed-out start, and the steps through the Recommend tab. */
abstract class RecommendTestBase {
    final Application app = RuntimeEnvironment.getApplication();
    ApiServer server;
    MainActivity main;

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

    /** The launcher's main screen, on its first tab (Recommend), with the server's data in. */
    MainActivity openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Main screen → the selling portfolio's "Details" → its holdings. */
    RecMoneyDetailActivity openPortfolio() {
        openMain();
        row(sellList(0), 0).findViewById(R.id.detail).performClick();
        return follow(main, RecMoneyDetailActivity.class);
    }

    /** The list of the sell-state page at position (0 selling, 1 forecast, 2 sold). */
    ListView sellList(int position) {
        return (ListView) sellPage(position).getView().findViewById(R.id.list);
    }

    RecMoneyFragment sellPage(int position) {
        RecommendFragmentPagerAdapter adapter = ReflectionHelpers.getField(
                main.getSupportFragmentManager().findFragmentById(R.id.tab_container), "mFragmentAdapter");
        return (RecMoneyFragment) adapter.getFragment(position);
    }

    /** The activity the given one started last, built and shown as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return next;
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

    /** The row view on screen for adapter position (after the list's headers). */
    static View row(ListView list, int index) {
        rows(list);
        return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
    }

    /** Adds items to one of the server's lists, made from one of its items under new ids. */
    void addServerItems(String kind, int from, int count) {
        JsonArray items = ReflectionHelpers.<Map<String, JsonArray>>getField(server, "db").get(kind);
        JsonObject model = items.get(from).getAsJsonObject();
        for (int i = 0; i < count; i++) {
            JsonObject item = model.deepCopy();
            item.addProperty("id", 90000 + i);
            item.addProperty("title", "Extra " + i);
            items.add(item);
        }
    }

    /** Removes the items of one of the server's lists whose id is at least minId and below maxId. */
    void removeServerItems(String kind, long minId, long maxId) {
        JsonArray items = ReflectionHelpers.<Map<String, JsonArray>>getField(server, "db").get(kind);
        for (int i = items.size() - 1; i >= 0; i--) {
            long id = items.get(i).getAsJsonObject().get("id").getAsLong();
            if (id >= minId && id < maxId) {
                items.remove(i);
            }
        }
    }

    /** The visible texts under v, joined with " | ". */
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
