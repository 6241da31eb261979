/*
 * Checks the main screen's options menu end to end. After the recommend tab is opened, the menu is
 * built into a RoboMenu; its first item must open panic buy and its second daily P2P. Each
 * screen's list is checked against the server's items. It relies on AppTestBase for main, openTab,
 * follow and rows.
 */
package com.garridor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.widget.ListView;

import com.garridor.android.fragment.BaseProductFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** The main screen's options menu: the ways into panic buy and daily P2P. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends AppTestBase {

    @Test
    public void menuOpensPanicBuyAndDailyP2PWithTheServersItems() {
        openTab(R.id.rb_recommend);
        // Items are picked by index, so item 0 must stay panic buy and item 1 daily P2P in
        // onCreateOptionsMenu.
        Menu menu = new RoboMenu(main);
        assertTrue(main.onCreateOptionsMenu(menu));
        assertEquals(main.getString(R.string.title_panic_buy), menu.getItem(0).getTitle().toString());

        assertTrue(main.onOptionsItemSelected(menu.getItem(0)));
        PanicBuyActivity panic = follow(main, PanicBuyActivity.class);
        assertEquals(4, rows((ListView) panic.findViewById(R.id.listview)).size());

        assertTrue(main.onOptionsItemSelected(menu.getItem(1)));
        DailyP2PActivity daily = follow(main, DailyP2PActivity.class);
        BaseProductFragment loans = (BaseProductFragment) daily.getSupportFragmentManager().findFragmentById(R.id.content);
        // only the loan published today or later (seed 303)
        assertTrue(rows(loans.mListView).toString(), rows(loans.mListView).get(0).startsWith("Car pledge 7 days"));
        assertEquals(1, rows(loans.mListView).size());
    }
}
