/*
 * Opens FinanceTestActivity from SettingActivity each time the view is clicked.
 */
package com.garridor.android;

import android.view.View;

class SettingFinanceTestClickListener implements android.view.View.OnClickListener {

  final SettingActivity settingActivity;

  SettingFinanceTestClickListener(SettingActivity settingActivity) {
    this.settingActivity = settingActivity;
  }

  @Override
  public void onClick(View v) {
    FinanceTestActivity.startActivity(settingActivity);
  }
}
