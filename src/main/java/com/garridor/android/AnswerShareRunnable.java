/*
 * Turns the text in a StringBuffer into a bitmap off the UI thread, makes a one-fifth-scale PNG
 * thumbnail of it, and passes both to ShareDispatcher with the detail activity's mQuoraText plus
 * the share_text string. For shareMode 2 the full bitmap is saved to the image cache directory and
 * freed, and only its path is sent; other modes send the bitmap itself and an empty path. Once the
 * dispatch call returns, run posts message 2 to the detail activity's mHandler.
 */
package com.garridor.android;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garridor.android.share.ShareDispatcher;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.StorageUtil;
import com.garridor.android.util.TextBitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

class AnswerShareRunnable implements Runnable {

  private final StringBuffer text;
  private final int shareMode;

  final AnswerDetailShareListener answerActivity;

  AnswerShareRunnable(AnswerDetailShareListener answerActivity, StringBuffer text, int shareMode) {
    this.answerActivity = answerActivity;
    this.text = text;
    this.shareMode = shareMode;
  }

  @Override
  public void run() {
    Bitmap textBitmap = TextBitmapUtil.createTextBitmap(text.toString());
    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    // 计算缩放比例 
    float scaleWidth = 0.2F;
    float scaleHeight = 0.2F;
    // 取得想要缩放的matrix参数 
    Matrix matrix = new Matrix();
    // Both sides shrink to 20%, so a 1000x2500 text bitmap gives a 200x500 thumbnail; the true
    // flag in createBitmap filters the downscale.
    matrix.postScale(scaleWidth, scaleHeight);
    // 得到新的图片 
    Bitmap newBm = Bitmap.createBitmap(textBitmap, 0, 0,
        textBitmap.getWidth(), textBitmap.getHeight(), matrix, true);

    newBm.compress(Bitmap.CompressFormat.PNG, 30, baos);

    // The thumbnail bytes are copied out before newBm is freed, while textBitmap stays alive
    // because both branches below still use it.
    byte[] imageData = baos.toByteArray();
    newBm.recycle();

    // mode 2 shares the saved image file path instead of the bitmap
    if (shareMode == 2) {
      LogUtil.info("AnswerDetailActivity", "image data size=" + imageData.length);

      // cache text bitmap
      String textImage = null;
      File imageCacheDir = StorageUtil.getImageCacheDir(answerActivity.detailActivity.getApplicationContext());
      if (imageCacheDir != null) {
        // The save must come before the recycle below; if no cache directory comes back, textImage
        // stays null and goes to share as null.
        textImage = StorageUtil.saveBitmap(imageCacheDir.getAbsolutePath()
            + File.separator + StorageUtil.generateImageFileName(),
            textBitmap);
      }
      textBitmap.recycle();

      ShareDispatcher shareDispatcher = new ShareDispatcher();
      shareDispatcher.share(shareMode, answerActivity.detailActivity, null,
          imageData, textImage, answerActivity.detailActivity.mQuoraText
              + answerActivity.detailActivity.getString(R.string.share_text),
          "http://download.example/",
          answerActivity.detailActivity.mTecentHelper);
    } else {
      ShareDispatcher shareDispatcher = new ShareDispatcher();
      shareDispatcher.share(shareMode, answerActivity.detailActivity, textBitmap,
          imageData, "",
          answerActivity.detailActivity.mQuoraText
              + answerActivity.detailActivity.getString(R.string.share_text),
          "http://download.example/",
          answerActivity.detailActivity.mTecentHelper);
    }

    answerActivity.detailActivity.mHandler.sendEmptyMessage(2);
  }
}
