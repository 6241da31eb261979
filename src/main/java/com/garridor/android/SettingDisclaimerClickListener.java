/*
 * Opens DisclaimerActivity from SettingActivity each time the view is clicked.
 */
package com.garridor.android;

import android.view.View;

class SettingDisclaimerClickListener implements android.view.View.OnClickListener {

  final SettingActivity settingActivity;

  SettingDisclaimerClickListener(SettingActivity settingActivity) {
    this.settingActivity = settingActivity;
  }

  @Override
  public void onClick(View v) {
    DisclaimerActivity.startActivity(settingActivity);
  }
}
