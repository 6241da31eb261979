/*
 * Calls ShareDispatcher.share directly for each grid position from 0 to 4 on a bare activity,
 * checking first that ShareGridAdapter labels that position with the platform that then receives
 * it. The recorded WXAPIFactory.lastReq, Tencent.lastShare and Weibo message are read after each
 * call, so the grid's order and the dispatcher's choice must stay in step. A position past the
 * grid sends nothing.
 */
package com.garridor.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.adapter.ShareGridAdapter;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The popup's position picks the platform: the grid's label at each position names where the share goes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareDispatcherTest extends ShareTestBase {

    @Test
    public void eachPositionGoesToThePlatformItsCellNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareGridAdapter grid = new ShareGridAdapter(activity);
        // The 30 by 50 size is checked again on the Weibo PNG, which shows Weibo got this very
        // bitmap at full size.
        Bitmap shot = Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888);
        // assertSame later requires WeChat to get this exact array, so the thumbnail is passed
        // through without re-encoding.
        byte[] thumb = {1, 2, 3};
        ShareDispatcher dispatcher = new ShareDispatcher();

        assertEquals("WeChat", grid.getItem(0));
        // Arguments are position, activity, screenshot, thumbnail, saved image path, text, link
        // and QQ helper; for WeChat the path and helper are passed as empty and null.
        dispatcher.share(0, activity, shot, thumb, "", "Rank", "http://share.example/", null);
        assertEquals(SendMessageToWX.Req.WXSceneSession, WXAPIFactory.lastReq.scene);
        assertEquals("Rank", WXAPIFactory.lastReq.message.title);
        assertEquals("http://share.example/", WXAPIFactory.lastReq.message.webpageUrl);
        assertSame(thumb, WXAPIFactory.lastReq.message.thumbData);

        assertEquals("WeChat Moments", grid.getItem(1));
        dispatcher.share(1, activity, shot, thumb, "", "Rank", "http://share.example/", null);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.lastReq.scene);

        // QQ takes the saved image's path and the link
        assertEquals("QQ", grid.getItem(2));
        // For QQ the bitmap is null and a path and a TecentHelper are given instead; the path
        // arrives unchanged as the image URL.
        dispatcher.share(2, activity, null, thumb, "/cache/shot.png", "Rank", "http://share.example/",
                new TecentHelper(activity));
        assertEquals("Rank", Tencent.lastShare.getString(Tencent.SHARE_TO_QQ_TITLE));
        assertEquals("/cache/shot.png", Tencent.lastShare.getString(Tencent.SHARE_TO_QQ_IMAGE_URL));
        assertEquals("http://share.example/", Tencent.lastShare.getString(Tencent.SHARE_TO_QQ_TARGET_URL));

        // Weibo gets the whole bitmap as a PNG
        assertEquals("Weibo", grid.getItem(3));
        dispatcher.share(3, activity, shot, thumb, "", "Rank", "http://share.example/", null);
        WeiboMultiMessage post = weibo(activity);
        assertEquals("Rankhttp://share.example/", post.text);
        assertImage(30, 50, post.imageData);

        // a position the grid doesn't have sends nothing
        assertEquals(4, grid.getCount());
        // The recorded shares are cleared, so the null checks below can only reflect this call.
        WXAPIFactory.lastReq = null;
        Tencent.lastShare = null;
        dispatcher.share(4, activity, shot, thumb, "", "Rank", "http://share.example/", null);
        assertNull(WXAPIFactory.lastReq);
        assertNull(Tencent.lastShare);
        // No started activity means Weibo wasn't started either; weibo(activity) above already
        // took the earlier intent off the queue.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
