/*
 * On click, asks SettingActivity to show its share popup menu.
 */
package com.garridor.android;

import android.view.View;

class SettingShareClickListener implements android.view.View.OnClickListener {

  final SettingActivity settingActivity;

  SettingShareClickListener(SettingActivity settingActivity) {
    this.settingActivity = settingActivity;
  }

  @Override
  public void onClick(View v) {
    settingActivity.showSharePopmenu();
  }
}
