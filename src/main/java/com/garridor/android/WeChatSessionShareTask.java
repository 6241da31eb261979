/*
 * For UserRankActivity: captures the screen on a background thread, turns a one-fifth-scale copy
 * into PNG thumbnail bytes, posts message 2 to mHandler, then calls WXApiUtils.shareWebpage with
 * the title, fixed link, full screenshot, thumbnail and true, which the timeline variant sets to
 * false.
 */
package com.garridor.android;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garridor.android.account.third.WXApiUtils;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.ScreenshotUtil;

import java.io.ByteArrayOutputStream;

class WeChatSessionShareTask implements Runnable {

    private final String title;

    final UserRankShareItemClickListener host;

    WeChatSessionShareTask(UserRankShareItemClickListener host, String title) {
        this.host = host;
        this.title = title;
    }

    @Override
    public void run() {
        Bitmap screenShot = ScreenshotUtil.captureScreen(host.userRankActivity);
        // 对bitmap进行压缩
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        final Matrix matrix = new Matrix();
        matrix.postScale(0.2f, 0.2f); // 长和宽放大缩小的比例
        Bitmap temp = Bitmap.createBitmap(screenShot, 0, 0, screenShot.getWidth(), screenShot.getHeight(), matrix, true);
        temp.compress(Bitmap.CompressFormat.PNG, 30, output);
        byte[] appThumbData = output.toByteArray();
        temp.recycle();
        LogUtil.info("LicaiBaoActivity", "image data size=" + appThumbData.length);
        // The message goes out before shareWebpage is called, so the handler receives it whatever
        // the share's outcome.
        host.userRankActivity.mHandler.sendEmptyMessage(2);
        WXApiUtils.getInstance().shareWebpage(title, "http://share.example/", screenShot, appThumbData, true);
    }

}
