/*
 * Shared steps for the product tests on top of AppTestBase: opening the Product tab, reaching its
 * pager pages, reading and emptying the local API's lists, following started activities and
 * clicking popup items. Several helpers read private fields (mFragmentAdapter and the server's db
 * map) through ReflectionHelpers, so they work only while those fields keep those names and types.
 */
package com.garridor.android.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garridor.android.AppTestBase;
import com.garridor.android.R;
import com.garridor.android.adapter.MoneyProductFragmentAdapter;
import com.garridor.android.fragment.ProductFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The local API for each test, a signed-out start (AppTestBase), and the steps to the Product tab. */
abstract class ProductTestBase extends AppTestBase {

    /** Main screen → Product tab; returns the tab's fragment. */
    ProductFragment openProductTab() {
        return (ProductFragment) openTab(R.id.rb_product);
    }

    /** The server's stored items of one kind. */
    List<JsonObject> serverItems(String kind) {
        List<JsonObject> items = new ArrayList<JsonObject>();
        // Every element of the kind's list must be a JSON object, because getAsJsonObject throws
        // on any other element.
        serverList(kind).forEach(e -> items.add(e.getAsJsonObject()));
        return items;
    }

    /** The activity that `from` started last, and its intent. */
    static Intent next(Activity from) {
        // Robolectric returns the next started intent and removes it from its queue, so two calls
        // read two different starts; the result is null when nothing was started.
        return shadowOf(from).getNextStartedActivity();
    }

    static Fragment page(ProductFragment product, int position) {
        MoneyProductFragmentAdapter adapter = ReflectionHelpers.getField(product, "mFragmentAdapter");
        return adapter.getFragment(position);
    }

    /** Clicks the item of the last popup shown (PopupMenu, SharePopupMenu) whose text is given. */
    static void clickPopupItem(String text) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ArrayList<View> found = new ArrayList<View>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, and
        // only the first match is used; its parent item takes the click, and with no match get(0)
        // throws.
        content.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        settle();
    }

    /** Empties one of the server's lists. */
    void clearServerItems(String kind) {
        // Putting a new empty array under the kind in the server's db map empties that list for
        // every later request.
        ReflectionHelpers.<Map<String, JsonArray>>getField(server, "db").put(kind, new JsonArray());
    }
}
