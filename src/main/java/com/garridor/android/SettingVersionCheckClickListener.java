/*
 * On click, shows mVersionDialog and asks LicaiServiceHelper to check the version with a
 * SettingActivity.VersionReceiver whose Handler is bound to the clicking thread.
 * UmengUpdateAgent.forceUpdate is also called with the application context, so both checks start
 * on every click.
 */
package com.garridor.android;

import android.os.Handler;
import android.view.View;

import com.garridor.android.api.service.LicaiServiceHelper;
import com.umeng.update.UmengUpdateAgent;

class SettingVersionCheckClickListener implements android.view.View.OnClickListener {

  final SettingActivity settingActivity;

  SettingVersionCheckClickListener(SettingActivity settingActivity) {
    this.settingActivity = settingActivity;
  }

  @Override
  public void onClick(View v) {
    settingActivity.mVersionDialog.show();

    LicaiServiceHelper.checkVersion(settingActivity.getApplicationContext(),
                                    new SettingActivity.VersionReceiver(new Handler(), settingActivity));

    // update agent
    UmengUpdateAgent.forceUpdate(settingActivity.getApplicationContext());
  }
}
