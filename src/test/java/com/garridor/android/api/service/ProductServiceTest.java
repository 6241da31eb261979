/*
 * Drives each product request from a helper through its service to the local API. It checks both
 * the reply and the rows the parser wrote to the provider. descendingBy builds the single sort
 * condition that most list calls take. Counts come from the reply's EXTRA_COUNT and names from
 * provider columns, so each assertion pins both the server's filtering and the local store. No
 * sign-in is needed.
 */
package com.garridor.android.api.service;

import static org.junit.Assert.assertEquals;

import com.garridor.android.api.model.data.FundOrderCondition;
import com.garridor.android.provider.BankFinanceUris;
import com.garridor.android.provider.EquityFundUri;
import com.garridor.android.provider.FundManagerUris;
import com.garridor.android.provider.IFinanceUris;
import com.garridor.android.provider.MonetaryFundUri;
import com.garridor.android.provider.MoneyRankUri;
import com.garridor.android.provider.P2pLoanUri;
import com.garridor.android.provider.PanicMoneyUri;
import com.garridor.android.provider.RecMoneyDetailUri;
import com.garridor.android.provider.RecMoneyJournalUri;
import com.garridor.android.provider.RecMoneyUri;
import com.garridor.android.provider.RecommendListUri;
import com.garridor.android.provider.RecommendUri;
import com.garridor.android.provider.UserAssertsUri;
import com.garridor.android.provider.quora.BondsUris;
import com.garridor.android.provider.quora.NewsUris;
import com.garridor.android.util.config.GlobalConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Product requests: helper → service → local API → parser → provider. */
@RunWith(RobolectricTestRunner.class)
public class ProductServiceTest extends ApiTestBase {

    /**
     * Returns a one-element list that sorts by the given column index with orderType 1, the order
     * the expected name lists below assume.
     */
    private static ArrayList<FundOrderCondition> descendingBy(int column) {
        FundOrderCondition condition = new FundOrderCondition();
        condition.orderColumns = column;
        condition.orderType = 1;
        ArrayList<FundOrderCondition> conditions = new ArrayList<FundOrderCondition>();
        conditions.add(condition);
        return conditions;
    }

    @Test
    public void productListsAreOrderedFilteredPagedAndStored() {
        // Offset 0 with size 2 keeps two money funds, and only that page is stored, in sort order.
        assertEquals(2, ok(r -> LicaiServiceHelper.getMonetaryFund(app, descendingBy(0), 0, 2, r)).count());
        assertEquals(List.of("Huatai Cash Plus", "Tianhong Yuebao"), column(MonetaryFundUri.getContentUri(), "fund_name"));

        // Category 1 equity funds sorted by column 2 are stored in the order shown.
        ok(r -> LicaiServiceHelper.getEquityFund(app, descendingBy(2), 1, 0, 20, r));
        assertEquals(List.of("Xingquan Hexin", "Efund Consumer Industry"), column(EquityFundUri.getContentUri(), "fund_name"));
        // category 5 above 20% a year
        assertEquals(1, ok(r -> LicaiServiceHelper.getEquityFund(app, descendingBy(2), 5, 0, 20, 20.0, r)).count());

        // With the boolean set to true, only one loan comes back and is stored.
        ok(r -> LicaiServiceHelper.getP2PLoan(app, descendingBy(0), 0, 20, true, r));
        assertEquals(List.of("Car pledge 7 days"), column(P2pLoanUri.getContentUri(), "project_name"));

        assertEquals(2, ok(r -> LicaiServiceHelper.getIFinance(app, descendingBy(0), 0, 20, 4.5, r)).count());
        assertEquals(List.of("Consumer Plus", "Licaitong Huatai"), column(IFinanceUris.getContentUri(), "money_name"));

        // The bank-name argument limits the stored rows to that bank's products, here two.
        ok(r -> PanicServiceHelper.listBankMoney(app, descendingBy(0), 0, 0, 20, 1, "0", "ICBC", r));
        assertEquals(List.of("ICBC Year Plan", "ICBC Steady 90"), column(BankFinanceUris.getContentUri(), "name"));
    }

