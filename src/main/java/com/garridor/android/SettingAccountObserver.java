/*
 * Calls SettingActivity.initAccount each time the observed content changes; the callbacks run on
 * the thread of the Handler given to the constructor.
 */
package com.garridor.android;

import android.database.ContentObserver;
import android.os.Handler;

class SettingAccountObserver extends ContentObserver {

  final SettingActivity settingActivity;

  public SettingAccountObserver(SettingActivity settingActivity, Handler handler) {
    super(handler);

    this.settingActivity = settingActivity;
  }

  @Override
  public void onChange(boolean selfChange) {
    super.onChange(selfChange);

    settingActivity.initAccount();
  }
}
