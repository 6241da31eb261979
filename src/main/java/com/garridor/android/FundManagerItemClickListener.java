/*
 * Handles the FundManagerActivity share menu: positions 0, 1 and 3 show the screenshot dialog and
 * start a background thread for WeChat session, WeChat timeline or Weibo sharing, while position 2
 * shares through a lazily created TecentHelper on the calling thread. The popup menu is dismissed
 * after every click, including unknown positions.
 */
package com.garridor.android;

import android.view.View;
import android.widget.AdapterView;

import com.garridor.android.account.third.TecentHelper;

class FundManagerItemClickListener implements AdapterView.OnItemClickListener {

    final FundManagerActivity activity;

    /**
     * Share title handed to each task, and used as both title and summary for position 2.
     */
    private final String title;

    FundManagerItemClickListener(FundManagerActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (position) {
            case 0:
                activity.mScreenShotDialog.show();
                new Thread(new FundManagerWeChatSessionShareTask(this, title)).start();
                break;
            case 1:
                activity.mScreenShotDialog.show();
                new Thread(new FundManagerWeChatTimelineShareTask(this, title)).start();
                break;
            case 2:
                if (activity.mTecentHelper == null) {
                    activity.mTecentHelper = new TecentHelper(activity);
                }
                activity.mTecentHelper.share(activity, title, title, "", activity.getString(R.string.url));
                break;
            case 3:
                activity.mScreenShotDialog.show();
                new Thread(new FundManagerWeiboShareTask(this, title)).start();
                break;
            default:
                break;
        }
        
        activity.mPopupMenu.dismiss();

    }

}
