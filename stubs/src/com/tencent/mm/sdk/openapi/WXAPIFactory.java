package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/**
 * Stand-in for the WeChat SDK, which can't be had here: the handle it makes logs each message it would
 * send to WeChat and keeps the last one in {@link #lastReq}.
 */
public class WXAPIFactory {
    public static SendMessageToWX.Req lastReq;

    public static IWXAPI createWXAPI(Context context, String appId) {
        // The handle returned never launches WeChat and always returns true from sendReq, unlike
        // the WeChat SDK's, which hands the request to the WeChat app.
        return new StandInWXAPI();
    }

    static class StandInWXAPI implements IWXAPI {
        @Override
        public boolean sendReq(SendMessageToWX.Req req) {
            WXMediaMessage m = req.message;
            Log.i("WXAPI", "share to WeChat " + (req.scene == SendMessageToWX.Req.WXSceneTimeline ? "timeline" : "session")
                    + ": title=" + m.title + " text=" + m.description + " url=" + m.webpageUrl
                    + " image=" + (m.thumbData == null ? 0 : m.thumbData.length) + " bytes");
            lastReq = req;
            return true;
        }
    }
}
