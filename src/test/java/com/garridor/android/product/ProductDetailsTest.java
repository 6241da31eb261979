/*
 * Opens product details from the product tab's list pages and checks what each shows and where its
 * buttons lead. It covers an equity product's fund figures, manager and journal; money and open
 * fund details with their buy sites; a P2P detail's buy and compare links; and a bond's detail
 * rows. Pages are chosen by index (0, 1, 2, 4 and 5) and rows by position. A started screen is
 * either followed into or, for a link, read from the next started intent.
 */
package com.garridor.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garridor.android.BondDetailActivity;
import com.garridor.android.BuyFundActivity;
import com.garridor.android.FundDetailActivity;
import com.garridor.android.FundManagerActivity;
import com.garridor.android.JournalDetailActivity;
import com.garridor.android.P2PDetailActivity;
import com.garridor.android.R;
import com.garridor.android.fragment.ProductFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Product details opened from the lists, and what they lead to. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest extends ProductTestBase {

    /**
     * Reads the view with this id through texts instead of a TextView cast.
     */
    static String text(View root, int id) {
        return texts(root.findViewById(id));
    }

    @Test
    public void equityIfinanceDetailShowsItsFundAndLeadsToManagerJournalAndBuyLink() {
        ProductFragment product = openProductTab();
        clickRow(ProductListsTest.list(page(product, 0)), 0); // Consumer Plus, an open-fund product
        FundDetailActivity detail = follow(main, FundDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        // FundHoldingDetailAdapter reads the OpenFundIFinanceQuery columns of its fund, Efund Consumer
        assertEquals("21.400%", text(screen, R.id.left_big_data));
        assertEquals("18.900% | 7", text(screen, R.id.from_year_on_profile) + " | " + text(screen, R.id.from_year_on_rank));
        assertEquals("2.100% | 10", text(screen, R.id.latest_week_profile) + " | " + text(screen, R.id.latest_week_rank));
        assertEquals("41.000% | 4", text(screen, R.id.latest_three_year_profile) + " | " + text(screen, R.id.latest_three_year_rank));
        assertEquals(detail.getString(R.string.fund_manager) + " | Xiao Nan", text(screen, R.id.fund_manager));

        // The journal button passes the journal's id as the jid extra, and the buy button opens a
        // link carried as the intent's data.
        detail.findViewById(R.id.tv_iFinance_radiers).performClick();
        assertEquals(504, next(detail).getLongExtra("jid", 0));
        detail.findViewById(R.id.btn_fund_detail_buy).performClick();
        assertEquals("http://buy.example/consumer", next(detail).getDataString());

        // The inner data view of the manager row takes the click and opens the manager's list of
        // funds.
        detail.findViewById(R.id.fund_manager).findViewById(R.id.data).performClick();
        FundManagerActivity manager = follow(detail, FundManagerActivity.class);
        List<String> funds = rows((ListView) manager.findViewById(R.id.list_fund_manager));
        assertEquals(2, funds.size());
        assertTrue(funds.get(0), funds.get(0).contains("Efund Consumer Industry"));
        // Row 0 opens that fund's detail with id 201 and category 1.
        clickRow((ListView) manager.findViewById(R.id.list_fund_manager), 0);
        Intent fund = next(manager);
        assertEquals(201, fund.getLongExtra("extra_sid", 0));
        assertEquals(1, fund.getIntExtra("extra_category", -1));
    }

    @Test
    public void monetaryAndOpenFundDetailsAndTheBuySites() {
        ProductFragment product = openProductTab();
        clickRow(ProductListsTest.list(page(product, 1)), 0);
        View monetary = follow(main, FundDetailActivity.class).getWindow().getDecorView();
        // The title joins the fund's name with its code in brackets.
        assertEquals("Huatai Cash Plus(000330)", text(monetary, R.id.title_txt));
        assertEquals("4.610%", text(monetary, R.id.left_big_data));

        clickRow(ProductListsTest.list(page(product, 2)), 0);
        FundDetailActivity openFund = follow(main, FundDetailActivity.class);
        assertEquals("0.850%", text(openFund.getWindow().getDecorView(), R.id.left_big_data));
        openFund.findViewById(R.id.btn_fund_detail_buy).performClick();
        BuyFundActivity buy = follow(openFund, BuyFundActivity.class);
        ListView sites = (ListView) buy.findViewById(R.id.buy_fund_list);
        // There are four buy sites, and row 1 opens its own link.
        assertEquals(4, rows(sites).size());
        clickRow(sites, 1);
        assertEquals("http://tiantian.example/", next(buy).getDataString());
    }

    @Test
    public void p2pDetailOpensItsBuyLinkAndTheComparePage() {
        ProductFragment product = openProductTab();
        clickRow(ProductListsTest.list(page(product, 4)), 0);
        P2PDetailActivity p2p = follow(main, P2PDetailActivity.class);
        View screen = p2p.getWindow().getDecorView();
        // The rate and the platform name are read side by side.
        assertEquals("15.500% | Hongling", text(screen, R.id.tv_profile) + " | " + text(screen, R.id.tv_platform));
        p2p.findViewById(R.id.btn_buy).performClick();
        assertEquals("http://p2p.example/hongling/303", next(p2p).getDataString());
        // The compare button opens a comparison page given as the intent's data.
        p2p.findViewById(R.id.btn_compare).performClick();
        assertEquals("http://www.wangdaizhijia.com/bijiao.html", next(p2p).getDataString());
    }

    @Test
    public void bondDetailShowsTheReviewsHeaderAndDetailRows() {
        ProductFragment product = openProductTab();
        clickRow(ProductListsTest.list(page(product, 5)), 1); // 14 Guozhai 10
        BondDetailActivity bond = follow(main, BondDetailActivity.class);
        ListView list = (ListView) bond.findViewById(R.id.detail_info_list);
        // The detail list must be visible before its rows are counted.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("0.12% | 100.52 yuan | 3.90%", text(bond.getWindow().getDecorView(), R.id.daily_change) + " | "
                + text(bond.getWindow().getDecorView(), R.id.average_price) + " | "
                + text(bond.getWindow().getDecorView(), R.id.year_rate));
        // The adapter's count includes the header views, so subtracting them leaves the 9 detail
        // rows.
        assertEquals(9, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // One row pairs the bond type label with the value treasury.
        assertTrue(rows(list).toString(), rows(list).toString().contains(
                bond.getString(R.string.bond_create_detail_type) + " | treasury"));
    }
}
