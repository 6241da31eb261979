/*
 * Screenshots owner.activity and encodes it at full size as PNG. It then recycles the bitmap,
 * sends message 2 to the activity's handler and opens WBShareActivity with the text and the bytes.
 */
package com.garridor.android;

import android.graphics.Bitmap;

import com.garridor.android.account.third.WBShareActivity;
import com.garridor.android.util.ScreenshotUtil;

import java.io.ByteArrayOutputStream;

class MyProfileWeiboShareTask implements Runnable {
	
	private final String shareContent;
	
	final ShareItemClickListener owner;
	
	MyProfileWeiboShareTask(ShareItemClickListener owner, String shareContent) {
		this.owner = owner;
		this.shareContent = shareContent;
	}
	
	@Override
	public void run() {
		Bitmap bitmap = ScreenshotUtil.takeScreenshot(owner.activity);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
		byte[] content = byteArrayOutputStream.toByteArray();
		// Recycled once encoded, since only the bytes go on to WBShareActivity.
		bitmap.recycle();
	
		owner.activity.mHandler.sendEmptyMessage(2);
		WBShareActivity.startActivity(owner.activity, shareContent, content);
	}

}
