package com.umeng.update;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Umeng update SDK, which can't be had here: it logs the update check and finds no update. */
public class UmengUpdateAgent {
    public static void forceUpdate(Context context) {
        // Only logs, where Umeng's agent asks its update server.
        Log.d("UmengUpdateAgent", "update check for " + context.getPackageName() + ": no update");
    }
}
