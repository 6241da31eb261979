package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Baidu Frontia SDK's push receiver base, which can't be had here: it turns the push
 * service's broadcasts (see {@link FrontiaPush}) into the bind and message callbacks the app uses.
 */
public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(context, intent.getStringExtra("message_string"), intent.getStringExtra("extra_extra_custom_content"));
        } else if (ACTION_RECEIVE.equals(intent.getAction()) && "method_bind".equals(intent.getStringExtra("method"))) {
            // appid and requestId are always null in this stub, whereas the Baidu push SDK's bind
            // callback passes the app id and request id.
            onBind(context, intent.getIntExtra("error_msg", 0), null, intent.getStringExtra("user_id"),
                    intent.getStringExtra("channel_id"), null);
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);
}
