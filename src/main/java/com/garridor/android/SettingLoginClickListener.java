/*
 * Toggles the login state on click: if AccountManager reports no login, it starts LoginActivity
 * for a result with request code 1; otherwise it logs out through SettingActivity.
 */
package com.garridor.android;

import android.view.View;

import com.garridor.android.account.AccountManager;

class SettingLoginClickListener implements android.view.View.OnClickListener {

  final SettingActivity settingActivity;

  SettingLoginClickListener(SettingActivity settingActivity) {
    this.settingActivity = settingActivity;
  }

  @Override
  public void onClick(View v) {

    boolean loggedIn = AccountManager.getInstance().isLoggedIn();

    if (!loggedIn) {
      LoginActivity.startActivityForResult(settingActivity, 1);
    } else {
      AccountManager.getInstance().logout(settingActivity);
    }
  }
}
