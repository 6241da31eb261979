/*
 * Handler for RecMoneyDetailActivity that holds the activity only through a WeakReference, so
 * queued messages don't keep it alive. Message 2 dismisses mScreenShotDialog; any other code, and
 * any message arriving after the activity is collected, is ignored.
 */
package com.garridor.android;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class RecDetailHandler extends Handler {
  private WeakReference<RecMoneyDetailActivity> activityRef;

  public RecDetailHandler(RecMoneyDetailActivity activity) {
    super();
    this.activityRef = new WeakReference<RecMoneyDetailActivity>(activity);
  }

  @Override
  public void handleMessage(Message msg) {
    RecMoneyDetailActivity activity = this.activityRef.get();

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
