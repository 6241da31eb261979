/*
 * Runs on a worker thread: it screenshots UserMoneyActivity, encodes the full-size image as PNG at
 * quality 100, and frees the bitmap. It then posts message 2 to the activity's mHandler and opens
 * WBShareActivity with the text and bytes.
 */
package com.garridor.android;

import android.graphics.Bitmap;

import com.garridor.android.account.third.WBShareActivity;
import com.garridor.android.util.ScreenshotUtil;

import java.io.ByteArrayOutputStream;

class UserMoneyWeiboShareTask implements Runnable {
  final UserMoneyShareItemClickListener holder;

  private final String shareText;

  UserMoneyWeiboShareTask(UserMoneyShareItemClickListener holder, String shareText) {
    this.holder = holder;
    this.shareText = shareText;
  }

  @Override
  public void run() {
    Bitmap screenShot = ScreenshotUtil.takeScreenShot(this.holder.userMoneyActivity);
    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    screenShot.compress(Bitmap.CompressFormat.PNG, 100, baos);

    byte[] imageData = baos.toByteArray();
    // Only imageData is needed from this point, so the screenshot is freed before the share screen
    // opens.
    screenShot.recycle();

    this.holder.userMoneyActivity.mHandler.sendEmptyMessage(2);
    WBShareActivity.startActivity(this.holder.userMoneyActivity, this.shareText, imageData);
  }
}
