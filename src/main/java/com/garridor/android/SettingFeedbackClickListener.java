/*
 * On each click, creates a new FeedbackAgent bound to SettingActivity and opens its feedback
 * screen.
 */
package com.garridor.android;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

class SettingFeedbackClickListener implements android.view.View.OnClickListener {

  final SettingActivity settingActivity;

  SettingFeedbackClickListener(SettingActivity settingActivity) {
    this.settingActivity = settingActivity;
  }

  @Override
  public void onClick(View v) {
    FeedbackAgent agent = new FeedbackAgent(settingActivity);
    agent.startFeedbackActivity();
  }
}
