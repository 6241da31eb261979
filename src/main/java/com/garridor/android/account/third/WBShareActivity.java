/*
 * Other screens call startActivity with the text and optional PNG bytes; onCreate packs both into
 * a WeiboMultiMessage, sends it through the share API and finishes at once.
 */
package com.garridor.android.account.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * Posts a text, with an optional PNG image, to Weibo and closes.
 */
public class WBShareActivity extends Activity {

	// The app's Weibo app key; none is registered for this build.
	static final String APP_KEY = "";

	private static final String EXTRA_TEXT = "com.garridor.android.extra.SHARE_TEXT";
	private static final String EXTRA_IMAGE = "com.garridor.android.extra.SHARE_IMAGE";

	public static void startActivity(Activity activity, String text) {
		startActivity(activity, text, null);
	}

	public static void startActivity(Activity activity, String text, byte[] pngImage) {
		Intent intent = new Intent(activity, WBShareActivity.class);
		intent.putExtra(EXTRA_TEXT, text);
		// A null image is stored as a null extra, so getByteArrayExtra returns null and
		// message.imageData stays null.
		intent.putExtra(EXTRA_IMAGE, pngImage);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WeiboMultiMessage message = new WeiboMultiMessage();
		message.text = getIntent().getStringExtra(EXTRA_TEXT);
		message.imageData = getIntent().getByteArrayExtra(EXTRA_IMAGE);
		WeiboShareSDK.createWeiboAPI(this, APP_KEY).sendRequest(message);
		// finish runs right after sendRequest, so this activity never stays on the back stack.
		finish();
	}
}
