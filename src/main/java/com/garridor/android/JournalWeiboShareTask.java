/*
 * Runs on a worker thread: it screenshots the journal activity, encodes the full-size image as PNG
 * at quality 100, and frees the bitmap. It then posts message 2 to the activity's mHandler and
 * opens WBShareActivity with the share text and the bytes.
 */
package com.garridor.android;

import android.graphics.Bitmap;

import com.garridor.android.account.third.WBShareActivity;
import com.garridor.android.util.ScreenshotUtil;

import java.io.ByteArrayOutputStream;

class JournalWeiboShareTask implements Runnable {
  final JournalShareItemClickListener holder;

  private final String shareText;

  JournalWeiboShareTask(JournalShareItemClickListener holder, String shareText) {
    this.holder = holder;
    this.shareText = shareText;
  }

  @Override
  public void run() {
    Bitmap screenShot = ScreenshotUtil.takeScreenShot(this.holder.journalActivity);

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    screenShot.compress(Bitmap.CompressFormat.PNG, 100, baos);

    byte[] imageData = baos.toByteArray();
    // Only imageData is used from here on, so the screenshot can be freed before the share screen
    // opens.
    screenShot.recycle();

    this.holder.journalActivity.mHandler.sendEmptyMessage(2);
    WBShareActivity.startActivity(this.holder.journalActivity, this.shareText, imageData);
  }
}
