/*
 * Shows a remote finance test page in a WebView and lets the user share its address. initView
 * configures the WebView and loads URL; back presses step through the page history before leaving.
 * The title bar's right button toggles a SharePopupMenu, and each menu selection arrives in
 * onItemClick. That method shares the text and URL through the helper chosen by position and then
 * closes the menu.
 */
package com.garridor.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.account.third.WBShareActivity;
import com.garridor.android.account.third.WXApiUtils;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.MoreSetting;
import com.garridor.android.widget.SharePopupMenu;
import com.garridor.android.widget.TabTitleBar;
import com.umeng.analytics.MobclickAgent;

public class FinanceTestActivity extends BaseActivity implements OnItemClickListener, ITabTitleListener {
	
	private static final String TAG = "FinanceTestActivity";
	
	/**
	 * Loaded into the WebView and appended to the share text.
	 */
	private static final String URL = "http://finance-test.example/financelist";
	
	private TabTitleBar mTitleBar;

	Dialog mLoadingDialog;
	
	private WebView mWebView;
	
	private SharePopupMenu mPopupMenu;
	
	private TecentHelper mTecentHelper;
	
	public static void startActivity(Activity activity) {
		// Counts each launch as a finance_test_count analytics event before starting the activity.
		MobclickAgent.onEvent(activity, "finance_test_count");
		activity.startActivity(new Intent(activity, FinanceTestActivity.class));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finance_test);
		initView();
	}
	
	@SuppressWarnings("deprecation")
	private void initView() {
		mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
		mTitleBar.setTabTitleListener(this);
		mTitleBar.setTitle(R.string.longtanxinyao);
		mTitleBar.showLeftBtn();
		// This right button drives onRightBtnClick's share menu.
		mTitleBar.setRightBtn(R.drawable.share_logo_btn);
		
		mLoadingDialog = LoadingDialog.build(this, getString(R.string.empty_page_loading));
		
		mWebView = (WebView) findViewById(R.id.webview);
		WebSettings settings = mWebView.getSettings();
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
	    settings.setDomStorageEnabled(true);
	    settings.setJavaScriptEnabled(true);
	    settings.setLoadsImagesAutomatically(true);
	    // Replaces the whole user agent with "garridor", so the server sees no browser identity.
	    settings.setUserAgentString("garridor");
	    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
	    settings.setPluginState(PluginState.ON);
	    settings.setDatabaseEnabled(true);
	    settings.setLoadWithOverviewMode(true);
	    
	    settings.setAppCacheEnabled(true);
	    // Caps the app cache at 10 * 1024 * 1024 = 10485760 bytes.
	    settings.setAppCacheMaxSize(10 * 1024 * 1024);
	    // getDir creates the private directories if absent, keeping cache and database files
	    // inside app storage.
	    settings.setAppCachePath(getDir("cache", Context.MODE_PRIVATE).getPath());
	    settings.setDatabasePath(getDir("database", Context.MODE_PRIVATE).getPath());
	    // Turns off file access in the WebView.
	    settings.setAllowFileAccess(false);
	    settings.setRenderPriority(RenderPriority.HIGH);
	    settings.setJavaScriptCanOpenWindowsAutomatically(true);
	    mWebView.setWebViewClient(new FinanceTestWebViewClient(this));
	    mWebView.loadUrl(URL);
	    mWebView.requestFocus();
		
		MoreSetting moreSetting = (MoreSetting) findViewById(R.id.more_setting);
		moreSetting.setVisibility(View.GONE);
	}

	@Override
	public void onLeftBtnClick() {
		finish();
	}

	@Override
	public void onRightBtnClick() {
		// Built on first press and reused, with this activity as its item-click listener so
		// selections reach onItemClick.
		if (null == mPopupMenu) {
			mPopupMenu = new SharePopupMenu(this, this);
		}
		
		// A press while the menu is open closes it instead.
		if (mPopupMenu.isShowing()) {
			mPopupMenu.dismiss();
		} else {
			mPopupMenu.showAtLocation(mTitleBar, Gravity.BOTTOM, 0, 0);
		}	
	}

	@Override
	public void onTextChange(String content) {
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 and 1 differ only in the boolean given to shareText; position 2 passes the
		// share text twice, an empty string and the URL; position 3 opens the share activity.
		switch (position) {
			case 0:
				WXApiUtils.getInstance().shareText(getString(R.string.finance_test_share_text) + URL, true);
				break;
			case 1:
				WXApiUtils.getInstance().shareText(getString(R.string.finance_test_share_text) + URL, false);
				break;
			case 2:
				// Created on first use and kept for later shares.
				if (null == mTecentHelper) {
					mTecentHelper = new TecentHelper(this);
				}
				
				mTecentHelper.share(this, getString(R.string.finance_test_share_text), getString(R.string.finance_test_share_text), "", URL);
				break;
			case 3:
				WBShareActivity.startActivity(this, getString(R.string.finance_test_share_text) + URL);
	
				break;
			default:
				break;
		}
		
		// Runs for every position, including unmatched ones.
		mPopupMenu.dismiss();
	}
	
	@Override
	public void onBackPressed() {
		// Back steps through the WebView's history first, leaving the activity only when there is
		// none.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	} 
}
