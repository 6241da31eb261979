/*
 * Each test feeds one JSON message through push, reads the notification posted under the id that
 * kind of message uses, and then either checks its saved intent or taps it to open the named
 * screen. The opened screens load their rows from the local API server, so the row texts asserted
 * here come from its data. Ids 400, 500 and 600 belong to selling, bank and forecast pushes, 700
 * to bid comments, and 101 is shared by the other kinds.
 */
package com.garridor.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.widget.ListView;

import com.garridor.android.BidDetailActivity;
import com.garridor.android.MainActivity;
import com.garridor.android.PushBankActivity;
import com.garridor.android.PushRecMoneyActivity;
import com.garridor.android.QuoraDetailActivity;
import com.garridor.android.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Push messages: each posts its notification, and a tap opens the screen it names, showing the server's data. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends PushTestBase {

    @Test
    public void sellingPushOpensThatTypesSellingList() throws Exception {
        push("{\"title\":\"7-day\",\"rate\":5.2,\"platform\":\"Garridor\",\"sell_state\":0,\"type\":1}");
        Notification n = notification(400);
        // The rate 5.2 is shown with two decimals as 5.20%, after the recommend_push title and the
        // product's title.
        assertTrue(text(n), text(n).startsWith(app.getString(R.string.recommend_push) + ": 7-day") && text(n).contains("5.20%"));
        Activity screen = tap(n);
        assertTrue(screen instanceof PushRecMoneyActivity);
        assertEquals(app.getString(R.string.rec_money_title_p2p_selling), texts(screen.findViewById(R.id.title_bar)));
        List<String> rows = rows((ListView) screen.findViewById(R.id.rec_money_listview));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Steady portfolio"));
    }

    @Test
    public void forecastPushOpensForecastList() throws Exception {
        // sell_state 1 with type 2 leads to the forecast list, titled rec_money_forecast instead
        // of the selling title.
        push("{\"title\":\"Next week\",\"rate\":6.1,\"platform\":\"Garridor\",\"sell_state\":1,\"type\":2}");
        Activity screen = tap(notification(600));
        assertEquals(app.getString(R.string.rec_money_forecast), texts(screen.findViewById(R.id.title_bar)));
        List<String> rows = rows((ListView) screen.findViewById(R.id.rec_money_listview));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Growth: index funds | Growth portfolio | 12.000%"));
    }

    @Test
    public void bankPushOpensThatBanksProducts() throws Exception {
        push("{\"platform\":\"ICBC\",\"rate\":5.6,\"sell_state\":0,\"type\":0}");
        Notification n = notification(500);
        assertTrue(text(n), text(n).startsWith(app.getString(R.string.recommend_bank) + ": ICBC") && text(n).contains("5.60%"));
        Activity screen = tap(n);
        assertTrue(screen instanceof PushBankActivity);
        String shown = texts(screen.getWindow().getDecorView());
        // The bank screen's first text is the platform name joined to the bank finance label, and
        // only that bank's products appear, none of another bank's.
        assertTrue(shown, shown.startsWith("ICBC" + app.getString(R.string.activity_tab_bank_finance)));
        assertTrue(shown, shown.contains("ICBC Year Plan") && shown.contains("ICBC Steady 90") && !shown.contains("CMB"));
    }

    /** Which model a message is, by the key only that model has, and where its notification leads. */
    @Test
    public void otherMessagesOpenTheirScreens() {
        push("{\"title\":\"Weekly review\",\"jid\":501}");
        // A message with a jid opens MainActivity on tab 2 and social page 0, not the journal page
        // itself.
        Intent journal = shadowOf(notification(101).contentIntent).getSavedIntent();
        assertEquals(Arrays.asList(MainActivity.class.getName(), 2, 0), Arrays.asList(journal.getComponent().getClassName(),
                journal.getIntExtra("tab", -1), journal.getIntExtra("social_page", -1)));
        push("{\"text\":\"Service notice\"}");
        // A message with only a text becomes a notice under the lcm_new_notice title; it is read
        // before the next push reuses id 101.
        assertEquals(app.getString(R.string.lcm_new_notice) + ": Service notice", text(notification(101)));
        // An id with push_type 1 marks a question, and that id travels to QuoraDetailActivity as
        // the qid extra.
        push("{\"id\":1401,\"title\":\"Is Yuebao still worth it?\",\"screen_name\":\"Carol\",\"push_type\":1}");
        Intent quora = shadowOf(notification(101).contentIntent).getSavedIntent();
        assertEquals(QuoraDetailActivity.class.getName(), quora.getComponent().getClassName());
        assertEquals(1401L, quora.getLongExtra("qid", 0));
        push("{\"id\":1701,\"bid_id\":1601,\"screen_name\":\"Alice\",\"content\":\"Nice rate\"}");
        Intent bid = shadowOf(notification(700).contentIntent).getSavedIntent();
        assertEquals(BidDetailActivity.class.getName(), bid.getComponent().getClassName());
        // EXTRA_UID carries the bid's id, 1601 from bid_id, not the message's own id 1701.
        assertEquals(1601L, bid.getLongExtra(Intent.EXTRA_UID, 0));
    }
}
