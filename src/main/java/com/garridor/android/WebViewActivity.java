/*
 * Shows one web page in a WebView, with the title and URL read from intent extras that
 * startActivity or buildIntent set. The title bar's left button finishes the activity, while the
 * back key first steps back through page history. The share button toggles a SharePopupMenu whose
 * taps come to onItemClick, which shares the title and URL by position through WXApiUtils,
 * TecentHelper or WBShareActivity. onDestroy empties and destroys the WebView before the
 * superclass runs.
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
import android.webkit.WebView;
import android.widget.AdapterView;

import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.account.third.WBShareActivity;
import com.garridor.android.account.third.WXApiUtils;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.MoreSetting;
import com.garridor.android.widget.SharePopupMenu;
import com.garridor.android.widget.TabTitleBar;
import com.umeng.analytics.MobclickAgent;

public class WebViewActivity extends BaseActivity implements AdapterView.OnItemClickListener, ITabTitleListener {

    /**
     * Keys shared by startActivity, buildIntent and initView; renaming one breaks the others.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";
    private static final String TAG = "WebViewActivity";

    private String mTitle;
    private String mJournalUrl;
    private SharePopupMenu mPopupMenu;
    Dialog mLoadingDialog;
    private MoreSetting mComment;
    private WebView mWebView;
    private TabTitleBar mTitleBar;
    private TecentHelper mTecentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, as window features must be.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();

        mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTabTitleListener(this);
        // mTitle and the later mJournalUrl are read once here and reused by every share in
        // onItemClick.
        mTitle = intent.getStringExtra(EXTRA_TITLE);
        mTitleBar.setTitle(mTitle);
        mTitleBar.showLeftBtn();
        mTitleBar.setRightBtn(R.drawable.cm_btn_share);

        mLoadingDialog = LoadingDialog.build(this, getString(R.string.loading));

        mComment = (MoreSetting) findViewById(R.id.journal_comment);
        mComment.setVisibility(View.GONE);

        mWebView = (WebView) findViewById(R.id.webview);
        // All settings are applied before loadUrl, so the first load already uses them.
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);// 设置启用或禁用文档对象模型存储API,也就是所谓的localStorage
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        settings.setUserAgentString("sampleapp");// 设置Web浏览器的user agent字符串
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setPluginState(WebSettings.PluginState.ON);// 设置支持使用插件
        settings.setDatabaseEnabled(true);// 设置启用或禁用HTML5 WebStorage API的数据库存储API.
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setAppCacheEnabled(true);// 应用可以有缓存
        // 1024 * 1024 * 10 is 10,485,760 bytes.
        settings.setAppCacheMaxSize(1024 * 1024 * 10);// 设置缓存的最大尺寸：10M
        // getDir creates the private cache and database directories if they do not exist yet.
        String appCachePath = this.getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(appCachePath);// 设置缓存路径
        String dbPath = this.getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(dbPath);// 设置数据库的路径
        settings.setAllowFileAccess(true);// 可以读取文件
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 优先渲染
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持JS打开窗口
        // Page loading callbacks go to WebViewActivityClient, which is given this activity.
        mWebView.setWebViewClient(new WebViewActivityClient(this));
        mJournalUrl = intent.getStringExtra(EXTRA_URL);
        mWebView.loadUrl(mJournalUrl);
        mWebView.requestFocus();
    }

    private void initData() {
    }

    public static void startActivity(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_URL, url)
                );
    }

    /**
     * Same extras as startActivity, but returns the Intent for callers that start it themselves.
     */
    public static Intent buildIntent(Context context, String url, String title) {
        Intent startIntent = new Intent(context, WebViewActivity.class);
        startIntent.putExtra(EXTRA_TITLE, title).putExtra(EXTRA_URL, url);
        return startIntent;
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onTextChange(String text) {
    }

    @Override
    public void onBackPressed() {
        // Back steps through WebView history first; the activity closes only when there is no page
        // to go back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Hidden and detached first, then cleared and destroyed before super.onDestroy;
        // clearCache(false) clears only the in-memory cache and leaves disk files.
        mWebView.setVisibility(View.GONE);
        mWebView.setWebViewClient(null);
        mWebView.setDownloadListener(null);
        mWebView.clearCache(false);
        mWebView.clearView();
        mWebView.clearFormData();
        mWebView.clearHistory();
        mWebView.clearMatches();
        mWebView.clearSslPreferences();
        mWebView.freeMemory();
        mWebView.destroy();
        // After this mWebView is null, so nothing may touch it past onDestroy.
        mWebView = null;
        super.onDestroy();
    }

    @Override
    public void onRightBtnClick() {
        // Logs an analytics event on every tap of the share button.
        MobclickAgent.onEvent(getApplicationContext(), "money_news_share");
        // Built once with this activity as its item listener, so menu taps arrive at onItemClick
        // below.
        if (mPopupMenu == null) {
            mPopupMenu = new SharePopupMenu(this, this);
        }

        // A second tap closes the open menu; otherwise it opens at the bottom of the window.
        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        } else {
             mPopupMenu.showAtLocation(mTitleBar, Gravity.BOTTOM, 0, 0); 
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // Positions 0 and 1 send the same text and differ only in the boolean passed to shareText;
        // with title T and URL U the text is prefix + T + U + ',' + repost string + site address.
        switch (position) {
        case 0:
            WXApiUtils.getInstance().shareText(new StringBuilder(getString(R.string.journal_detail_prefix)).append(mTitle)
                    .append(mJournalUrl).append(",").append(getString(R.string.journal_detail_repost_fetch)).append("http://appsite.example/").toString(), true);
            break;
        case 1:
            WXApiUtils.getInstance().shareText(new StringBuilder(getString(R.string.journal_detail_prefix)).append(mTitle)
                        .append(mJournalUrl).append(",").append(getString(R.string.journal_detail_repost_fetch)).append("http://appsite.example/").toString(), false);
            break;
        case 2:
            // Created on first use and reused afterwards; position 2 shares the title twice with
            // the page URL.
            if (mTecentHelper == null) {
                mTecentHelper = new TecentHelper(this);
            }
            mTecentHelper.share(this, mTitle, mTitle, "", mJournalUrl);
            break;
        case 3:
            // Position 3 passes that same text to WBShareActivity.
            WBShareActivity.startActivity(this, new StringBuilder(getString(R.string.journal_detail_prefix)).append(mTitle)
                        .append(mJournalUrl).append(",").append(getString(R.string.journal_detail_repost_fetch)).append("http://appsite.example/").toString());
            break;
        default:
            break;
        }
        // Runs for every position, including ones no case handles.
        mPopupMenu.dismiss();
    }
}
