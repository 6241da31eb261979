/*
 * Runs on a worker thread: it screenshots the listener's activity, encodes a filtered
 * one-fifth-scale copy as PNG, and posts message 2 to mHandler. It then passes the text, a
 * download address, the full screenshot and the thumbnail bytes to WXApiUtils.shareWebpage with
 * true as the last flag.
 */
package com.garridor.android;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garridor.android.account.third.WXApiUtils;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.ScreenshotUtil;

import java.io.ByteArrayOutputStream;

class RecDetailWxSessionShareTask implements Runnable {
  final RecMoneyItemClickListener holder;
  private final String shareText;

  RecDetailWxSessionShareTask(RecMoneyItemClickListener holder, String shareText) {
    this.holder = holder;
    this.shareText = shareText;
  }

  @Override
  public void run() {
    Bitmap screenShot = ScreenshotUtil.takeScreenShot(this.holder.activity);

    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    // 计算缩放比例 
    float scaleWidth = 0.2F;
    float scaleHeight = 0.2F;
    // 取得想要缩放的matrix参数 
    Matrix matrix = new Matrix();
    // At 0.2 per side, a 1080x1920 capture becomes 216x384, which keeps the encoded byte array
    // small.
    matrix.postScale(scaleWidth, scaleHeight);
    // 得到新的图片 
    Bitmap newBm = Bitmap.createBitmap(screenShot, 0, 0,
        screenShot.getWidth(), screenShot.getHeight(), matrix, true);

    newBm.compress(Bitmap.CompressFormat.PNG, 30, baos);

    byte[] imageData = baos.toByteArray();
    // The thumbnail is freed after its bytes are copied; the screenshot stays alive because
    // shareWebpage receives it.
    newBm.recycle();

    LogUtil.info("RecMoneyDetailActivity", "image data size=" + imageData.length);
    holder.activity.mHandler.sendEmptyMessage(2);

    WXApiUtils.getInstance().shareWebpage(this.shareText, "http://download.example/", screenShot, imageData, true);
  }
}
