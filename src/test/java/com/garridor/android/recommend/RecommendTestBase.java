/*
 * Drives the main screen to the Recommend tab and reaches into its pager for the sell-state pages
 * and their lists, so subclasses can click rows and check what the server's data produced.
 * sellPage and sellList read the inherited main screen, so call them only after openMain.
 * removeServerItems edits the server's JSON list in place by id range.
 */
package com.garridor.android.recommend;

import android.widget.ListView;

import com.garridor.android.AppTestBase;
import com.garridor.android.MainActivity;
import com.garridor.android.R;
import com.garridor.android.RecMoneyDetailActivity;
import com.garridor.android.adapter.RecommendFragmentPagerAdapter;
import com.garridor.android.fragment.RecMoneyFragment;
import com.google.gson.JsonArray;

import org.robolectric.util.ReflectionHelpers;

/** The local API for each test, a signed-out start (AppTestBase), and the steps through the Recommend tab. */
abstract class RecommendTestBase extends AppTestBase {

    /** The launcher's main screen, on its first tab (Recommend), with the server's data in. */
    MainActivity openMain() {
        openTab(R.id.rb_recommend);
        return main;
    }

    /** Main screen → the selling portfolio's "Details" → its holdings. */
    RecMoneyDetailActivity openPortfolio() {
        openMain();
        // The selling page's first row is the portfolio opened; follow then returns the detail
        // screen that this click started from main.
        row(sellList(0), 0).findViewById(R.id.detail).performClick();
        return follow(main, RecMoneyDetailActivity.class);
    }

    /** The list of the sell-state page at position (0 selling, 1 forecast, 2 sold). */
    ListView sellList(int position) {
        return (ListView) sellPage(position).getView().findViewById(R.id.list);
    }

    RecMoneyFragment sellPage(int position) {
        // The adapter is a private field named mFragmentAdapter on the fragment in tab_container,
        // read by reflection, so renaming that field breaks every test that uses sellPage.
        RecommendFragmentPagerAdapter adapter = ReflectionHelpers.getField(
                main.getSupportFragmentManager().findFragmentById(R.id.tab_container), "mFragmentAdapter");
        return (RecMoneyFragment) adapter.getFragment(position);
    }

    /** Removes the items of one of the server's lists whose id is at least minId and below maxId. */
    void removeServerItems(String kind, long minId, long maxId) {
        JsonArray items = serverList(kind);
        // Walks backwards so a removal never shifts an item that is still unchecked; going
        // forwards, removing index 1 would move the next item into index 1 and the loop would skip
        // it.
        for (int i = items.size() - 1; i >= 0; i--) {
            long id = items.get(i).getAsJsonObject().get("id").getAsLong();
            // The range is half-open: with minId 800 and maxId 810, ids 800 to 809 go and 810
            // stays; minId at or above maxId removes nothing.
            if (id >= minId && id < maxId) {
                items.remove(i);
            }
        }
    }
}
