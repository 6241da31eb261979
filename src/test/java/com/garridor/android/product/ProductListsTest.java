/*
 * Checks the Product tab's six paged product lists against the local API: which rows each page
 * shows, how the order bar re-sorts them, how paging, pull-to-refresh and the empty view behave,
 * and that the ifinance content route applies a caller's selection and sort order. The static
 * helpers list, names and clickOrder are shared with the other product tests. Tests change server
 * data or the base URL before openProductTab, because the pages load as the tab opens.
 */
package com.garridor.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.garridor.android.R;
import com.garridor.android.api.Api;
import com.garridor.android.fragment.BaseProductFragment;
import com.garridor.android.fragment.ProductFragment;
import com.garridor.android.provider.GarriDorContract;
import com.garridor.android.provider.IFinanceUris;
import com.garridor.android.util.config.GlobalConfig;
import com.garridor.android.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The six product lists of the Product tab. */
@RunWith(RobolectricTestRunner.class)
public class ProductListsTest extends ProductTestBase {

    /**
     * Every product page uses the same list id, so one lookup serves all six pages; the page's
     * view must already exist.
     */
    static ListView list(Fragment page) {
        return (ListView) page.getView().findViewById(R.id.lv_product_items);
    }

    /** The first text (the product's name) of each row on screen. */
    static List<String> names(Fragment page) {
        List<String> names = new ArrayList<String>();
        for (String row : rows(list(page))) {
            // split takes a regular expression, so the pipe is escaped; unescaped, " | " would be
            // an alternation of two single spaces and every name would be cut at its first space.
            names.add(row.split(" \\| ")[0]);
        }
        return names;
    }

    static void clickOrder(Fragment page, int column) {
        // The column is looked up inside the order bar because the left, middle and right headers
        // belong to it; settle() lets the re-sort reach the list before it is read.
        page.getView().findViewById(R.id.top_order_layout).findViewById(column).performClick();
        settle();
    }

    @Test
    public void sixListsShowTheServersRowsAndSortByTheClickedColumn() {
        addServerItems("p2ploan", 0, "project_name", 20); // more than a page of loans
        ProductFragment product = openProductTab();
        String[] firstRows = {"Consumer Plus", "Huatai Cash Plus", "Efund Consumer Industry", "ICBC Year Plan",
                "Car pledge 7 days", "12 Wanke 01"};
        for (int i = 0; i < firstRows.length; i++) {
            assertEquals("page " + i, firstRows[i], names(page(product, i)).get(0));
        }
        // ifinance: annual rate (left, descending at first), then ten-thousand income (middle)
        Fragment ifinance = page(product, 0);
        assertEquals(List.of("Consumer Plus", "Licaitong Huatai", "Yuebao"), names(ifinance));
        // The middle header's first click sorts descending, and a second click on the same header
        // reverses the order, as the next two assertions show.
        clickOrder(ifinance, R.id.middle_fund_order);
        assertEquals(List.of("Licaitong Huatai", "Yuebao", "Consumer Plus"), names(ifinance));
        clickOrder(ifinance, R.id.middle_fund_order); // ascending
        assertEquals(List.of("Consumer Plus", "Yuebao", "Licaitong Huatai"), names(ifinance));
        // monetary funds: seven-day income, a second click turns it ascending
        Fragment monetary = page(product, 1);
        clickOrder(monetary, R.id.left_fund_order);
        assertEquals(List.of("Huaan Money Fund", "Tianhong Yuebao", "Huatai Cash Plus"), names(monetary));
        // rows of funds carry the collect and assets buttons, bank products none
        assertTrue(row(list(monetary), 0).findViewById(R.id.product_item_collection_button).isShown());
        Fragment bank = page(product, 3);
        // isShown also checks the button's parents, so a button under a hidden layout counts as
        // not shown.
        assertTrue(!row(list(bank), 0).findViewById(R.id.product_item_collection_button).isShown());
        // bank finance by risk level, highest first
        clickOrder(bank, R.id.right_fund_order);
        assertEquals(List.of("ICBC Year Plan", "ICBC Steady 90", "CMB Daily Gold"), names(bank));
        // the risk header sorts at once, from the first page, and keeps the order bar
        clickOrder(bank, R.id.right_fund_order);
        assertEquals(List.of("CMB Daily Gold", "ICBC Steady 90", "ICBC Year Plan"), names(bank));
        assertTrue(bank.getView().findViewById(R.id.top_order_layout).isShown());
        // p2p loans by credit rating (the middle column), highest first, from the server's first page so sorted
        Fragment p2p = page(product, 4);
        clickOrder(p2p, R.id.middle_fund_order);
        assertEquals("Car pledge 7 days", names(p2p).get(0));
        // an open fund whose statuses are 0 (not paused) reads as a retail fund without a starting amount
        String openFund = texts(row(list(page(product, 2)), 0));
        assertTrue(openFund, openFund.contains(main.getString(R.string.recommend_unlimit_openfund)));
    }

