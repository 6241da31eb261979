/*
 * Drives the Mine tab through a signed-in user's holdings and through the user rank, reading list
 * rows and totals as text and comparing them with amounts the local server returns. The first test
 * calls signIn before opening the tab. The second stays signed out and reaches the rank through
 * the main title bar's left button. Each screen is reached with follow, given the screen that
 * launched it and the class expected.
 */
package com.garridor.android.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.ResultReceiver;
import android.view.View;
import android.widget.ListView;

import com.garridor.android.FundDetailActivity;
import com.garridor.android.MyProfileActivity;
import com.garridor.android.R;
import com.garridor.android.UserMoneyActivity;
import com.garridor.android.UserRankActivity;
import com.garridor.android.account.AccountManager;
import com.garridor.android.api.service.LicaiServiceHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3 and 4: the user's own holdings, and the asset rank with another user's holdings. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest extends MineTestBase {

    @Test
    public void myAssetsListTheHoldingsWithTheirTotalAndADeletedOneGoes() {
        signIn();
        View mine = openMineTab();
        clickRow(mine, R.id.user_fav_my_assets);
        MyProfileActivity assets = follow(main, MyProfileActivity.class);

        // Alice holds 10000 in Tianhong Yuebao now worth 10465, and 5000 in Efund now worth 6070
        ListView list = (ListView) assets.findViewById(R.id.list);
        // Each holding's profit is its value less its cost: 10465 - 10000 = 465 and 6070 - 5000 =
        // 1070.
        List<String> rows = rows(list);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Tianhong Yuebao |") && rows.get(0).contains("| 465.00 yuan |"));
        assertTrue(rows.get(1), rows.get(1).startsWith("Efund Consumer Industry |") && rows.get(1).contains("| 1070.00 yuan |"));
        // The total value is 10465 + 6070 = 16535, shown in ten-thousands as 1.65; the profit is
        // 465 + 1070 = 1535.
        assertEquals("Total assets 1.65 ten-thousand yuan, profit 1535.00 yuan", text(assets, R.id.btn_total_profile));

        // a holding is removed on its detail screen: "edit assets", then the dialog's delete button
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        FundDetailActivity detail = follow(assets, FundDetailActivity.class);
        detail.findViewById(R.id.btn_fund_detail_all_profile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_other).performClick();
        settle();

        // The same ListView object is read again, so the screen must update it in place after the
        // delete. Only the 5000 holding is left, and its 6070 is below ten thousand, so the total
        // is shown in plain yuan.
        rows = rows(list);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Efund Consumer Industry |"));
        assertEquals("Total assets 6070.00 yuan, profit 1070.00 yuan", text(assets, R.id.btn_total_profile));

        // a holding added, the list opened again: under its rate label, the money fund's seven-day income when bought
        LicaiServiceHelper.addUserProfile(app, AccountManager.getInstance().getAccessToken(), 5000, 85, 0, new ResultReceiver(null));
        settle();
        clickRow(mine, R.id.user_fav_my_assets);
        // The rows come from a newly followed MyProfileActivity, not from the list read earlier.
        rows = rows((ListView) follow(main, MyProfileActivity.class).findViewById(R.id.list));
        String huaan = "Huaan Money Fund | 3.850% | " + assets.getString(R.string.seven_day_income) + " |";
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.startsWith(huaan)));
    }

    @Test
    public void theRankListsUsersByReturnAndARowOpensThatUsersHoldings() {
        View mine = openMineTab();
        main.getTitleBar().findViewById(R.id.left_btn).performClick();
        UserRankActivity rank = follow(main, UserRankActivity.class);

        // Bob's 2000 grew to 2240 (12%); Alice's 15000 to 16535 (10.233%)
        ListView list = (ListView) rank.findViewById(R.id.userrank_list);
        List<String> rows = rows(list);
        assertEquals(2, rows.size());
        // Rows are ordered by return: 2240 / 2000 gives 12.000%, and 16535 / 15000 = 1.10233 gives
        // 10.233%.
        assertTrue(rows.get(0), rows.get(0).contains("| 12.000% |"));
        assertTrue(rows.get(1), rows.get(1).contains("| 10.233% |"));

        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        UserMoneyActivity bobs = follow(rank, UserMoneyActivity.class);
        // The top row passes that user's id, 2, to the holdings screen as the uid extra.
        assertEquals(2, bobs.getIntent().getLongExtra("uid", 0));
        String bob = texts(bobs.getWindow().getDecorView());
        assertTrue(bob, bob.contains("Shop renovation loan"));
        // his loan is held to its due date, the term under its label
        assertTrue(bob, bob.contains("| 12.000% | " + bobs.getString(R.string.product_deadline) + " |")
                && bob.contains("2014-11-15" + bobs.getString(R.string.desired_date)));
    }
}
