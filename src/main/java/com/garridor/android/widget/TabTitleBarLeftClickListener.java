/*
 * Click handler that forwards clicks to the title bar listener's left-button callback and skips
 * the call when the listener is null.
 */
package com.garridor.android.widget;

import android.view.View;

class TabTitleBarLeftClickListener implements View.OnClickListener {
	final TabTitleBar bar;
	TabTitleBarLeftClickListener(TabTitleBar titleBar) {
		this.bar = titleBar;
	}

	@Override
	public void onClick(View v) {
		if (bar.mListener != null) {
			bar.mListener.onLeftBtnClick();
		}
	}
}
