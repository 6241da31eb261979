/*
 * Handler for RecMoneyJournalActivity that reaches the activity only through a WeakReference, so
 * pending messages don't keep it alive. On message 2 it dismisses mScreenShotDialog; other codes,
 * and messages arriving after the activity is collected, do nothing.
 */
package com.garridor.android;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class RecMoneyJournalHandler extends Handler {
  private WeakReference<RecMoneyJournalActivity> activityRef;

  public RecMoneyJournalHandler(RecMoneyJournalActivity activity) {
    super();
    this.activityRef = new WeakReference<RecMoneyJournalActivity>(activity);
  }

  @Override
  public void handleMessage(Message msg) {
    RecMoneyJournalActivity activity = this.activityRef.get();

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
