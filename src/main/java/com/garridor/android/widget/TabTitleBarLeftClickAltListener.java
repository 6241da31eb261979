/*
 * Click handler that forwards a click to the title bar listener's left-button callback and does
 * nothing when no listener is set.
 */
package com.garridor.android.widget;

import android.view.View;

class TabTitleBarLeftClickAltListener implements View.OnClickListener {
	final TabTitleBar bar;
	TabTitleBarLeftClickAltListener(TabTitleBar titleBar) {
		this.bar = titleBar;
	}

	@Override
	public void onClick(View v) {
		if (bar.mListener != null) {
			bar.mListener.onLeftBtnClick();
		}
	}
}
