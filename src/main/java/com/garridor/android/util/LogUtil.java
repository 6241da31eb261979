/*
 * Every method has an empty body, so logging calls across the app produce no output, though
 * callers still build their message strings.
 */
package com.garridor.android.util;

public class LogUtil {

    public static void info(String TAG, String message) {
    }

    public static void debug(String TAG, String message) {
    }

    public static void warning(String TAG, String message) {
    }

    public static void error(String TAG, String message, Throwable throwable) {
    }

    public static void verbose(String TAG, String message) {
    }
}
