/*
 * Opens the answer and question screens through their starters, taps the title bar's right view,
 * picks a platform, then waits for the share task's thread and checks the title, link and image
 * size each platform got. The dialog must show right after the pick and be closed once the
 * delivery has been awaited, which shows the handler ran. Native graphics mode is needed to decode
 * the PNG the share produces.
 */
package com.garridor.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.os.Bundle;

import com.garridor.android.AnswerDetailActivity;
import com.garridor.android.QuoraDetailActivity;
import com.garridor.android.R;
import com.garridor.android.widget.TabTitleBar;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Questions and answers share their text drawn into a 400x800 image (TextBitmapUtil) on a worker
 * thread, through ShareDispatcher; the screen's handler closes the dialog afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuoraShareTest extends ShareTestBase {

    @Test
    public void answerDetailSharesTheAnswerImageToQQ() {
        AnswerDetailActivity answer = open(AnswerDetailActivity.class, from -> AnswerDetailActivity.startActivity(from,
                "Is Yuebao still worth it?", "Yes for cash you need soon."));
        ((TabTitleBar) answer.findViewById(R.id.tab_title_bar)).getRightView().performClick();
        // Position 2 is QQ, which receives a saved file's path rather than image bytes.
        pick(2);
        Dialog dialog = screenshotDialogShowing();
        // await also runs the main looper after delivery, so the handler's dismissal has happened
        // before the next check.
        Bundle qq = await(() -> Tencent.lastShare);
        assertFalse("dialog closed by the handler", dialog.isShowing());
        // QQ gets the same string as both title and summary: the question's title followed by
        // share_text.
        String title = "Is Yuebao still worth it?" + answer.getString(R.string.share_text);
        assertEquals(title, qq.getString(Tencent.SHARE_TO_QQ_TITLE));
        assertEquals(title, qq.getString(Tencent.SHARE_TO_QQ_SUMMARY));
        assertEquals("http://download.example/", qq.getString(Tencent.SHARE_TO_QQ_TARGET_URL));
        // The image is drawn text, not a screenshot, so its size is fixed at 400 by 800 whatever
        // the screen's size.
        assertImage(400, 800, new File(qq.getString(Tencent.SHARE_TO_QQ_IMAGE_URL)));
    }

    @Test
    public void questionDetailSharesTheQuestionImageToWeChatMoments() {
        QuoraDetailActivity question = open(QuoraDetailActivity.class, from -> QuoraDetailActivity.startActivity(from,
                1401, "Is Yuebao still worth it?", "Carol", 1416800000L));
        ((TabTitleBar) question.findViewById(R.id.tab_title_bar)).getRightView().performClick();
        // Position 1 is WeChat Moments, the timeline scene.
        pick(1);
        Dialog dialog = screenshotDialogShowing();
        SendMessageToWX.Req req = await(() -> WXAPIFactory.lastReq);
        assertFalse("dialog closed by the handler", dialog.isShowing());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // Moments appends open_garridor_app to the title, where QQ above appends share_text.
        assertEquals("Is Yuebao still worth it?" + question.getString(R.string.open_garridor_app), req.message.title);
        assertEquals("http://appsite.example/", req.message.webpageUrl);
        // The thumbnail is 80 by 160, a fifth of each side of the 400 by 800 image.
        assertImage(80, 160, req.message.thumbData);
    }
}
