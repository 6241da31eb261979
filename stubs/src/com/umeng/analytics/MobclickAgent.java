package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Umeng analytics SDK, which can't be had here: it logs each event instead of sending it. */
public class MobclickAgent {
    public static void onEvent(Context context, String event) {
        // Only logs the event, where Umeng's agent records it for its analytics service.
        Log.d("MobclickAgent", "event " + event);
    }
}
