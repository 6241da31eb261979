/*
 * Shares RecMoneyDetailActivity content by menu position, using the title given at construction:
 * positions 0, 1 and 3 show the screenshot dialog and start a share task on a new thread, position
 * 2 shares directly through TecentHelper without the dialog, and any other position only closes
 * the menu.
 */
package com.garridor.android;

import android.view.View;
import android.widget.AdapterView;

import com.garridor.android.account.third.TecentHelper;

class RecMoneyItemClickListener implements AdapterView.OnItemClickListener {

    final RecMoneyDetailActivity activity;
    private final String shareTitle;

    RecMoneyItemClickListener(RecMoneyDetailActivity activity, String shareTitle) {
        super();
        this.activity = activity;
        this.shareTitle = shareTitle;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        switch (position) {
        case 0:
            activity.mScreenShotDialog.show();
            new Thread(new RecDetailWxSessionShareTask(this, shareTitle)).start();
            break;
        case 1:
            activity.mScreenShotDialog.show();
            new Thread(new RecDetailWxTimelineShareTask(this, shareTitle)).start();
            break;
        case 2:
            // Created on first use, then kept on the activity for later taps.
            if (activity.mTecentHelper == null) {
                activity.mTecentHelper = new TecentHelper(activity);
            }
            // shareTitle serves as both title and summary, followed by an empty string and the app
            // URL resource.
            activity.mTecentHelper.share(activity, shareTitle, shareTitle, "", activity.getString(R.string.url));
            break;
        case 3:
            activity.mScreenShotDialog.show();
            new Thread(new RecDetailWeiboShareTask(this, shareTitle)).start();
            break;
        default:
            break;
        }
        activity.mPopupMenu.dismiss();
    }

}
