/*
 * Builds a semicolon-separated user agent from a fixed app tag, the version name AppVersionUtil
 * gives for the application context, Build.MODEL, a fixed platform tag and the Android release.
 */
package com.garridor.android.util;

import android.content.Context;
import android.os.Build;

import com.garridor.android.GarridorApp;

public class UserAgentUtil {
    public static String getUserAgent() {
        Context app = GarridorApp.getContext();
        StringBuilder userAgent = new StringBuilder();
        userAgent.append("garridor").append(";").append(AppVersionUtil.getVersionName(app)).append(";").append(Build.MODEL).append(";").append("android-android").append(";").append(Build.VERSION.RELEASE);
        return userAgent.toString();
    }
}
