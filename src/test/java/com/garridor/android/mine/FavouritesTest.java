/*
 * Covers the Mine tab's favourites: the empty state before sign-in, signing in from the tab's
 * button, the rows loaded afterwards, a failed load, and opening a row's detail. The second test
 * stops the local API server before the tab opens so that the first load fails. It then starts a
 * new server and points the app at that server's URL before refreshing.
 */
package com.garridor.android.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.ListView;

import com.garridor.android.FundDetailActivity;
import com.garridor.android.LoginActivity;
import com.garridor.android.R;
import com.garridor.android.api.Api;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.provider.ProductProfileUri;
import com.garridor.android.util.config.GlobalConfig;
import com.garridor.server.ApiServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 2: signing in from the Mine tab, and the favourites it then shows. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends MineTestBase {

    @Test
    public void signingInFromTheEmptyMineTabLoadsTheFavouritesAndHoldings() {
        View mine = openMineTab();
        // Signed out, the empty view shows the favourites hint and the refresh button reads Sign
        // in.
        assertEquals(main.getString(R.string.txt_fav_hint), text(mine, R.id.tv_empty_text));
        assertEquals("Sign in", text(mine, R.id.btn_refresh));
        assertEquals(View.GONE, mine.findViewById(R.id.user_fav_list_view).getVisibility());

        mine.findViewById(R.id.btn_refresh).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        // A sign-in provider is chosen on the login screen, and settle runs before that screen's
        // state is checked.
        login.findViewById(R.id.weibo_container).performClick();
        settle();

        // the Weibo stand-in's answer is bound on the server; the account change closes the login screen
        assertTrue(login.isFinishing());
        // The login screen must finish with RESULT_OK, and the tab's empty view must be gone once
        // rows load.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(View.GONE, mine.findViewById(R.id.empty_view).getVisibility());
        // Alice's one favourite: 10000 put in it at its 5.02% yearly rate has grown to 10502
        List<String> rows = rows((ListView) mine.findViewById(R.id.user_fav_list_view));
        assertEquals(1, rows.size());
        // The row starts with the product name and its 4.610% rate and also carries the 5.02%
        // income, since 10000 at 5.02% a year grows to 10502.
        assertTrue(rows.get(0), rows.get(0).startsWith("Huatai Cash Plus | 4.610% |") && rows.get(0).contains("| 5.02% |"));
        assertEquals("Total income 5.02%", text(mine.findViewById(R.id.user_fav_totalprofile), R.id.more_settings_title));
        // an iFinance money product added: its seven-day income and ten-thousand income under those labels
        LicaiServiceHelper.addUserCollection(app, new ResultReceiver(null), 401, 3, 0); // Yuebao
        settle();
        String yuebao = "Yuebao | 4.120% | " + main.getString(R.string.seven_day_income) + " | 1.11"
                + main.getString(R.string.lcm_money_yuan) + " | " + main.getString(R.string.million_income) + " |";
        rows = rows((ListView) mine.findViewById(R.id.user_fav_list_view));
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.startsWith(yuebao)));
        // Holdings for uid 1 are read from the content provider and two are expected;
        // try-with-resources closes the Cursor.
        try (Cursor holdings = app.getContentResolver().query(ProductProfileUri.getUidUri(1), null, null, null, null)) {
            assertEquals(2, holdings.getCount());
        }
    }

    @Test
    public void aFailedLoadOffersRefreshAndARowOpensItsDetail() throws Exception {
        signIn();
        // Stopping the server before the tab opens makes the first load fail, so the empty view
        // shows the network error.
        server.stop();
        View mine = openMineTab();
        assertEquals(main.getString(R.string.txt_network_error), text(mine, R.id.tv_empty_text));

        server = ApiServer.start();
        // The new server may listen at another URL, so the stored base URL is replaced before the
        // refresh.
        GlobalConfig.putString(Api.KEY_BASE_URL, server.baseUrl());
        mine.findViewById(R.id.btn_refresh).performClick();
        settle();
        ListView list = (ListView) mine.findViewById(R.id.user_fav_list_view);
        assertEquals(1, rows(list).size());

        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        // The row click starts FundDetailActivity with the row's id, category and title, plus a
        // flag that the data came from the server. The extras are read from the recorded intent.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(FundDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(84, detail.getLongExtra("extra_sid", 0));
        assertEquals(0, detail.getIntExtra("extra_category", -1));
        assertEquals("Huatai Cash Plus", detail.getStringExtra("extra_title"));
        assertTrue(detail.getBooleanExtra("extra_is_data_from_server", false));
    }
}
