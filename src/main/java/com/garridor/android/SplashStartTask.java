/*
 * Waits one second and then picks the next screen. While "show_guid" is still false, it sets and
 * saves the flag and opens QuickGuidActivity, so later launches open MainActivity instead. The
 * splash activity finishes in both cases. SystemClock.sleep blocks the thread that runs this.
 */
package com.garridor.android;

import android.content.Intent;
import android.os.SystemClock;

import com.garridor.android.util.config.GlobalConfig;

class SplashStartTask implements Runnable {

  final SplashActivity splashActivity;

  SplashStartTask(SplashActivity splashActivity) {
    this.splashActivity = splashActivity;
  }

  @Override
  public void run() {
    SystemClock.sleep(1000);

    if (!GlobalConfig.getBoolean("show_guid", false)) {
      GlobalConfig.putBoolean("show_guid", true);
      // The flag is saved before QuickGuidActivity starts, so the guide shows only once even if
      // that screen is left early.
      GlobalConfig.save();

      splashActivity.startActivity(new Intent(splashActivity, QuickGuidActivity.class));
      splashActivity.finish();
    } else {
      splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
      splashActivity.finish();
    }
  }
}
