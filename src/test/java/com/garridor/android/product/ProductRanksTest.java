/*
 * Opens the two rank screens from the Product tab's left title-bar menu and checks their paged
 * lists. The money rank shows one list per pager page, and its period menu re-ranks every page by
 * the chosen period's figure; a row click starts a detail whose intent extras are checked. The
 * fund-manager rank lists managers per type, and a row opens that manager's screen with their
 * funds. rankList reads each activity's pager adapter reflectively, so a page's fragment and view
 * must exist before its list is read.
 */
package com.garridor.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.garridor.android.FundManagerActivity;
import com.garridor.android.FundManagerRankActivity;
import com.garridor.android.MoneyRankActivity;
import com.garridor.android.R;
import com.garridor.android.adapter.CachedFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 6 and 7: the money rank and the fund-manager rank from the Product tab's menu. */
@RunWith(RobolectricTestRunner.class)
public class ProductRanksTest extends ProductTestBase {

    /**
     * Uses the same first-field rule as the other product tests: the escaped pipe splits on the
     * literal " | " between a row's texts.
     */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (String row : rows(list)) {
            names.add(row.split(" \\| ")[0]);
        }
        return names;
    }

    static ListView rankList(Object activity, int page, int listId) {
        // The adapter is a private field of the activity, and its getFragment(page) gives the
        // fragment behind that pager position.
        CachedFragmentPagerAdapter pages = ReflectionHelpers.getField(activity, "mFragmentAdapter");
        Fragment fragment = pages.getFragment(page);
        return (ListView) fragment.getView().findViewById(listId);
    }

    void openRankMenuItem(int item) {
        // The left title button opens the menu, and clickPopupItem then clicks the item whose text
        // matches the given string.
        main.getTitleBar().findViewById(R.id.left_btn).performClick();
        clickPopupItem(main.getString(item));
    }

    @Test
    public void moneyRankPagesThePeriodMenuReloadsAndARowOpensItsDetail() {
        openProductTab();
        openRankMenuItem(R.string.popmenu_item_ProfileRank);
        MoneyRankActivity rank = follow(main, MoneyRankActivity.class);
        // today: a product on a money fund ranks by its seven-day yield, one on an open fund by its day's return
        assertEquals(List.of("Licaitong Huatai", "Yuebao", "Consumer Plus"), names(rankList(rank, 0, R.id.lv_product_items)));
        assertEquals(List.of("Huatai Cash Plus", "Tianhong Yuebao", "Huaan Money Fund"),
                names(rankList(rank, 1, R.id.lv_product_items)));
        assertEquals(List.of("Efund Consumer Industry", "Xingquan Hexin"), names(rankList(rank, 2, R.id.lv_product_items)));

        // this year: each product by its fund's one-year return
        pickPeriod(rank, R.string.title_money_rank_annually);
        assertEquals(rank.getString(R.string.title_money_rank_annually), texts(rank.findViewById(R.id.title_txt)));
        ListView ifinance = rankList(rank, 0, R.id.lv_product_items);
        assertEquals(List.of("Consumer Plus", "Licaitong Huatai", "Yuebao"), names(ifinance));
        // swiping on, the money funds page ranks by the same period: Huatai Cash Plus's one-year profit
        ((ViewPager) rank.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        String first = rows(rankList(rank, 1, R.id.lv_product_items)).get(0);
        // The percentage is matched together with its " | " separators, so it must be a whole
        // field of the row and not part of another number.
        assertTrue(first, first.startsWith("Huatai Cash Plus") && first.contains(" | 5.020% | "));

        clickRow(ifinance, 0);
        // next(rank) is the intent the row click started; sid 403, category 3 and
        // extra_ifiannce_category 1 are read from it without opening the detail.
        Intent detail = next(rank);
        assertEquals(403, detail.getLongExtra("extra_sid", 0));
        assertEquals(3, detail.getIntExtra("extra_category", -1));
        assertEquals(1, detail.getIntExtra("extra_ifiannce_category", -1));
    }

    @Test
    public void eachPeriodRanksByThatPeriodsFigure() {
        openProductTab();
        openRankMenuItem(R.string.popmenu_item_ProfileRank);
        MoneyRankActivity rank = follow(main, MoneyRankActivity.class);
        // Each period is picked first and the page is switched afterwards, so the newly shown page
        // is ranked by the period already chosen; 0.380% and 9.800% are the monthly and quarterly
        // figures expected first.
        pickPeriod(rank, R.string.title_money_rank_monthly);
        ((ViewPager) rank.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        String first = rows(rankList(rank, 1, R.id.lv_product_items)).get(0);
        assertTrue(first, first.startsWith("Huatai Cash Plus") && first.contains(" | 0.380% | "));

        pickPeriod(rank, R.string.title_money_rank_quarterly);
        ((ViewPager) rank.findViewById(R.id.viewpager)).setCurrentItem(0);
        settle();
        first = rows(rankList(rank, 0, R.id.lv_product_items)).get(0);
        assertTrue(first, first.startsWith("Consumer Plus") && first.contains(" | 9.800% | "));
    }

    private void pickPeriod(MoneyRankActivity rank, int period) {
        // The period menu hangs off the rank activity's own title centre view, not the main
        // screen's.
        rank.findViewById(R.id.tab_title_center_view).performClick();
        clickPopupItem(rank.getString(period));
    }

    @Test
    public void fundManagerRankListsEachTypeAndOpensTheManager() {
        openProductTab();
        openRankMenuItem(R.string.popmenu_item_MoreProfile);
        FundManagerRankActivity rank = follow(main, FundManagerRankActivity.class);
        ListView equity = rankList(rank, 0, R.id.lv);
        assertEquals(List.of("Dong Chenghui", "Xiao Nan"), names(equity));

        clickRow(equity, 1);
        // The manager screen's title is the manager's name followed by the tip_manager string, and
        // its fund list has two rows for the second equity manager.
        FundManagerActivity manager = follow(rank, FundManagerActivity.class);
        assertEquals("Xiao Nan" + manager.getString(R.string.tip_manager), texts(manager.findViewById(R.id.title_txt)));
        assertEquals(2, rows((ListView) manager.findViewById(R.id.list_fund_manager)).size());
    }
}
