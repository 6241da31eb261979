/*
 * Click handler that flips the title bar spinner's arrow drawable and its mIsSpinnerDown flag
 * together, then reports the new flag to the spinner listener if one is set.
 */
package com.garridor.android.widget;

import android.view.View;

import com.garridor.android.R;

class TabTitleBarSpinnerClickListener implements View.OnClickListener {
	
	final TabTitleBar bar;
	TabTitleBarSpinnerClickListener(TabTitleBar tabTitleBar) {
		this.bar = tabTitleBar;
	}

	@Override
	public void onClick(View v) {
		// The flag becomes true together with the up-arrow drawable and false together with the
		// down-arrow drawable.
		if (bar.mIsSpinnerDown) {
			bar.mSpinner.setBackgroundResource(R.drawable.tab_spinner_arrow_down);
			bar.mIsSpinnerDown = false;
		} else {
			bar.mSpinner.setBackgroundResource(R.drawable.tab_spinner_arrow_up);
			bar.mIsSpinnerDown = true;
		}
		if (bar.mSpinnerListener != null) {
			bar.mSpinnerListener.onSpinnerChange(bar.mIsSpinnerDown);
		}
	}
}
