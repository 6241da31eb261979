/*
 * Opens QuickSettingsActivity from SettingActivity each time the view is clicked.
 */
package com.garridor.android;

import android.view.View;

class SettingQuickSettingsClickListener implements android.view.View.OnClickListener {

  final SettingActivity settingActivity;

  SettingQuickSettingsClickListener(SettingActivity settingActivity) {
    this.settingActivity = settingActivity;
  }

  @Override
  public void onClick(View v) {
    QuickSettingsActivity.startActivity(settingActivity);
  }
}
