/*
 * Opens AboutActivity from SettingActivity each time the view is clicked.
 */
package com.garridor.android;

import android.view.View;

class SettingAboutClickListener implements android.view.View.OnClickListener {

  final SettingActivity settingActivity;

  SettingAboutClickListener(SettingActivity settingActivity) {
    this.settingActivity = settingActivity;
  }

  @Override
  public void onClick(View v) {
    AboutActivity.startActivity(settingActivity);
  }
}
