/*
 * Turns a tap on a share menu row into one of four background share tasks chosen by row position,
 * showing the screenshot dialog first and always dismissing the popup afterwards.
 */
package com.garridor.android;

import android.view.View;
import android.widget.AdapterView;

import com.garridor.android.account.third.TecentHelper;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
		
	final MyProfileActivity activity;
		
	private final String shareContent;
		
	ShareItemClickListener(MyProfileActivity activity, String shareContent) {
		this.activity = activity;
		this.shareContent = shareContent;
	}
		
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch(position) {
			case 0:
				activity.mScreenShotDialog.show();
				new Thread(new MyProfileWeChatSessionShareTask(this, shareContent)).start();
				break;
			case 1:
				activity.mScreenShotDialog.show();
				new Thread(new MyProfileWeChatTimelineShareTask(this, shareContent)).start();
				break;
			case 2:
				activity.mScreenShotDialog.show();
				// The helper is created here on the UI thread before the thread starts, because
				// TencentShareTask uses activity.mTecentHelper without a null check.
				if (activity.mTecentHelper == null) {
					activity.mTecentHelper = new TecentHelper(activity);
				}
				new Thread(new TencentShareTask(this, shareContent)).start();
				break;
			case 3:
				activity.mScreenShotDialog.show();
				new Thread(new MyProfileWeiboShareTask(this, shareContent)).start();
				break;
			default:
				break;
		}
		activity.mPopupMenu.dismiss();
	}
}
