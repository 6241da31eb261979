package com.garridor.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.garridor.android.AppTestBase;
import com.garridor.android.R;
import com.garridor.android.account.third.WBShareActivity;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The local API for each test and a new user (see AppTestBase), the share stand-ins emptied, and the user's steps:
 * open a screen through its own starter, pick a platform in the share popup, wait for a worker thread's share.
 */
abstract class ShareTestBase extends AppTestBase {

    @Before
    public void emptyShareStandIns() {
        Tencent.lastShare = null;
        WXAPIFactory.lastReq = null;
        WeiboShareSDK.lastMessage = null;
    }

    /** Starts a screen as the screen before it does (through its starter), and lets its first load finish. */
    static <T extends Activity> T open(Class<T> screen, Consumer<Activity> starter) {
        Activity before = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(before);
        return follow(before, screen);
    }

    /** Picks a platform (0 WeChat, 1 Moments, 2 QQ, 3 Weibo) in the share popup just opened. */
    static void pick(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("share popup shown", popup.isShowing());
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.share_gv);
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        assertFalse("share popup closed", popup.isShowing());
    }

    /** Opens the share popup with its button again and picks QQ, which shares on the UI thread; what QQ got. */
    static Bundle qq(View share) {
        share.performClick();
        pick(2);
        return Tencent.lastShare;
    }

    /** Waits for a share task's thread to deliver, running what it posts to the main thread meanwhile. */
    static <T> T await(Supplier<T> delivered) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return delivered.get() != null;
        }, 10000);
        sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        return delivered.get();
    }

    /** The screen's loading dialog is up while its share task works off the UI thread. */
    static Dialog screenshotDialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("screenshot dialog shown", dialog.isShowing());
        return dialog;
    }

    /** What reaches Weibo: the Weibo screen the share started, run with the intent it got. */
    static WeiboMultiMessage weibo(Activity from) {
        await(() -> shadowOf(from).peekNextStartedActivity());
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WBShareActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(WBShareActivity.class, intent).create();
        return WeiboShareSDK.lastMessage;
    }

    /** A PNG of the screen, scaled by the factor the share tasks use. */
    static void assertScreenshot(Activity activity, float scale, byte[] png) {
        View decor = activity.getWindow().getDecorView();
        assertImage(Math.round(decor.getWidth() * scale), Math.round(decor.getHeight() * scale), png);
    }

    /** An image file of the screen, as the QQ shares save it. */
    static void assertScreenshot(Activity activity, float scale, File file) {
        assertScreenshot(activity, scale, read(file));
    }

    static void assertImage(int width, int height, byte[] png) {
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(width, image.getWidth());
        assertEquals(height, image.getHeight());
    }

    static void assertImage(int width, int height, File file) {
        assertImage(width, height, read(file));
    }

    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
