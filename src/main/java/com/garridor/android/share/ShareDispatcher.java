/*
 * Shares to one of four targets picked by way. 0 and 1 call WXApiUtils' webpage share with its
 * last flag true or false, 2 uses the passed TecentHelper, 3 opens WBShareActivity with image
 * bytes, and other values do nothing.
 */
package com.garridor.android.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.account.third.WBShareActivity;
import com.garridor.android.account.third.WXApiUtils;

import java.io.ByteArrayOutputStream;

public class ShareDispatcher {
	
	public void share(int way, Activity context, Bitmap bitmap, byte[] thumbs, String url, String title, String content, TecentHelper tHelper){
		switch (way) {
		case 0:
			WXApiUtils.getInstance().shareWebpage(title, content,  bitmap, thumbs, true);
			break;
		case 1:
			WXApiUtils.getInstance().shareWebpage(title, content, bitmap, thumbs, false);
			break;
		case 2:
			tHelper.share(context, title, title, url, content);
			break;
		case 3:
			// This branch calls bitmap.compress directly, so bitmap must be non-null; PNG is
			// lossless, so the quality value 60 has no effect.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 60, baos);
			WBShareActivity.startActivity(context, title + content, baos.toByteArray());
			break;
		default:
			break;
		}
	}
}
