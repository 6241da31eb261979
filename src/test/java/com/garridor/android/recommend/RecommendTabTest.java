/*
 * Drives the main screen's Recommend tab against the local API server, after any edits to the
 * server's data that a test makes before openMain. A header ViewPager holds the daily
 * recommendations, each opening its journal. Below it a second ViewPager holds three lists,
 * selling, forecast and sold out at pages 0 to 2, switched by the state buttons or by swiping. The
 * tests check row texts and the yields derived from the data, paging with load more and pull to
 * refresh, the error and empty views after a failed load, and hiding the carousel while a list
 * scrolls.
 */
package com.garridor.android.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garridor.android.JournalDetailActivity;
import com.garridor.android.R;
import com.garridor.android.api.Api;
import com.garridor.android.util.config.GlobalConfig;
import com.garridor.android.widget.PageIndexView;
import com.garridor.server.ApiServer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Recommend tab: its header carousel and the three sell-state lists. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTabTest extends RecommendTestBase {

    @Test
    public void headerShowsTheDailyRecommendationsAndATapOpensItsJournal() {
        openMain();

        ViewPager header = (ViewPager) main.findViewById(R.id.rec_header_content);
        List<String> titles = new ArrayList<String>();
        View p2pPick = null;
        // Children are read in pager order, and the P2P pick is kept so it can be tapped
        // afterwards.
        for (int i = 0; i < header.getChildCount(); i++) {
            String title = ((TextView) header.getChildAt(i).findViewById(R.id.header_title)).getText().toString();
            titles.add(title);
            p2pPick = title.equals("P2P pick") ? header.getChildAt(i) : p2pPick;
        }
        // the two recommendations of the daily type, newest first; one index dot each
        assertEquals(List.of("Best money fund this week", "P2P pick"), titles);
        // One index dot per page, so the count matches the two titles.
        assertEquals(2, ((PageIndexView) main.findViewById(R.id.rec_hot_index)).getPagerCount());

        p2pPick.performClick();
        Intent journal = shadowOf(main).getNextStartedActivity();
        assertEquals(JournalDetailActivity.class.getName(), journal.getComponent().getClassName());
        assertEquals(502L, journal.getLongExtra("jid", 0));
        assertEquals("P2P pick", journal.getStringExtra("title"));
    }

    @Test
    public void stateButtonsSwitchBetweenTheThreeSellStateLists() {
        // Edited before openMain so that the forecast row is built from these values.
        JsonObject forecast = serverList("recmoney").get(1).getAsJsonObject(); // no fixed term, 1.5 yuan yesterday
        forecast.addProperty("period", 0);
        forecast.addProperty("rec_daily_profile", 1.5);
        openMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.rec_content_list);
        TextView state = (TextView) main.findViewById(R.id.sell_state);
        assertEquals("On sale now", state.getText().toString());
        assertRow("Steady portfolio | Holding", sellList(0));
        // held: 0.0448 yuan yesterday and 3.13 profit on the 100 bought, as shares of 103.13
        String held = rows(sellList(0)).get(0);
        // 0.0448 / 103.13 ≈ 0.000434, shown as 0.043%, and 3.13 / 103.13 ≈ 0.03035, shown as
        // 3.035%.
        assertTrue(held, held.contains("| 0.043% | " + main.getString(R.string.yesterday_profit) + " | 3.035% | "));

        main.findViewById(R.id.predict_state_btn).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Coming soon", state.getText().toString());
        // Only the pressed state's arrow is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.predict_arrow).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.selling_arrow).getVisibility());
        assertRow("Growth: index funds | Growth portfolio | 12.000%", sellList(1));
        // With period 0 the row shows yesterday's profit, and 1.5 is formatted with two decimals
        // as 1.50.
        String yesterday = String.format(main.getString(R.string.lcm_money_yuan_simple), "1.50");
        assertTrue(rows(sellList(1)).get(0), rows(sellList(1)).get(0).contains(
                yesterday + " | " + main.getString(R.string.yesterday_profit_no_colon)));

        main.findViewById(R.id.selled_state_btn).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Sold out", state.getText().toString());
        assertRow("Summer cash | Holding", sellList(2));

        // swiping the pager switches the buttons' state too
        pager.setCurrentItem(0);
        // Moving to page 0 brings back the selling title without any button press.
        assertEquals("On sale now", state.getText().toString());
    }

    @Test
    public void aHoldingCountsItsDaysInDaysOf24Hours() {
        // last_cal_time is in seconds, so exactly 105 days of 86400 seconds are taken off the
        // current second.
        long since = System.currentTimeMillis() / 1000 - 105 * 86400L;
        serverList("recmoney").get(0).getAsJsonObject().addProperty("last_cal_time", since);
        openMain();
        // 3.13 earned on 100 over 105 days: 365 * 3.13 * 100 / (105 * 103.13)
        String held = rows(sellList(0)).get(0);
        // 114245 / 10828.65 ≈ 10.550, shown with three decimals; the span is an exact multiple of
        // 86400 seconds, so the day count is 105.
        assertTrue(held, held.contains(" | 10.550% | ") && held.contains(" | 105 days | "));
    }

    @Test
    public void loadMoreFetchesTheNextPageAndPullToRefreshStartsOver() {
        // nine products announced: more than the list's page of eight
        addServerItems("recmoney", 1, "title", 8);
        openMain();
        main.findViewById(R.id.predict_state_btn).performClick();
        ListView list = sellList(1);
        // Only the first page of eight is shown.
        assertEquals(8, rows(list).size());

        // the "load more" footer at the end of the list
        list.getChildAt(list.getChildCount() - 1).performClick();
        settle();
        List<String> rows = rows(list);
        assertEquals(9, rows.size());
        // The ninth row comes from the second page and is the last of the added items.
        assertTrue(rows.get(8), rows.get(8).startsWith("Extra 7 | Growth portfolio"));

        // the eight extras are gone from the server; pulling the list down shows what is left
        removeServerItems("recmoney", 90000, 90008);
        // onRefresh reloads from the first page, so rows no longer on the server disappear instead
        // of being kept.
        sellPage(1).onRefresh();
        settle();
        rows = rows(list);
        // Only the original forecast product remains.
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Growth: index funds"));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndItsRefreshLoadsAgain() throws Exception {
        // Stopping the server before openMain makes the first load of every page fail.
        server.stop(); // no connection
        openMain();
        for (int page = 0; page < 3; page++) {
            assertEquals(View.GONE, sellList(page).getVisibility());
            // Each page hides its list and shows its empty view with the error text and a refresh
            // button.
            assertEquals("No connection | Refresh", texts(emptyView(page)));
        }

        server = ApiServer.start();
        // The restarted server's base URL is stored under Api.KEY_BASE_URL so the refresh requests
        // go to it.
        GlobalConfig.putString(Api.KEY_BASE_URL, server.baseUrl());
        removeServerItems("recmoney", 803, 804); // nothing sold out any more
        emptyView(0).findViewById(R.id.btn_refresh).performClick();
        // Only pages 0 and 2 are refreshed; page 1 is left alone.
        emptyView(2).findViewById(R.id.btn_refresh).performClick();
        settle();
        assertEquals(View.GONE, emptyView(0).getVisibility());
        assertRow("Steady portfolio | Holding", sellList(0));
        assertEquals(View.GONE, sellList(2).getVisibility());
        // A load that succeeds with no rows shows "No data" without the refresh text.
        assertEquals("No data", texts(emptyView(2)));
    }

    @Test
    public void theCarouselHidesAsTheListScrollsDownAndShowsAtItsTopAgain() {
        addServerItems("recmoney", 1, "title", 8);
        openMain();
        View carousel = main.findViewById(R.id.rec_header_layout);
        main.findViewById(R.id.predict_state_btn).performClick();
        ListView list = sellList(1);
        pull(list);
        assertTrue("a pull is no scroll", carousel.isShown());
        // each layout pass that scrolls the list hides or shows it (the second hide crashed the pass)
        for (int i = 0; i < 2; i++) {
            // Selecting a row near the end scrolls the list down, and selecting 0 brings it back
            // to the top.
            list.setSelection(list.getCount() - 2);
            settle();
            assertFalse(carousel.isShown());
            list.setSelection(0);
            settle();
            assertTrue(carousel.isShown());
        }
    }

    private View emptyView(int page) {
        // The empty view is found in the page fragment's own view, one per sell state.
        return sellPage(page).getView().findViewById(R.id.empty_view);
    }

    /**
     * Requires exactly one row, matched by prefix because the rest of the row varies.
     */
    private static void assertRow(String start, ListView list) {
        List<String> rows = rows(list);
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith(start));
    }
}
