/*
 * On a background thread, screenshots the FundManagerActivity, compresses a scaled copy into PNG
 * thumbnail bytes, posts message 2 to the activity's mHandler and then shares to WeChat with false
 * as the last flag, where the session task passes true.
 */
package com.garridor.android;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garridor.android.account.third.WXApiUtils;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.ScreenshotUtil;

import java.io.ByteArrayOutputStream;

class FundManagerWeChatTimelineShareTask implements Runnable {

    private final String title;

    final FundManagerItemClickListener listener;

    FundManagerWeChatTimelineShareTask(FundManagerItemClickListener listener, String title) {
        this.listener = listener;
        this.title = title;
    }

    @Override
    public void run() {
        Bitmap screenShot = ScreenshotUtil.captureScreen(listener.activity);
        // 对bitmap进行压缩
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        final Matrix matrix = new Matrix();
        matrix.postScale(0.2f, 0.2f); // 长和宽放大缩小的比例
        Bitmap temp = Bitmap.createBitmap(screenShot, 0, 0, screenShot.getWidth(), screenShot.getHeight(), matrix, true);
        temp.compress(Bitmap.CompressFormat.PNG, 30, output);
        byte[] appThumbData = output.toByteArray();
        temp.recycle();
        LogUtil.info("FundManagerActivity", "image data size=" + appThumbData.length);
        listener.activity.mHandler.sendEmptyMessage(2);
        WXApiUtils.getInstance().shareWebpage(title, "http://share.example/", screenShot, appThumbData, false);
    }

}
