/*
 * Same steps as MyProfileWeChatSessionShareTask except the final flag, which is false here. It
 * screenshots owner.activity, shrinks a copy to a fifth per side, encodes it as PNG thumbnail
 * bytes, sends message 2 to the activity's handler, then shares the web page.
 */
package com.garridor.android;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garridor.android.account.third.WXApiUtils;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.ScreenshotUtil;

import java.io.ByteArrayOutputStream;

class MyProfileWeChatTimelineShareTask implements Runnable {
		
	private final String shareContent;
		
	final ShareItemClickListener owner;
	
	MyProfileWeChatTimelineShareTask(ShareItemClickListener owner, String shareContent) {
		this.owner = owner;
		this.shareContent = shareContent;
	}
		
	@Override
	public void run() {
		Bitmap bmp = ScreenshotUtil.takeScreenshot(owner.activity);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		
		Matrix matrix = new Matrix();
		// A 720 by 1280 screenshot becomes 144 by 256.
		matrix.postScale(0.2F, 0.2F);
		Bitmap sentBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
		sentBitmap.compress(Bitmap.CompressFormat.PNG, 30, byteArrayOutputStream);
		byte[] content = byteArrayOutputStream.toByteArray();
		// bmp itself stays alive because shareWebpage receives it after this.
		sentBitmap.recycle();
		LogUtil.info("UserProfileActivity", "image data size=" + content.length);
		owner.activity.mHandler.sendEmptyMessage(2);
		WXApiUtils.getInstance().shareWebpage(shareContent, "http://share.example/", bmp, content, false);
	}
}
