/*
 * Handler for UserMoneyActivity that holds the activity only through a WeakReference. Message 2
 * dismisses mScreenShotDialog; other codes, and messages arriving after the activity is collected,
 * are ignored.
 */
package com.garridor.android;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class UserMoneyHandler extends Handler {
  private WeakReference<UserMoneyActivity> activityRef;

  public UserMoneyHandler(UserMoneyActivity activity) {
    super();
    this.activityRef = new WeakReference<UserMoneyActivity>(activity);
  }

  @Override
  public void handleMessage(Message msg) {
    UserMoneyActivity activity = this.activityRef.get();

    if (activity == null)
      return;

    switch (msg.what) {
    case 2: {
      activity.mScreenShotDialog.dismiss();
      break;
    }
    }
  }
}
