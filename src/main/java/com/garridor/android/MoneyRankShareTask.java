/*
 * Captures the MoneyRankActivity screen off the main thread and hands it to ShareDispatcher with a
 * scaled PNG thumbnail, the share_money_rank text, a fixed link and the activity's mTecentHelper.
 * Share type 2 first saves the full screenshot to the image cache directory and passes the
 * resulting filename instead of the bitmap; other types pass the bitmap itself and an empty
 * filename. Message 2 is posted to mHandler only after dispatch returns.
 */
package com.garridor.android;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garridor.android.share.ShareDispatcher;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.ScreenshotUtil;
import com.garridor.android.util.StorageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

class MoneyRankShareTask implements Runnable {

    final MoneyRankActivity activity;
    
    /**
     * Share channel code forwarded to ShareDispatcher; only 2 is treated specially here.
     */
    private final int shareType;
    
    MoneyRankShareTask(MoneyRankActivity activity, int shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }
    
    @Override
    public void run() {
        // 捕获屏幕
        Bitmap screenShot = ScreenshotUtil.captureScreen(activity);
        // 对bitmap进行压缩
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        final Matrix matrix = new Matrix();
        // A fifth of each side: a 720x1280 capture yields a 144x256 thumbnail.
        matrix.postScale(0.2f,0.2f); // 长和宽放大缩小的比例
        Bitmap temp =  Bitmap.createBitmap(screenShot, 0,0,screenShot.getWidth(),screenShot.getHeight(), matrix, true);
        temp.compress(Bitmap.CompressFormat.PNG, 30, output);
        byte[] appThumbData = output.toByteArray();
        temp.recycle();

        // 类型2：先将截图保存为本地文件再分享
        if (shareType == 2) {
            LogUtil.info("MoneyRankActivity", "image data size=" + appThumbData.length);
            final File imageCacheDir = StorageUtil.getImageCacheDir(activity.getApplicationContext());
            String filename = null;
            // With no cache directory, filename stays null and is passed on as null.
            if (imageCacheDir != null) {
                filename = StorageUtil.saveBitmap(imageCacheDir.getAbsolutePath() + File.separator 
                        + StorageUtil.generateImageFileName(), screenShot);
            }
            // Recycled once saved, which is why this branch hands ShareDispatcher a null bitmap.
            screenShot.recycle();
            new ShareDispatcher().share(shareType, 
                    activity, 
                    null, 
                    appThumbData, 
                    filename, 
                    activity.getString(R.string.share_money_rank), 
                    "http://share.example/",
                    activity.mTecentHelper);
        } else {
            new ShareDispatcher().share(shareType, 
                    activity, 
                    screenShot, 
                    appThumbData, 
                    "", 
                    activity.getString(R.string.share_money_rank), 
                    "http://share.example/",
                    activity.mTecentHelper);
        }

        activity.mHandler.sendEmptyMessage(2);
    }
    
}
