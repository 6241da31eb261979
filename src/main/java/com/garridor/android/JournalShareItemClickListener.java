/*
 * Handles a tap in the journal share popup by list position. Positions 0, 1 and 3 show
 * mScreenShotDialog and start a new thread whose task screenshots the journal activity and shares
 * it. Position 2 shares the text on the calling thread through the activity's TecentHelper, which
 * is created on first use. The popup is dismissed after each tap, whatever the position.
 */
package com.garridor.android;

import android.view.View;
import android.widget.AdapterView;

import com.garridor.android.account.third.TecentHelper;

class JournalShareItemClickListener implements AdapterView.OnItemClickListener {
  final RecMoneyJournalActivity journalActivity;
  private final String shareText;

  JournalShareItemClickListener(RecMoneyJournalActivity holder, String shareText) {
    this.journalActivity = holder;
    this.shareText = shareText;
  }

  @Override
  public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
    switch (position) {
    case 0: { //微信会话
      // The dialog is shown on the UI thread before the thread starts; the task posts message 2 to
      // mHandler once the image bytes exist.
      journalActivity.mScreenShotDialog.show();

      JournalWxSessionShareTask task = new JournalWxSessionShareTask(this, shareText);
      new Thread(task).start();

      break;
    }
    case 1: { //微信朋友圈
      journalActivity.mScreenShotDialog.show();

      JournalWxTimelineShareTask task = new JournalWxTimelineShareTask(this, shareText);
      new Thread(task).start();

      break;
    }
    case 2: { //腾讯微博
      // Tecent 分享
      if (journalActivity.mTecentHelper == null) {
        journalActivity.mTecentHelper = new TecentHelper(journalActivity);
      }

      journalActivity.mTecentHelper.share(journalActivity, shareText, shareText, "",
                                          journalActivity.getString(R.string.share_image_name));
      break;
    }
    case 3: { // 分享到微博
      journalActivity.mScreenShotDialog.show();

      JournalWeiboShareTask task = new JournalWeiboShareTask(this, shareText);
      new Thread(task).start();

      break;
    }
    }

    journalActivity.mPopupMenu.dismiss();
  }
}
