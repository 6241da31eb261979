/*
 * Background share job for QuoraShareItemClickListener: it renders the text to a bitmap,
 * PNG-encodes a copy scaled to a fifth of each side, and hands both to ShareDispatcher with a
 * caption of mQuora plus the open-app string. Share type 2 saves the full bitmap to the image
 * cache and passes its path instead of the Bitmap. Message 2 goes to the activity's mHandler at
 * the end.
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

class QuoraShareRunnable implements Runnable {
    private final StringBuffer text;
    private final int shareType;

    final QuoraShareItemClickListener parent;

    QuoraShareRunnable(QuoraShareItemClickListener parent, StringBuffer text, int shareType) {
        super();
        this.parent = parent;
        this.text = text;
        this.shareType = shareType;
    }

    @Override
    public void run() {
        Bitmap b = TextBitmapUtil.createTextBitmap(text.toString());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Matrix matrix = new Matrix();
        matrix.postScale(0.2f, 0.2f);//长和宽放大缩小的比例
        // For a 1000×500 text bitmap the scaled copy is 200×100; b itself is kept for the share
        // calls below.
        Bitmap resizeBmp = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
        resizeBmp.compress(Bitmap.CompressFormat.PNG, 30, baos);
        byte[] data = baos.toByteArray();
        // Only the scaled copy is recycled here; its bytes already live in data.
        resizeBmp.recycle();
        if (shareType == 2) {
            LogUtil.info("QuoraDetailActivity", "image data size=" + data.length);
            String imagePath = null;
            File f = StorageUtil.getImageCacheDir(parent.activity.getApplicationContext());
            if (f != null) {
                // The file path is cache dir + separator + generated name; when getImageCacheDir
                // returns null, imagePath stays null and is shared as null.
                imagePath = StorageUtil.saveBitmap(new StringBuilder(f.getAbsolutePath()).append(File.separator).append(StorageUtil.generateImageFileName()).toString(), b);
            }
            // b is recycled after saving; the other branch passes it to ShareDispatcher
            // unrecycled.
            b.recycle();
            new ShareDispatcher().share(shareType, parent.activity, null, data,
                                imagePath , new StringBuilder(String.valueOf(parent.activity.mQuora)).append(parent.activity.getString(R.string.open_garridor_app)).toString(),
                                 "http://appsite.example/", parent.activity.mTecentHelper);
        } else {
            new ShareDispatcher().share(shareType, parent.activity, b, data, "",
                                 new StringBuilder(String.valueOf(parent.activity.mQuora)).append(parent.activity.getString(R.string.open_garridor_app)).toString(), 
                                    "http://appsite.example/", parent.activity.mTecentHelper);
        }
        parent.activity.mHandler.sendEmptyMessage(2);
    }

}
