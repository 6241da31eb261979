/*
 * Runs off the UI thread to screenshot the profile activity and try to save the image in the cache
 * directory. It then sends message 2 to the activity's handler so the dialog is dismissed, and
 * shares through the Tencent helper with or without the saved picture path.
 */
package com.garridor.android;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.garridor.android.util.ScreenshotUtil;
import com.garridor.android.util.StorageUtil;

import java.io.File;

class TencentShareTask implements Runnable {

	private final String shareContent;
	
	final ShareItemClickListener owner;
	
	TencentShareTask(ShareItemClickListener owner, String shareContent) {
		this.owner = owner;
		this.shareContent = shareContent;
	}
	
	@Override
	public void run() {
		Bitmap bitmap = ScreenshotUtil.takeScreenshot(owner.activity);
		String sharePictureUrl = null;
		File dir = StorageUtil.getImageCacheDir(owner.activity.getApplicationContext());
		// sharePictureUrl stays null when there is no cache directory, which selects the share
		// call below that passes no picture.
		if (dir != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(dir.getAbsolutePath());
			sb.append(File.separator);
			sb.append(StorageUtil.generateImageFileName());
			sharePictureUrl = StorageUtil.saveBitmap(sb.toString(), bitmap);
		}
		bitmap.recycle();
		owner.activity.mHandler.sendEmptyMessage(2);
		// A null or empty path passes "" as the picture argument instead.
		if (TextUtils.isEmpty(sharePictureUrl)) {
			owner.activity.mTecentHelper.share(owner.activity, shareContent, owner.activity.mTotalProfile.getText().toString(), "", owner.activity.getString(R.string.logo_url));
		} else {
			owner.activity.mTecentHelper.share(owner.activity, shareContent, owner.activity.mTotalProfile.getText().toString(), sharePictureUrl, owner.activity.getString(R.string.logo_url));	
		}
	}
}
