/*
 * Handles a tap in the QuoraDetailActivity share menu: it shows the screenshot dialog, builds text
 * from the share prefix, mQuora, a line break, the asked string and mAnswer, and hands it with the
 * position to QuoraShareRunnable on a new thread before closing the menu.
 */
package com.garridor.android;

import android.view.View;
import android.widget.AdapterView;

import com.garridor.android.account.third.TecentHelper;

class QuoraShareItemClickListener implements AdapterView.OnItemClickListener {

    final QuoraDetailActivity activity;

    QuoraShareItemClickListener(QuoraDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        activity.mScreenShotDialog.show();
        // Position 2 gets a new TecentHelper on each tap.
        if (position == 2) {
            activity.mTecentHelper = new TecentHelper(activity);
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(activity.getString(R.string.share_answer_prefix)).append(activity.mQuora).append(" \n").append(activity.getString(R.string.asked))
                .append(activity.mAnswer);

        new Thread(new QuoraShareRunnable(this, buffer, position)).start();
        activity.mPopupMenu.dismiss();
    }

}
