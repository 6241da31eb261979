/*
 * Click handler that only dismisses the share popup menu, whichever view was clicked.
 */
package com.garridor.android.widget;

import android.view.View;

class SharePopupMenuDismissListener implements View.OnClickListener {
	final SharePopupMenu menu;

	SharePopupMenuDismissListener(SharePopupMenu shareDialog) {
		this.menu = shareDialog;
	}

	@Override
	public void onClick(View v) {
		menu.dismiss();
	}
}
