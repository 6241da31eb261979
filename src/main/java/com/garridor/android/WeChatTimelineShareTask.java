/*
 * Screenshots the UserRankActivity on a background thread, builds a one-fifth-scale PNG thumbnail,
 * posts message 2 to mHandler and shares the page to WeChat with false as the final flag, unlike
 * the session task's true.
 */
package com.garridor.android;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garridor.android.account.third.WXApiUtils;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.ScreenshotUtil;

import java.io.ByteArrayOutputStream;

class WeChatTimelineShareTask implements Runnable {

    private final String title;

    final UserRankShareItemClickListener host;

    WeChatTimelineShareTask(UserRankShareItemClickListener host, String title) {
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
        // With the scale matrix and filtering on, a 1080x1920 capture yields a 216x384 copy; the
        // original is kept because shareWebpage receives it.
        Bitmap temp = Bitmap.createBitmap(screenShot, 0, 0, screenShot.getWidth(), screenShot.getHeight(), matrix, true);
        temp.compress(Bitmap.CompressFormat.PNG, 30, output);
        byte[] appThumbData = output.toByteArray();
        temp.recycle();
        LogUtil.info("LicaiBaoActivity", "image data size=" + appThumbData.length);
        host.userRankActivity.mHandler.sendEmptyMessage(2);
        WXApiUtils.getInstance().shareWebpage(title, "http://share.example/", screenShot, appThumbData, false);
    }

}
