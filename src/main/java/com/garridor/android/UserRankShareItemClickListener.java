/*
 * Handles a tap in the user rank share popup. mScreenShotDialog is shown before the position is
 * checked, and each of positions 0 to 3 then starts a new thread running its own share task with
 * the text. Unlike the other share menus, position 2 also runs on a worker thread. The popup is
 * dismissed after the tap.
 */
package com.garridor.android;

import android.view.View;
import android.widget.AdapterView;

import com.garridor.android.account.third.TecentHelper;

class UserRankShareItemClickListener implements AdapterView.OnItemClickListener {
  final UserRankActivity userRankActivity;
  private final String shareText;

  UserRankShareItemClickListener(UserRankActivity userRankActivity, String shareText) {
    this.userRankActivity = userRankActivity;
    this.shareText = shareText;
  }

  @Override
  public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
    userRankActivity.mScreenShotDialog.show();

    switch (position) {
    case 0: { //微信会话
      WeChatSessionShareTask task = new WeChatSessionShareTask(this, shareText);
      new Thread(task).start();

      break;
    }
    case 1: { //微信朋友圈
      WeChatTimelineShareTask task = new WeChatTimelineShareTask(this, shareText);
      new Thread(task).start();

      break;
    }
    case 2: { //腾讯微博
      // Tecent 分享
      if (userRankActivity.mTecentHelper == null) {
        // The helper is created here on the UI thread, before the task's thread starts.
        userRankActivity.mTecentHelper = new TecentHelper(userRankActivity);
      }

      TencentImageShareTask task = new TencentImageShareTask(this, shareText);
      new Thread(task).start();

      break;
    }
    case 3: { // 分享到微博
      WeiboShareTask task = new WeiboShareTask(this, shareText);
      new Thread(task).start();

      break;
    }
    }

    userRankActivity.mPopupMenu.dismiss();
  }
}
