/*
 * Click handler that forwards a click to the title bar listener's right-button callback and does
 * nothing when no listener is set.
 */
package com.garridor.android.widget;

import android.view.View;

class TabTitleBarRightClickListener implements View.OnClickListener {
	final TabTitleBar bar;
	TabTitleBarRightClickListener(TabTitleBar tabTitleBar) {
		this.bar = tabTitleBar;
	}

	@Override
	public void onClick(View v) {
		if (bar.mListener != null) {
			bar.mListener.onRightBtnClick();
		}
	}
}
