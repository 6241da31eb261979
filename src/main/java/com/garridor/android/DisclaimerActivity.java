/*
 * Shows a fixed disclaimer layout under a title bar; its back button finishes the activity, and
 * the right-button and text-change callbacks do nothing.
 */
package com.garridor.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.TabTitleBar;

public class DisclaimerActivity extends BaseActivity implements ITabTitleListener {
	private static final String TAG = DisclaimerActivity.class.getSimpleName();
	
	private TabTitleBar mTitleBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Called before setContentView, since window features cannot change once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disclaimer);
		
		mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
		mTitleBar.setTabTitleListener(this);
		mTitleBar.showLeftBtn();
		mTitleBar.setTitle(R.string.disclaimer_title);
	}
	
	/**
	 * Needs no extras, so any activity can launch it.
	 */
	public static void startActivity(Activity from) {
		from.startActivity(new Intent(from, DisclaimerActivity.class));
	}

	@Override
	public void onLeftBtnClick() {
		finish();
	}

	@Override
	public void onRightBtnClick() {
		
	}

	@Override
	public void onTextChange(String arg0) {
		
	}
}
