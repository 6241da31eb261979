/*
 * Runs on a worker thread for the detail screen: it screenshots the listener's activity, writes it
 * at full size as PNG at quality 100, and frees the bitmap. It then posts message 2 to the
 * activity's mHandler and opens WBShareActivity with the text and bytes.
 */
package com.garridor.android;

import android.graphics.Bitmap;

import com.garridor.android.account.third.WBShareActivity;
import com.garridor.android.util.ScreenshotUtil;

import java.io.ByteArrayOutputStream;

class RecDetailWeiboShareTask implements Runnable {
  final RecMoneyItemClickListener holder;

  private final String shareText;

  RecDetailWeiboShareTask(RecMoneyItemClickListener holder, String shareText) {
    this.holder = holder;
    this.shareText = shareText;
  }

  @Override
  public void run() {
    Bitmap screenShot = ScreenshotUtil.takeScreenShot(this.holder.activity);

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    screenShot.compress(Bitmap.CompressFormat.PNG, 100, baos);

    byte[] imageData = baos.toByteArray();
    screenShot.recycle();

    // Message 2 is the code RecDetailHandler answers by dismissing mScreenShotDialog.
    holder.activity.mHandler.sendEmptyMessage(2);
    WBShareActivity.startActivity(holder.activity, this.shareText, imageData);
  }
}
