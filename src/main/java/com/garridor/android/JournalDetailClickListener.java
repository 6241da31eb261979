/*
 * Opens RecMoneyDetailActivity for the journal activity's current mRecId on each click, titled by
 * the "title" extra read from the Intent at click time.
 */
package com.garridor.android;

import android.content.Intent;
import android.view.View;

class JournalDetailClickListener implements View.OnClickListener {
  final RecMoneyJournalActivity journalActivity;
  private final Intent intent;

  JournalDetailClickListener(RecMoneyJournalActivity holder, Intent intent) {
    this.journalActivity = holder;
    this.intent = intent;
  }

  @Override
  public void onClick(View v) {
    RecMoneyDetailActivity.startActivity(journalActivity, journalActivity.mRecId,
                                         intent.getStringExtra("title"));
  }
}
