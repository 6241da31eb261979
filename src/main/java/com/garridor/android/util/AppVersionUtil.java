/*
 * Reads this package's PackageInfo and returns its versionCode or versionName, falling back to 0
 * or an empty string when the package manager cannot find the package.
 */
package com.garridor.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version, as the package manager reads it from the manifest.
 */
public class AppVersionUtil {
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
