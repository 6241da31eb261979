package com.baidu.frontia.api;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Baidu Frontia push service, which can't be had here. {@link #start()} binds at
 * once as a fixed local push user; {@link #deliver(String)} plays the push server and sends one
 * message. Both reach the app's {@link FrontiaPushMessageReceiver} as the service's broadcasts do.
 */
public class FrontiaPush {
    public static final String LOCAL_PUSH_USER = "local-push-user";

    private final Context context;

    public FrontiaPush(Context context) {
        this.context = context;
    }

    public void start() {
        context.sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra("method", "method_bind").putExtra("error_msg", 0).putExtra("user_id", LOCAL_PUSH_USER)
                .putExtra("channel_id", "local-push-channel"));
    }

    /** Stand-in only: a message from the push server, e.g. the JSON the app's receiver parses. */
    public void deliver(String message) {
        context.sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION_MESSAGE).setPackage(context.getPackageName())
                .putExtra("message_string", message));
    }
}
