package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo share SDK, which can't be had here: the handle it makes logs each message it
 * would post to Weibo and keeps the last one in {@link #lastMessage}.
 */
public class WeiboShareSDK {
    public static WeiboMultiMessage lastMessage;

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new StandInWeiboShareAPI();
    }

    static class StandInWeiboShareAPI implements IWeiboShareAPI {
        @Override
        public boolean sendRequest(WeiboMultiMessage message) {
            Log.i("WeiboShareSDK", "share to Weibo: text=" + message.text
                    + " image=" + (message.imageData == null ? 0 : message.imageData.length) + " bytes");
            lastMessage = message;
            // Always returns true and never opens the Weibo client, which the Weibo SDK's share
            // call would.
            return true;
        }
    }
}