    @Test
    public void openFundCategoryMenuListsThatCategory() {
        ProductFragment product = openProductTab();
        ((CustomViewPager) product.getView().findViewById(R.id.m_container)).setCurrentItem(2);
        settle();
        // Page 2 is made current and settled before the title's centre view is clicked, so the
        // category menu and the reloaded list belong to the open-fund page.
        main.getTitleBar().findViewById(R.id.tab_title_center_view).performClick();
        clickPopupItem(main.getString(R.string.fund_category_index));
        assertEquals(main.getString(R.string.fund_category_index),
                texts(main.getTitleBar().findViewById(R.id.title_txt)));
        assertEquals(List.of("Huatai CSI 300 ETF"), names(page(product, 2)));
    }

    @Test
    public void pullToRefreshAndLoadMoreFetchThePages() {
        addServerItems("bankfinance", 0, "name", 20);
        ProductFragment product = openProductTab();
        BaseProductFragment bank = (BaseProductFragment) page(product, 3);
        // Twenty items were added to the server's bankfinance list; the first load shows 20 rows
        // and the footer click brings the total to 23, so three more rows arrive with the next
        // page.
        assertEquals(20, bank.mAdapter.getCount());
        // the footer loads the next page
        ((View) ReflectionHelpers.getField(bank.mListView, "mFooterView")).performClick();
        settle();
        // The footer view is a private field of the list, which is why it is reached through
        // ReflectionHelpers.
        assertEquals(23, bank.mAdapter.getCount());
        // pulling the list down fetches the first page again
        clearServerItems("bankfinance");
        pull(bank.mListView);
        assertEquals(View.VISIBLE, bank.mEmptyView.getVisibility());
        assertTrue(texts(bank.mEmptyView).contains(main.getString(R.string.error_tips_no_data)));
    }

    @Test
    public void emptyListAndNetworkErrorShowTheEmptyViewAndItsRefreshButtonRecovers() {
        clearServerItems("bond");
        // The base URL is changed before the tab opens, so the first loads fail; the p2p list is
        // then hidden and only the empty view's text is checked.
        GlobalConfig.putString(Api.KEY_BASE_URL, "http://127.0.0.1:9");
        ProductFragment product = openProductTab();
        BaseProductFragment p2p = (BaseProductFragment) page(product, 4);
        assertEquals(View.GONE, p2p.mListView.getVisibility());
        assertTrue(texts(p2p.mEmptyView), texts(p2p.mEmptyView).contains(main.getString(R.string.not_login)));

        // Restoring the server's base URL is enough for the empty view's refresh button to load
        // the three p2p rows.
        GlobalConfig.putString(Api.KEY_BASE_URL, server.baseUrl());
        p2p.mEmptyView.findViewById(R.id.btn_refresh).performClick();
        settle();
        assertEquals(View.VISIBLE, p2p.mListView.getVisibility());
        assertEquals(3, p2p.mAdapter.getCount());

        BaseProductFragment bonds = (BaseProductFragment) page(product, 5);
        // The bond list was emptied at the start, so even with a working URL its refresh ends in
        // the bond-specific empty text.
        bonds.mEmptyView.findViewById(R.id.btn_refresh).performClick();
        settle();
        assertTrue(texts(bonds.mEmptyView).contains(main.getString(R.string.bond_empty)));
    }

    @Test
    public void listRoutesHonourTheCallersFilterAndSortOrder() {
        // Three rows go straight into the provider as name, annual rate and ten-thousand income: A
        // 3.5/2, B 5.0/1, C 4.2/3. The filter annu_rate>4 keeps B and C and drops A, and sorting
        // million_income descending puts C (3) before B (1), the reverse of insertion order, so
        // both arguments show in the result.
        for (String[] row : new String[][] {{"A", "3.5", "2"}, {"B", "5.0", "1"}, {"C", "4.2", "3"}}) {
            ContentValues v = new ContentValues();
            v.put("money_name", row[0]);
            v.put("fund_code", row[0]);
            v.put("annu_rate", Double.valueOf(row[1]));
            v.put("million_income", Double.valueOf(row[2]));
            app.getContentResolver().insert(IFinanceUris.getContentUri(), v);
        }
        List<String> names = new ArrayList<String>();
        try (Cursor c = app.getContentResolver().query(IFinanceUris.buildUidUri(0),
                GarriDorContract.IFinanceQuery.PROJECTION, "annu_rate>?", new String[] {"4"}, "million_income DESC")) {
            while (c.moveToNext()) {
                // Column 1 of the projection yields the letter that was stored as both money_name
                // and fund_code.
                names.add(c.getString(1));
            }
        }
        assertEquals(List.of("C", "B"), names);
    }
}
