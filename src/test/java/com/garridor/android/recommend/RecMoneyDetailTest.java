/*
 * Presses the detail button of one row in each of the three sell-state lists on the main screen
 * and checks where each leads. A forecast row with a URL opens WebViewActivity, a sold row with a
 * journal opens JournalDetailActivity, and a portfolio with neither opens RecMoneyDetailActivity
 * with its rec_id. For the first two only the started intent is checked, while the portfolio
 * screen is followed and built. Its holdings list joins fields with " | ", and tapping a holding
 * starts FundDetailActivity with the fund's category, sid and name.
 */
package com.garridor.android.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garridor.android.FundDetailActivity;
import com.garridor.android.JournalDetailActivity;
import com.garridor.android.R;
import com.garridor.android.RecMoneyDetailActivity;
import com.garridor.android.WebViewActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A product's "Details": its web page, its journal, or a portfolio's holdings. */
@RunWith(RobolectricTestRunner.class)
public class RecMoneyDetailTest extends RecommendTestBase {

    @Test
    public void detailsOpenThePageTheProductNames() {
        openMain();
        // a forecast product with a detail URL: its page
        main.findViewById(R.id.predict_state_btn).performClick();
        row(sellList(1), 0).findViewById(R.id.detail).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The row's detail URL is passed through as the url extra.
        assertEquals("http://rec.example/802", web.getStringExtra("url"));

        // a sold product with a journal: the journal
        main.findViewById(R.id.selled_state_btn).performClick();
        row(sellList(2), 0).findViewById(R.id.detail).performClick();
        Intent journal = shadowOf(main).getNextStartedActivity();
        assertEquals(JournalDetailActivity.class.getName(), journal.getComponent().getClassName());
        assertEquals(501L, journal.getLongExtra("jid", 0));
        assertEquals("Summer cash", journal.getStringExtra("title"));
        ListView sold = sellList(2); // tapping the row itself does the same
        // Adding the header count makes the position point at the same first row.
        sold.performItemClick(row(sold, 0), sold.getHeaderViewsCount(), 0);
        assertEquals(501L, shadowOf(main).getNextStartedActivity().getLongExtra("jid", 0));

        // a portfolio with neither: its holdings, under date headers; a holding opens its fund
        main.findViewById(R.id.selling_state_btn).performClick();
        row(sellList(0), 0).findViewById(R.id.detail).performClick();
        RecMoneyDetailActivity detail = follow(main, RecMoneyDetailActivity.class);
        // rec_id 801 is the Steady portfolio named in the title bar.
        assertEquals(801L, detail.getIntent().getLongExtra("rec_id", 0));
        assertEquals("Steady portfolio",
                ((TextView) detail.findViewById(R.id.title_bar).findViewById(R.id.title_txt)).getText().toString());
        ListView holdings = (ListView) detail.findViewById(R.id.profile_listview);
        List<String> rows = rows(holdings);
        assertEquals(rows.toString(), 2, rows.size());
        // The first field of the first row is the buy date; the sell line and the fund name follow
        // in the same row.
        assertEquals(rows.toString(), "2014-11-01", rows.get(0).split(" \\| ")[0]);
        assertTrue(rows.get(0), rows.get(0).contains("2015-11-01 sold for 71.96 yuan")); // 70 and its 1.96
        assertEquals(rows.toString(), "Huatai Cash Plus", rows.get(0).split(" \\| ")[1]);
        // 1.96 / 70 = 0.028, shown as 2.800% beside the profit label, while the unsold holding
        // below shows its day's change beside the yield label instead.
        assertTrue(rows.get(0), rows.get(0).contains("| 2.800% | " + detail.getString(R.string.recommend_profit))); // 1.96 on 70
        assertEquals(rows.toString(), "Efund Bond Plus", rows.get(1).split(" \\| ")[0]);
        assertTrue(rows.get(1), rows.get(1).contains("| 0.120% | " + detail.getString(R.string.recommend_yield_l_title))); // its day's change

        // This list gets no header offset: position 1 is the second holding, Efund Bond Plus.
        holdings.performItemClick(row(holdings, 1), 1, 0);
        Intent fund = shadowOf(detail).getNextStartedActivity();
        assertEquals(FundDetailActivity.class.getName(), fund.getComponent().getClassName());
        // The fund opens with category 4 and sid 203 taken from the holding, and with its name as
        // the title.
        assertEquals(4, fund.getIntExtra("extra_category", -1));
        assertEquals(203L, fund.getLongExtra("extra_sid", 0));
        assertEquals("Efund Bond Plus", fund.getStringExtra("extra_title"));
    }
}