    @Test
    public void detailsAreFoundByIdAndStored() {
        // A detail call returns the product's fund code in EXTRA_FUND_CODE and stores just that
        // product, so its name is the only stored row.
        assertEquals("040003", ok(r -> LicaiServiceHelper.getMonetaryDetail(app, 85, r)).data.getString(LicaiService.EXTRA_FUND_CODE));
        assertEquals(List.of("Huaan Money Fund"), column(MonetaryFundUri.getContentUri(), "fund_name"));
        assertEquals("510300", ok(r -> LicaiServiceHelper.getOpenFundDetail(app, 204, r)).data.getString(LicaiService.EXTRA_FUND_CODE));
        ok(r -> LicaiServiceHelper.getP2PLoanDetail(app, 302, r));
        assertEquals(List.of("Wenying-An 1412"), column(P2pLoanUri.getContentUri(), "project_name"));
        // an open-fund ifinance product (category 1) is joined with its fund
        assertEquals("110022", ok(r -> LicaiServiceHelper.getIFinanceDetail(app, 1, 403, r)).data.getString(LicaiService.EXTRA_FUND_CODE));
        assertEquals("000198", ok(r -> LicaiServiceHelper.getIFinanceDetail(app, 0, 401, r)).data.getString(LicaiService.EXTRA_FUND_CODE));
    }

    @Test
    public void recMoneyListsBySellStateWithDetailAndJournals() {
        // Each of the three lists returns one item and stores it under the uri for its sell state:
        // 0, 1 and 2. Each state uri then shows only its own title.
        assertEquals(1, ok(r -> LicaiServiceHelper.listSellingRecMoney(app, 0, 0, 20, r)).count());
        assertEquals(1, ok(r -> LicaiServiceHelper.listForecastRecMoney(app, 0, 20, r)).count());
        assertEquals(1, ok(r -> LicaiServiceHelper.listSelledRecMoney(app, 0, 20, r)).count());
        assertEquals(List.of("Steady: money funds and bonds"), column(RecMoneyUri.getSellStateUri(0), "title"));
        assertEquals(List.of("Growth: index funds"), column(RecMoneyUri.getSellStateUri(1), "title"));
        assertEquals(List.of("Summer cash plan"), column(RecMoneyUri.getSellStateUri(2), "title"));

        // Recommendation 801 has two detail parts, both stored under its rec id, and its journals
        // are stored under the same id.
        assertEquals(2, ok(r -> LicaiServiceHelper.getRecMoneyDetail(app, 801, r)).count());
        assertEquals(2, column(RecMoneyDetailUri.getRecIdUri(801), "rec_id").size());
        ok(r -> LicaiServiceHelper.getRecMoneyJournal(app, 801, r));
        assertEquals(List.of("Week one with the steady portfolio"), column(RecMoneyJournalUri.getRecIdUri(801), "title"));
    }

    @Test
    public void ranksAreComputedForThePeriodAsked() {
        // time type 0 ranks money funds by seven-day income
        ok(r -> LicaiServiceHelper.getMoneyRank(app, r, 0, 0));
        // query_data is read as text, so the expected values are strings, listed in rank order,
        // highest first.
        assertEquals(List.of("4.61", "4.12", "3.85"), column(MoneyRankUri.getTypeUidUri(0, 0), "query_data"));
        // time type 5 ranks open funds of one category by one-year return
        ok(r -> LicaiServiceHelper.getMoneyRank(app, r, 1, 5));
        assertEquals(List.of("21.4", "16.8"), column(MoneyRankUri.getTypeUidUri(1, 0), "query_data"));

        // Bob's 12% loan beats Alice's mix of 4.65% and 21.4%
        GlobalConfig.putDouble("highest_profile", 0);
        // highest_profile was reset just above, so the 0.12 checked below can only come from this
        // call, and it is stored as a fraction, not a percent.
        ok(r -> LicaiServiceHelper.getAssertsRank(app, 0, 20, r));
        // Users are stored best first, so uid 2 comes before uid 1.
        assertEquals(List.of("2", "1"), column(UserAssertsUri.getContentUri(), "uid"));
        assertEquals(0.12, GlobalConfig.getDouble("highest_profile", 0), 1e-9);
    }

