/*
 * Captures the FundManagerActivity screen on a background thread, encodes it at full size as PNG
 * bytes, signals mHandler with message 2 and opens WBShareActivity with the title and those bytes.
 */
package com.garridor.android;

import android.graphics.Bitmap;

import com.garridor.android.account.third.WBShareActivity;
import com.garridor.android.util.ScreenshotUtil;

import java.io.ByteArrayOutputStream;

class FundManagerWeiboShareTask implements Runnable {

    private final String title;

    final FundManagerItemClickListener listener;

    FundManagerWeiboShareTask(FundManagerItemClickListener listener, String title) {
        this.listener = listener;
        this.title = title;
    }

    @Override
    public void run() {
        Bitmap bitpm = ScreenshotUtil.captureScreen(listener.activity);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitpm.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] data = output.toByteArray();
        // The bitmap can be recycled here because only the encoded byte array goes on to the Weibo
        // screen.
        bitpm.recycle();
        listener.activity.mHandler.sendEmptyMessage(2);
        WBShareActivity.startActivity(listener.activity, title, data);
    }

}
