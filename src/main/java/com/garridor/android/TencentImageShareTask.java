/*
 * On a background thread, saves a UserRankActivity screenshot into the image cache directory,
 * posts message 2 to its mHandler and shares title and mShareDesc with the url string through
 * mTecentHelper, attaching the saved file path when there is one.
 */
package com.garridor.android;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.garridor.android.util.ScreenshotUtil;
import com.garridor.android.util.StorageUtil;

import java.io.File;

class TencentImageShareTask implements Runnable {

    private final String title;

    final UserRankShareItemClickListener host;

    TencentImageShareTask(UserRankShareItemClickListener host, String title) {
        this.host = host;
        this.title = title;
    }

    @Override
    public void run() {
        Bitmap screenShot = ScreenshotUtil.captureScreen(host.userRankActivity);
        File imageCacheDir = StorageUtil.getImageCacheDir(host.userRankActivity.getApplicationContext());
        // Null when there is no cache directory; TextUtils.isEmpty below treats null and empty
        // alike and then shares with an empty image path.
        String filename = null;
        if (imageCacheDir != null) {
            String filepath = imageCacheDir.getAbsolutePath() + File.separator + StorageUtil.generateImageFileName();
            filename = StorageUtil.saveBitmap(filepath, screenShot);
        }
        screenShot.recycle();
        final UserRankActivity activity = host.userRankActivity;
        activity.mHandler.sendEmptyMessage(2);
        if (TextUtils.isEmpty(filename)) {
            activity.mTecentHelper.share(activity, title, activity.mShareDesc, "", activity.getString(R.string.url));
        } else {
            activity.mTecentHelper.share(activity, title, activity.mShareDesc, filename, activity.getString(R.string.url));
        }
    }

}
