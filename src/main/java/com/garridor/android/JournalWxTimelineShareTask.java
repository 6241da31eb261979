/*
 * Same flow as JournalWxSessionShareTask, but with false as the last flag: it screenshots the
 * journal activity on a worker thread, PNG-encodes a one-fifth-scale copy, and posts message 2 to
 * mHandler. It then hands the text, download address, full screenshot and thumbnail bytes to
 * WXApiUtils.shareWebpage.
 */
package com.garridor.android;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garridor.android.account.third.WXApiUtils;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.ScreenshotUtil;

import java.io.ByteArrayOutputStream;

class JournalWxTimelineShareTask implements Runnable {
  final JournalShareItemClickListener holder;
  private final String shareText;

  JournalWxTimelineShareTask(JournalShareItemClickListener holder, String shareText) {
    this.holder = holder;
    this.shareText = shareText;
  }

  @Override
  public void run() {
    Bitmap screenShot = ScreenshotUtil.takeScreenShot(this.holder.journalActivity);
    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    // 计算缩放比例 
    float scaleWidth = 0.2F;
    float scaleHeight = 0.2F;
    // 取得想要缩放的matrix参数 
    Matrix matrix = new Matrix();
    // A scale of 0.2 per side turns a 720x1280 screenshot into a 144x256 thumbnail.
    matrix.postScale(scaleWidth, scaleHeight);
    // 得到新的图片 
    Bitmap newBm = Bitmap.createBitmap(screenShot, 0, 0,
        screenShot.getWidth(), screenShot.getHeight(), matrix, true);

    newBm.compress(Bitmap.CompressFormat.PNG, 30, baos);

    byte[] imageData = baos.toByteArray();
    // screenShot is kept unrecycled since it is passed to shareWebpage below.
    newBm.recycle();

    LogUtil.info("RecMoneyJournalActivity", "image data size=" + imageData.length);
    this.holder.journalActivity.mHandler.sendEmptyMessage(2);

    WXApiUtils.getInstance().shareWebpage(this.shareText, "http://download.example/", screenShot, imageData, false);
  }
}
