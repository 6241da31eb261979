/*
 * Handles a tap in the user money share popup by position. Positions 0, 1 and 3 show
 * mScreenShotDialog and start a new thread whose task screenshots UserMoneyActivity and shares it.
 * Position 2 shares the text on the calling thread through the activity's TecentHelper, which is
 * created on first use. The popup is dismissed after each tap, whatever the position.
 */
package com.garridor.android;

import android.view.View;
import android.widget.AdapterView;

import com.garridor.android.account.third.TecentHelper;

class UserMoneyShareItemClickListener implements AdapterView.OnItemClickListener {
  final UserMoneyActivity userMoneyActivity;
  private final String shareText;

  UserMoneyShareItemClickListener(UserMoneyActivity userMoneyActivity, String shareText) {
    this.userMoneyActivity = userMoneyActivity;
    this.shareText = shareText;
  }

  @Override
  public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
    switch (position) {
    case 0: { //微信会话
      // The dialog is shown on the UI thread before the thread starts; the task posts message 2 to
      // mHandler, which UserMoneyHandler handles by dismissing it.
      userMoneyActivity.mScreenShotDialog.show();

      UserMoneyWxSessionShareTask task = new UserMoneyWxSessionShareTask(this, shareText);
      new Thread(task).start();

      break;
    }
    case 1: { //微信朋友圈
      userMoneyActivity.mScreenShotDialog.show();

      UserMoneyWxTimelineShareTask task = new UserMoneyWxTimelineShareTask(this, shareText);
      new Thread(task).start();

      break;
    }
    case 2: { //腾讯微博
      // Tecent 分享
      if (userMoneyActivity.mTecentHelper == null) {
        userMoneyActivity.mTecentHelper = new TecentHelper(userMoneyActivity);
      }

      userMoneyActivity.mTecentHelper.share(userMoneyActivity, shareText, shareText, "", userMoneyActivity.getString(R.string.share_image_name));
      break;
    }
    case 3: { // 分享到微博
      userMoneyActivity.mScreenShotDialog.show();

      UserMoneyWeiboShareTask task = new UserMoneyWeiboShareTask(this, shareText);
      new Thread(task).start();

      break;
    }
    }

    userMoneyActivity.mPopupMenu.dismiss();
  }
}
