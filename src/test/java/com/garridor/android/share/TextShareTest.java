/*
 * Opens screens whose share is plain text, picks a platform and reads the recorded share right
 * after the pick, with no await. WeChat's text is checked in message.description, not in
 * message.title as for the screenshot shares; QQ's title, summary and link are checked; and Weibo
 * goes through the weibo helper. The last test builds the main screen directly, signs in first,
 * and shares from the mine tab's total row.
 */
package com.garridor.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garridor.android.FinanceTestActivity;
import com.garridor.android.JournalDetailActivity;
import com.garridor.android.MainActivity;
import com.garridor.android.R;
import com.garridor.android.SettingActivity;
import com.garridor.android.WebViewActivity;
import com.garridor.android.widget.TabTitleBar;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Screens that share a text (no screenshot): the popup's platform gets the screen's text and link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextShareTest extends ShareTestBase {

    @Test
    public void journalDetailSharesTitleAndLinkToAWeChatChat() {
        JournalDetailActivity journal = open(JournalDetailActivity.class,
                from -> JournalDetailActivity.startActivity(from, 501, 0, 1, "Why money funds pay less"));
        ((TabTitleBar) journal.findViewById(R.id.title_bar)).getRightView().performClick();
        pick(0);
        SendMessageToWX.Req req = WXAPIFactory.lastReq;
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // The description joins the fixed "Worth reading: " prefix, the title and the journal link
        // with sid 501, with no separator.
        assertEquals("Worth reading: Why money funds pay lesshttp://journal.example/detail?sid=501",
                req.message.description);
    }

    @Test
    public void webPageSharesItsTitleAndUrlToQQ() {
        WebViewActivity page = open(WebViewActivity.class,
                from -> WebViewActivity.startActivity(from, "http://news.example/1", "Rates fall"));
        ((TabTitleBar) page.findViewById(R.id.title_bar)).getRightView().performClick();
        pick(2);
        // QQ uses the page title as both title and summary, and the page's own URL as the link.
        Bundle qq = Tencent.lastShare;
        assertEquals("Rates fall", qq.getString(Tencent.SHARE_TO_QQ_TITLE));
        assertEquals("Rates fall", qq.getString(Tencent.SHARE_TO_QQ_SUMMARY));
        assertEquals("http://news.example/1", qq.getString(Tencent.SHARE_TO_QQ_TARGET_URL));
    }

    @Test
    public void financeTestPostsItsInvitationToWeibo() {
        FinanceTestActivity test = open(FinanceTestActivity.class, FinanceTestActivity::startActivity);
        ((TabTitleBar) test.findViewById(R.id.title_bar)).getRightView().performClick();
        pick(3);
        // The link is appended directly to finance_test_share_text.
        assertEquals(test.getString(R.string.finance_test_share_text) + "http://finance-test.example/financelist",
                weibo(test).text);
    }

    @Test
    public void settingsShareTheAppToWeChatMoments() {
        SettingActivity settings = open(SettingActivity.class, SettingActivity::startActivity);
        // The click goes to the inner item_settng_layout of the love_app row, not to the row
        // itself.
        settings.findViewById(R.id.love_app).findViewById(R.id.item_settng_layout).performClick();
        pick(1);
        SendMessageToWX.Req req = WXAPIFactory.lastReq;
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(settings.getString(R.string.share_to_text), req.message.description);
    }

    @Test
    public void favouritesShareTheTotalProfitSummaryFromTheMineTab() {
        signIn();
        // MainActivity is built directly rather than through open, and the mine tab is reached by
        // clicking rb_mine.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_mine)).performClick();
        // settle lets the tab finish loading before the total row's visibility is checked.
        settle();
        View totalRow = main.findViewById(R.id.user_fav_totalprofile);
        assertEquals(View.VISIBLE, totalRow.getVisibility());
        String total = ((TextView) totalRow.findViewById(R.id.more_settings_title)).getText().toString();
        // The total must read like "Total income 1.25%" or "Total income -0.5%": an optional minus
        // sign, then digits and dots, then a percent sign.
        assertTrue(total, total.matches("Total income -?[0-9.]+%"));
        totalRow.findViewById(R.id.item_settng_layout).performClick();
        pick(0);
        // one favourite (seed: Alice's Huatai Cash Plus): its name and the row's total
        String text = WXAPIFactory.lastReq.message.description;
        // The figure after "Total income " must appear verbatim in the shared text; with "Total
        // income 1.25%" the text must start with the favourite's name followed by " earned 1.25%,
        // rated ".
        assertTrue(text, text.startsWith("Huatai Cash Plus earned " + total.substring("Total income ".length()) + ", rated "));
        // The same row shares again, this time to QQ, whose link must be the url resource.
        totalRow.findViewById(R.id.item_settng_layout).performClick();
        pick(2);
        assertEquals(main.getString(R.string.url), Tencent.lastShare.getString(Tencent.SHARE_TO_QQ_TARGET_URL));
    }
}