    @Test
    public void fundManagersByTypeIdAndFundCode() {
        // type 1 managers with a year's career: one row per fund, best average return first
        assertEquals(3, ok(r -> PanicServiceHelper.listManagerByType(app, 1, 0, 20, r)).count());
        assertEquals(List.of("Dong Chenghui", "Xiao Nan"), column(FundManagerUris.buildTypeUri(1), "fund_manager_name"));

        // A known manager id is echoed back in EXTRA_ID, and a fund code finds its manager. An
        // unknown code still succeeds, but with id 0.
        assertEquals(1101, ok(r -> PanicServiceHelper.getFundManagerById(app, 1101, r)).data.getLong(PanicService.EXTRA_ID));
        assertEquals(1103, ok(r -> PanicServiceHelper.getManagerByCode(app, "510300", r)).data.getLong(PanicService.EXTRA_ID));
        assertEquals(0, ok(r -> PanicServiceHelper.getManagerByCode(app, "999999", r)).data.getLong(PanicService.EXTRA_ID));
    }

    @Test
    public void recommendationsAndYuebaoProfile() {
        ok(r -> LicaiServiceHelper.getRecommend(app, r));
        assertEquals(3, column(RecommendUri.getContentUri(), "title").size());
        // a type with nothing recommended (-30) keeps what is stored
        ok(r -> LicaiServiceHelper.getRecommendByType(app, r, 9));
        assertEquals(3, column(RecommendUri.getContentUri(), "title").size());
        // The recommendation list stores its titles under its own uri, apart from the single
        // recommendations.
        ok(r -> LicaiServiceHelper.getRecommendList(app, r));
        assertEquals(List.of("Cash", "Growth"), column(RecommendListUri.getContentUri(), "rec_title"));
        // Reset first, so 4.65 can only come from the profile call.
        GlobalConfig.putDouble("yuebao_profile", 0);
        ok(r -> LicaiServiceHelper.getYUEBAOProfile(app, r));
        assertEquals(4.65, GlobalConfig.getDouble("yuebao_profile", 0), 1e-6);
    }

    @Test
    public void newsBondsPanicMoneyAndVersion() {
        // Page size 2 keeps two news items, stored in the server's order.
        assertEquals(2, ok(r -> PanicServiceHelper.listMoneyNews(app, 0, 2, r)).count());
        assertEquals(List.of("P2P rules on the way", "Money fund yields slide"), column(NewsUris.getContentUri(), "title"));

        assertEquals(2, ok(r -> PanicServiceHelper.listBonds(app, 0, 20, r)).count());
        // Bond detail takes a code and a timestamp and stores one price row under bond 1301.
        // column looks up names with getColumnIndexOrThrow, so the name must match the provider's
        // spelling exactly.
        assertEquals(1, ok(r -> PanicServiceHelper.getBondDetail(app, "019410", 1416900000L, r)).count());
        assertEquals(List.of("100.52"), column(BondsUris.buildBondUri(1301), "currrent"));

        // Two panic-buy products come back and are stored in the order listed below.
        assertEquals(2, ok(r -> PanicServiceHelper.listPanicMoney(app, 0, 20, r, 2)).count());
        assertEquals(List.of("Lufax new-user plan", "U-plan 12 months"), column(PanicMoneyUri.getContentUri(), "title"));

        // the app is version 1 and the server offers 2
        ok(r -> LicaiServiceHelper.checkVersion(app, r));
    }
}
