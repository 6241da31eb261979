package com.garridor.android.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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
import com.garridor.android.adapter.MoneyProductFragmentAdapter;
import com.garridor.android.api.Api;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.fragment.ProductFragment;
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

/** The local API for each test, a signed-out start, and the steps to the Product tab. */
abstract class ProductTestBase {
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
        ServicePump.runAll();
        settle();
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

    /** Main screen → Product tab; returns the tab's fragment. */
    ProductFragment openProductTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_product)).performClick();
        settle();
        return (ProductFragment) main.getSupportFragmentManager().findFragmentById(R.id.tab_container);
    }

    /** Clicks row `row` (0 = first item) of a list, as a tap would. */
    static void clickRow(ListView list, int row) {
        rows(list);
        int position = row + list.getHeaderViewsCount();
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(child, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** The view of row `row` (0 = first item) of a list on screen. */
    static View rowView(ListView list, int row) {
        rows(list);
        return list.getChildAt(row + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** The server's stored items of one kind. */
    List<JsonObject> serverItems(String kind) {
        List<JsonObject> items = new ArrayList<JsonObject>();
        serverList(kind).forEach(e -> items.add(e.getAsJsonObject()));
        return items;
    }

    /** The activity that `from` started last, and its intent. */
    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts what `from` started last, as the system would, and lets it load. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = next(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }

    static Fragment page(ProductFragment product, int position) {
        MoneyProductFragmentAdapter adapter = ReflectionHelpers.getField(product, "mFragmentAdapter");
        return adapter.getFragment(position);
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

    /** Clicks the item of the last popup shown (PopupMenu, SharePopupMenu) whose text is given. */
    static void clickPopupItem(String text) {
        View content = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ArrayList<View> found = new ArrayList<View>();
        content.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        settle();
    }

    /** One of the server's stored lists, e.g. "collection". */
    JsonArray serverList(String kind) {
        return ReflectionHelpers.<Map<String, JsonArray>>getField(server, "db").get(kind);
    }

    /** Adds items to one of the server's lists, made from its first item under new ids and names. */
    void addServerItems(String kind, String nameKey, int count) {
        JsonArray items = serverList(kind);
        for (int i = 0; i < count; i++) {
            JsonObject item = items.get(0).getAsJsonObject().deepCopy();
            item.addProperty("id", 90000 + i);
            item.addProperty(nameKey, "Extra " + i);
            items.add(item);
        }
    }

    /** Empties one of the server's lists. */
    void clearServerItems(String kind) {
        ReflectionHelpers.<Map<String, JsonArray>>getField(server, "db").put(kind, new JsonArray());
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
