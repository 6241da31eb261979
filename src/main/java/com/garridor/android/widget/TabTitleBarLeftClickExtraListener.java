/*
 * Click handler that passes a click on to the title bar listener's left-button callback; it is
 * ignored while no listener is set.
 */
package com.garridor.android.widget;

import android.view.View;

class TabTitleBarLeftClickExtraListener implements View.OnClickListener {

	final TabTitleBar bar;

	TabTitleBarLeftClickExtraListener(TabTitleBar titleBar) {
		this.bar = titleBar;
	}

	@Override
	public void onClick(View v) {
		if (bar.mListener != null) {
			bar.mListener.onLeftBtnClick();
		}
	}
}
