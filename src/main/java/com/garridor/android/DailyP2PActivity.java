/*
 * Shows one P2PLoanFragment below a title bar with a back button, adding it to R.id.content in
 * initView. The title bar is exposed through getTitleBar, so code that sees this activity as an
 * ITabActivity can reach it.
 */
package com.garridor.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Window;

import com.garridor.android.fragment.P2PLoanFragment;
import com.garridor.android.listener.ITabActivity;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.TabTitleBar;

public class DailyP2PActivity extends BaseActivity implements ITabActivity, ITabTitleListener {
	
	private static final String TAG = "DailyP2PActivity";
	
	private TabTitleBar mTitleBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, which fixes the window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_p2p);
		initView();
	}

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, DailyP2PActivity.class));
	}
	
	private void initView() {	
		mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
		mTitleBar.setTitle(R.string.app_title_p2p);
		mTitleBar.showLeftBtn();
		mTitleBar.setTabTitleListener(this);
		
		FragmentManager fm = getSupportFragmentManager();
		
		// getInstance(true) is null-checked; if it returns null no transaction runs and the
		// content area stays empty.
		P2PLoanFragment f = P2PLoanFragment.getInstance(true);
		
		if (null != f) {
			fm.beginTransaction().add(R.id.content, f).commit();
		}
	}
	
	@Override
	public TabTitleBar getTitleBar() {
		return mTitleBar;
	}
	

	@Override
	public void onLeftBtnClick() {
		finish();
	}

	@Override
	public void onRightBtnClick() {
		
	}

	@Override
	public void onTextChange(String content) {
		
	}
}
