/*
 * Checks search from the Product tab: the local search table is filled on a first run, typing
 * filters the results, and a result row's favour button stores a favourite and relabels itself.
 * localSearchRows counts the rows the keyword route returns for "%" and closes its cursor with
 * try-with-resources. signIn() runs before the tab opens, so the later favour click is made as the
 * signed-in user.
 */
package com.garridor.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.SearchActivity;
import com.garridor.android.provider.LocalSearchUri;
import com.garridor.android.util.config.GlobalConfig;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the Product tab's right button. */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest extends ProductTestBase {

    int localSearchRows() {
        try (Cursor c = app.getContentResolver().query(LocalSearchUri.getKeywordUri("%"), null, null, null, null)) {
            return c.getCount();
        }
    }

    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (String row : rows(list)) {
            titles.add(row.split(" \\| ")[0]);
        }
        return titles;
    }

    @Test
    public void typingListsMatchesAndAFavouriteFromTheResultsUpdatesTheRow() throws Exception {
        GlobalConfig.putBoolean("local_search_loaded", false); // a new install
        signIn();
        openProductTab();
        // MainPresenter's LocalSearchLoader fills the table from the fund-name arrays on its own thread
        waitUntil(() -> localSearchRows() >= 9, 5000);
        assertEquals(9, localSearchRows());

        // once a page is picked, the right button opens the search (before that it shares)
        ((ViewPager) main.findViewById(R.id.m_container)).setCurrentItem(1);
        main.getTitleBar().findViewById(R.id.right_btn).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        ListView list = (ListView) search.findViewById(R.id.list);
        assertTrue(titles(list).size() > 0); // the suggestions
        ((TextView) search.findViewById(R.id.search_text)).setText("yuebao");
        settle();
        assertEquals(List.of("Tianhong Yuebao", "Yuebao"), titles(list));

        row(list, 0).findViewById(R.id.favor_button).performClick();
        settle();
        // The flag is ORed over every stored favourite, so one entry for uid 1 and sid 83 anywhere
        // in the list is enough; the category is not checked here.
        boolean stored = false;
        for (JsonObject c : serverItems("collection")) {
            stored |= c.get("uid").getAsLong() == 1 && c.get("sid").getAsLong() == 83;
        }
        assertTrue(stored);
        assertEquals(search.getString(R.string.favor_collected), texts(row(list, 0).findViewById(R.id.favor_button)));

        // search opens a bundled iFinance entry as a money-fund product: the open-fund one (Consumer Plus) is not bundled
        ((TextView) search.findViewById(R.id.search_text)).setText("plus");
        settle();
        assertEquals(List.of("Huatai Cash Plus"), titles(list));
    }
}
