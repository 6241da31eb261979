/*
 * Each test opens one screen through its starter, taps its share control, picks a platform in the
 * popup and waits for the share task's worker thread to deliver, then checks the title, text, link
 * and image the platform received. The image checks compare decoded sizes with the decor view's
 * size: scale 0.2 for WeChat thumbnails, 1 for Weibo image data and for the file that QQ gets.
 * Several tests then reopen the popup and pick QQ, whose share runs on the UI thread, to check
 * that QQ's summary matches the first platform's text.
 */
package com.garridor.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.garridor.android.FundManagerActivity;
import com.garridor.android.MainActivity;
import com.garridor.android.MoneyRankActivity;
import com.garridor.android.MyProfileActivity;
import com.garridor.android.R;
import com.garridor.android.RecMoneyDetailActivity;
import com.garridor.android.RecMoneyJournalActivity;
import com.garridor.android.UserMoneyActivity;
import com.garridor.android.UserRankActivity;
import com.garridor.android.widget.TabTitleBar;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Screens that share a screenshot: the dialog shows while a worker thread captures the screen, the
 * platform gets the image (a fifth-size thumbnail for WeChat, the full screen for Weibo, a saved
 * file for QQ), and the screen's handler closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotShareTest extends ShareTestBase {

    @Test
    public void userMoneySharesTheHoldingsScreenToWeChatAndWeibo() {
        UserMoneyActivity money = open(UserMoneyActivity.class, from -> UserMoneyActivity.startActivity(from, 1));
        // The set is concurrent because a worker thread could add to it while the test thread
        // reads it.
        Set<Thread> drawnOn = ConcurrentHashMap.newKeySet();
        // The overlay draws whenever the decor view draws, so the set records every thread that
        // draws the screen, including the capture.
        money.getWindow().getDecorView().getOverlay().add(new ColorDrawable() {
            @Override
            public void draw(Canvas canvas) {
                drawnOn.add(Thread.currentThread());
            }
        });
        // This screen's share control is the title bar's right view.
        View share = ((TabTitleBar) money.findViewById(R.id.title_bar)).getRightView();
        share.performClick();
        pick(0);
        SendMessageToWX.Req req = wechat();
        // Only the main looper's thread may appear here. captureScreen posts its drawing with
        // runOnUiThread, so any drawing on the worker thread would add a second thread.
        assertEquals("the screen is drawn on the UI thread", Set.of(Looper.getMainLooper().getThread()), drawnOn);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(money.getString(R.string.user_money_share), req.message.title);
        assertEquals("http://download.example/", req.message.webpageUrl);
        // Math.round(size * 0.2) sets the thumbnail size: a 480x800 decor view gives a 96x160 PNG.
        assertScreenshot(money, 0.2f, req.message.thumbData);

        share.performClick();
        // Position 3 is Weibo, which gets the full-size image.
        pick(3);
        WeiboMultiMessage post = weibo(money);
        assertEquals(money.getString(R.string.user_money_share), post.text);
        assertScreenshot(money, 1f, post.imageData);
        // Reopening the popup and picking QQ must give a summary equal to the Weibo text.
        assertEquals(post.text, qq(share).getString(Tencent.SHARE_TO_QQ_SUMMARY));
    }

    @Test
    public void assetRankSharesItsScreenshotFileToQQ() {
        UserRankActivity rank = open(UserRankActivity.class, UserRankActivity::startActivity);
        ((TabTitleBar) rank.findViewById(R.id.title_bar)).getRightView().performClick();
        pick(2);
        // The dialog has to be read before await, because await runs the main looper, which lets
        // the capture finish and the handler close the dialog.
        Dialog dialog = screenshotDialogShowing();
        Bundle qq = await(() -> Tencent.lastShare);
        assertFalse("dialog closed by the handler", dialog.isShowing());
        String desc = qq.getString(Tencent.SHARE_TO_QQ_SUMMARY);
        assertTrue(desc, desc.contains("%"));
        // The QQ title is the license string followed by the summary.
        assertEquals(rank.getString(R.string.license) + desc, qq.getString(Tencent.SHARE_TO_QQ_TITLE));
        assertEquals(rank.getString(R.string.url), qq.getString(Tencent.SHARE_TO_QQ_TARGET_URL));
        // QQ gets a path, not bytes; the saved file must decode to the full screen size.
        assertScreenshot(rank, 1f, new File(qq.getString(Tencent.SHARE_TO_QQ_IMAGE_URL)));
    }

    @Test
    public void myAssetsShareTheTotalToWeChatMoments() {
        signIn();
        MyProfileActivity assets = open(MyProfileActivity.class, MyProfileActivity::startActivity);
        // The total is read from the button before sharing, so the title can be checked against
        // the value the screen shows.
        String total = ((Button) assets.findViewById(R.id.btn_total_profile)).getText().toString();
        ((TabTitleBar) assets.findViewById(R.id.tab_title)).getRightView().performClick();
        pick(1);
        SendMessageToWX.Req req = wechat();
        // Position 1, Moments, goes to WXSceneTimeline, while position 0 goes to WXSceneSession.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("My assets on GarriDor: " + total, req.message.title);
        assertScreenshot(assets, 0.2f, req.message.thumbData);
    }

    @Test
    public void recMoneyDetailSharesFromItsShareButtonToAWeChatChat() {
        RecMoneyDetailActivity detail = open(RecMoneyDetailActivity.class,
                from -> RecMoneyDetailActivity.startActivity(from, 801, "Steady portfolio"));
        detail.findViewById(R.id.nav_opt_btn).performClick();
        pick(0);
        SendMessageToWX.Req req = wechat();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // The title is share_asserts formatted with the name passed to the starter.
        assertEquals(detail.getString(R.string.share_asserts, "Steady portfolio"), req.message.title);
        assertScreenshot(detail, 0.2f, req.message.thumbData);
        // This screen reopens its popup from nav_opt_btn, not from a title bar.
        Bundle qq = qq(detail.findViewById(R.id.nav_opt_btn));
        assertEquals(req.message.title, qq.getString(Tencent.SHARE_TO_QQ_SUMMARY));
        assertEquals(detail.getString(R.string.url), qq.getString(Tencent.SHARE_TO_QQ_TARGET_URL));
    }

    @Test
    public void recMoneyJournalsPostTheirScreenToWeibo() {
        RecMoneyJournalActivity journals = open(RecMoneyJournalActivity.class,
                from -> RecMoneyJournalActivity.startActivity(from, 801, "Steady portfolio", 3.1, 0.012, 1414800000L, 1));
        journals.findViewById(R.id.nav_opt_btn).performClick();
        pick(3);
        Dialog dialog = screenshotDialogShowing();
        WeiboMultiMessage post = weibo(journals);
        assertFalse("dialog closed by the handler", dialog.isShowing());
        // The Weibo text is share_asserts formatted with the portfolio name, the same as the
        // detail screen's WeChat title.
        assertEquals(journals.getString(R.string.share_asserts, "Steady portfolio"), post.text);
        assertScreenshot(journals, 1f, post.imageData);
        assertEquals(post.text, qq(journals.findViewById(R.id.nav_opt_btn)).getString(Tencent.SHARE_TO_QQ_SUMMARY));
    }

    @Test
    public void fundManagerSharesFromItsShareButtonToWeChatMoments() {
        FundManagerActivity manager = open(FundManagerActivity.class,
                from -> FundManagerActivity.startActivity(from, 1101L, "Xiao Nan"));
        manager.findViewById(R.id.share).performClick();
        pick(1);
        SendMessageToWX.Req req = wechat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // The name passed to the starter, followed by share_text, makes the title.
        assertEquals("Xiao Nan" + manager.getString(R.string.share_text), req.message.title);
        assertEquals("http://share.example/", req.message.webpageUrl);
        assertScreenshot(manager, 0.2f, req.message.thumbData);
        assertEquals(req.message.title, qq(manager.findViewById(R.id.share)).getString(Tencent.SHARE_TO_QQ_SUMMARY));
    }

    @Test
    public void productTabSharesItsListFromTheShareButtonToAWeChatChat() {
        MainActivity main = open(MainActivity.class, from -> from.startActivity(new Intent(from, MainActivity.class)));
        // The product tab has to be selected and the looper settled first, so that the title bar's
        // right view is this tab's share button.
        main.findViewById(R.id.rb_product).performClick();
        settle();
        main.getTitleBar().getRightView().performClick();
        pick(0);
        SendMessageToWX.Req req = wechat();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(main.getString(R.string.txt_share_social_extra), req.message.title);
        assertEquals("http://share.example/", req.message.webpageUrl);
        assertScreenshot(main, 0.2f, req.message.thumbData);
    }

    @Test
    public void moneyRankPostsItsScreenToWeibo() {
        MoneyRankActivity rank = open(MoneyRankActivity.class, MoneyRankActivity::startActivity);
        ((TabTitleBar) rank.findViewById(R.id.title_bar)).getRightView().performClick();
        pick(3);
        Dialog dialog = screenshotDialogShowing();
        WeiboMultiMessage post = weibo(rank);
        assertFalse("dialog closed by the handler", dialog.isShowing());
        // The Weibo text is share_money_rank followed directly by the share link.
        assertEquals(rank.getString(R.string.share_money_rank) + "http://share.example/", post.text);
        assertScreenshot(rank, 1f, post.imageData);
    }

    /** The WeChat share, once the task's thread sent it; the screen's dialog is closed by then. */
    private static SendMessageToWX.Req wechat() {
        // The dialog is fetched before waiting, because waiting runs the main looper and the
        // handler then closes the dialog.
        Dialog dialog = screenshotDialogShowing();
        // The worker blocks in captureScreen until the posted drawing runs on the main looper, so
        // the request only arrives because await keeps idling that looper.
        SendMessageToWX.Req req = await(() -> WXAPIFactory.lastReq);
        assertFalse("dialog closed by the handler", dialog.isShowing());
        return req;
    }
}
