/*
 * Screenshots the UserRankActivity on a background thread, encodes it as a full-size PNG, posts
 * message 2 to mHandler and opens WBShareActivity with the text followed directly by the fixed
 * link, plus the image bytes.
 */
package com.garridor.android;

import android.graphics.Bitmap;

import com.garridor.android.account.third.WBShareActivity;
import com.garridor.android.util.ScreenshotUtil;

import java.io.ByteArrayOutputStream;

class WeiboShareTask implements Runnable {
    
    private final String text;

    final UserRankShareItemClickListener host;
    
    WeiboShareTask(UserRankShareItemClickListener host, String text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public void run() {
        Bitmap bitpm = ScreenshotUtil.captureScreen(host.userRankActivity);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitpm.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] data = output.toByteArray();
        bitpm.recycle();
        host.userRankActivity.mHandler.sendEmptyMessage(2);
        // Text and link are joined with no space or separator between them.
        WBShareActivity.startActivity(host.userRankActivity, text + "http://share.example/", data);
    }

}
