/*
 * A lazy singleton around one IWXAPI created from the application context. Both share methods
 * build a WXMediaMessage, and send wraps it in a SendMessageToWX request whose scene follows the
 * boolean.
 */
package com.garridor.android.account.third;

import android.graphics.Bitmap;

import com.garridor.android.GarridorApp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Shares to WeChat: true sends to a chat (session), false to the timeline.
 */
public class WXApiUtils {

	// The app's WeChat app id; none is registered for this build.
	private static final String APP_ID = "";

	private static WXApiUtils instance;

	/**
	 * Created together with the singleton, so every share goes through the same API object.
	 */
	private final IWXAPI api = WXAPIFactory.createWXAPI(GarridorApp.getContext(), APP_ID);

	/**
	 * synchronized so that two threads cannot each create an instance on first use.
	 */
	public static synchronized WXApiUtils getInstance() {
		if (instance == null) {
			instance = new WXApiUtils();
		}
		return instance;
	}

	public void shareText(String text, boolean toSession) {
		WXMediaMessage msg = new WXMediaMessage();
		// A text share fills only the description field of the message.
		msg.description = text;
		send(msg, toSession);
	}

	/** A web page goes with its thumbnail only; the full bitmap is not sent. */
	public void shareWebpage(String title, String webpageUrl, Bitmap bmp, byte[] thumb, boolean toSession) {
		WXMediaMessage msg = new WXMediaMessage();
		msg.title = title;
		msg.webpageUrl = webpageUrl;
		msg.thumbData = thumb;
		send(msg, toSession);
	}

	private void send(WXMediaMessage msg, boolean toSession) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		// Example: toSession true sends to WXSceneSession, false to WXSceneTimeline.
		req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}
}
