package com.baidu.frontia;

import android.content.Context;

import com.baidu.frontia.api.FrontiaPush;

/**
 * Stand-in for the Baidu Frontia SDK's entry point, which can't be had here. {@link #init} keeps the
 * application context for {@link #getPush()}; any api key is taken.
 */
public class Frontia {
    private static FrontiaPush push;

    public static boolean init(Context context, String apiKey) {
        push = new FrontiaPush(context.getApplicationContext());
        return true;
    }

    public static FrontiaPush getPush() {
        return push;
    }
}
