/*
 * Handles a tap in the settings share popup by position, always sharing the share_to_text string.
 * Positions 0 and 1 call WXApiUtils.shareText with true and false. Position 2 goes through the
 * activity's TecentHelper, created on first use, with share_content as a second text. Position 3
 * opens WBShareActivity with the text alone. No screenshot thread or dialog is involved, and the
 * popup is dismissed after any position.
 */
package com.garridor.android;

import android.view.View;
import android.widget.AdapterView;

import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.account.third.WBShareActivity;
import com.garridor.android.account.third.WXApiUtils;

class SettingShareItemClickListener implements AdapterView.OnItemClickListener {

  final SettingActivity settingActivity;

  SettingShareItemClickListener(SettingActivity settingActivity) {
    this.settingActivity = settingActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
    String shareText = settingActivity.getString(
        R.string.share_to_text);

    switch (position) {
    case 0: { //微信会话
      WXApiUtils.getInstance().shareText(shareText, true);
      break;
    }
    case 1: {
      WXApiUtils.getInstance().shareText(shareText, false);
      break;
    }
    case 2: { //腾讯微博
      // Tecent 分享
      if (settingActivity.mTecentHelper == null) {
        settingActivity.mTecentHelper = new TecentHelper(settingActivity);
      }

      settingActivity.mTecentHelper.share(settingActivity,
          shareText,
          settingActivity.getString(R.string.share_content),
          "",
          settingActivity.getString(R.string.share_image_name));

      break;
    }
    case 3: { // 分享到微博
      WBShareActivity.startActivity(settingActivity, shareText);
      break;
    }
    }

    settingActivity.mPopupMenu.dismiss();
  }
}
