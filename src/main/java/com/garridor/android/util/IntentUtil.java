/*
 * Starts external activities and shows the no-app toast when none can be started. openUrl views a
 * web address with ACTION_VIEW. startLauncher starts an explicit MAIN/LAUNCHER component in a new
 * task, and openWeChat calls it with fixed package and class names.
 */
package com.garridor.android.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.garridor.android.R;

public class IntentUtil {
    public static void openUrl(Activity context, String url) {
        try {
            if (!url.startsWith("http") && !url.startsWith("https")) {
                url = "http://" + url;
            }
            Uri uri = Uri.parse(url);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            LogUtil.error("IntentUtil", "", e);
            ToastUtil.showToast(R.string.lcm_message_noapp);
        }
    }

    public static void openWeChat(Activity context) {
        startLauncher(context, "com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
    }

    public static void startLauncher(Activity context, String pname, String cname) {
        try {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName(pname, cname);
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            // Uses request code 0. A SecurityException, thrown when this app may not start that
            // component, is logged and gets the same toast as a missing app.
            context.startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(R.string.lcm_message_noapp);
        } catch (SecurityException e) {
            LogUtil.error("IntentUtil", "openFileByIntent", e);
            ToastUtil.showToast(R.string.lcm_message_noapp);
        }
    }


}
