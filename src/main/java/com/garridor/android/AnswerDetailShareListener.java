/*
 * Handles a tap in the answer detail share menu: it shows the screenshot dialog, joins the mQuora
 * text, a line break, the asked string and the mAnswer text, and passes that with the tapped
 * position to AnswerShareRunnable on a new thread, then closes the menu.
 */
package com.garridor.android;

import android.view.View;
import android.widget.AdapterView;

import com.garridor.android.account.third.TecentHelper;

class AnswerDetailShareListener implements AdapterView.OnItemClickListener {

    final AnswerDetailActivity detailActivity;
    AnswerDetailShareListener(AnswerDetailActivity detailActivity) {
        super();
        this.detailActivity = detailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        detailActivity.mScreenShotDialog.show();
        if (position == 2) {
            detailActivity.mTecentHelper = new TecentHelper(detailActivity);
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(detailActivity.mQuora.getText().toString()).append(" \n").append(detailActivity.getString(R.string.asked)).append(detailActivity.mAnswer.getText().toString());

        new Thread(new AnswerShareRunnable(this, buffer, position)).start();
        detailActivity.mPopupMenu.dismiss();
    }

}
