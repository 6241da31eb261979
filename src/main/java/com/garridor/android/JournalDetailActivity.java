/*
 * Shows one journal article in a WebView, with a comment row and a share menu. The jid from the
 * intent is the key for everything: it forms the page address, is sent with the comment-count
 * request, and is passed to CommentActivity. initView reads the jid and loads the page, and
 * initData then requests the count through GetCommentCountReceiver, which writes the count into
 * mComment. The share button toggles a SharePopupMenu whose item clicks come back to onItemClick
 * and are sent by position to a share target.
 */
package com.garridor.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.account.third.WBShareActivity;
import com.garridor.android.account.third.WXApiUtils;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.MoreSetting;
import com.garridor.android.widget.SharePopupMenu;
import com.garridor.android.widget.TabTitleBar;
import com.umeng.analytics.MobclickAgent;

public class JournalDetailActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, ITabTitleListener {
    private TabTitleBar mTitleBar;
    /**
     * Set from EXTRA_JID in initView. It is 0 when the extra is missing, and that 0 is still used
     * for the page address and the count request.
     */
    private long mJid;
    private static final String EXTRA_SID = "sid";
    @SuppressWarnings("unused")
    private static final String EXTRA_CATEGORY = "category";
    private static final String EXTRA_TITLE = "title";

    private static final String TAG = "JournalDetailActivity";

    /**
     * Package-private because GetCommentCountReceiver replaces its title with the formatted count.
     */
    MoreSetting mComment;
    Dialog mLoadingDialog;

    private static final String EXTRA_JID = "jid";
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_detail);

        initView();
        // initData reads mJid, so it must run after initView has set it.
        initData();
    }

    private void initView() {
        Intent i = getIntent();
        mJid = i.getLongExtra(EXTRA_JID, 0l);
        mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTabTitleListener(this);
        // The literal "title" matches EXTRA_TITLE. mTitle is reused later as the text in every
        // share message.
        mTitle = i.getStringExtra("title");
        mTitleBar.setTitle(mTitle);
        mTitleBar.showLeftBtn();
        mTitleBar.setRightBtn(R.drawable.title_share_selector);
        mLoadingDialog = LoadingDialog.build(this,
                getString(R.string.tip_loading));
        mComment = (MoreSetting) findViewById(R.id.addcomment);
        mComment.setOnClickListener(this);
        mComment.setTitle(R.string.comment_title);
        mWebView = (WebView) findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);

        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);

        // This replaces the whole default user-agent string rather than adding to it.
        settings.setUserAgentString("garridor");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        // 10 * 1024 * 1024 bytes, so the app cache is capped at 10 MiB. getDir creates the private
        // "cache" and "database" directories if they do not exist.
        settings.setAppCacheMaxSize(10 * 1024 * 1024);
        settings.setAppCachePath(this.getDir("cache", Context.MODE_PRIVATE)
                .getPath());
        settings.setDatabasePath(this.getDir("database", Context.MODE_PRIVATE)
                .getPath());
        settings.setAllowFileAccess(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebView.setWebViewClient(new JournalDetailWebViewClient(this));
        // The query value is the jid. For example, jid 42 makes the address end with sid=42, and
        // the same string is appended to share messages.
        mJournalUrl = "http://journal.example/detail?sid=" + mJid;
        mWebView.loadUrl(mJournalUrl);
        mWebView.requestFocus();
    }

    private void initData() {
        LicaiServiceHelper.getJournalCommentCount(getApplicationContext(), mJid,
                new GetCommentCountReceiver(new Handler(), this));
    }

    /**
     * Extras are put under the keys this class reads back. The title and jid are the ones used on
     * this screen.
     */
    public static void startActivity(Activity activity, long jid, long sid,
            int category, String title) {
        activity.startActivity(new Intent(activity, JournalDetailActivity.class)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SID, sid)
                .putExtra(EXTRA_JID, jid).putExtra(EXTRA_CATEGORY, category));
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    private SharePopupMenu mPopupMenu;
    private TecentHelper mTecentHelper;
    private String mJournalUrl;
    private String mTitle;

    @Override
    public void onRightBtnClick() {
        MobclickAgent.onEvent(getApplicationContext(), "journal_share_click");
        if (null == mPopupMenu) {
            mPopupMenu = new SharePopupMenu(this, this);
        }
        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        } else {
            mPopupMenu.showAtLocation(mTitleBar, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onTextChange(String title) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Positions 0 and 1 both send text to WXApiUtils and differ only in the boolean flag.
        // Position 2 shares to QQ through a TecentHelper made on first use, passing the title as
        // both the title and the summary. Position 3 opens WBShareActivity with the text. Each
        // text is remind_share, the title and the URL joined with no separator.
        switch (position) {
        case 0:
            WXApiUtils.getInstance().shareText(
                    getString(R.string.remind_share) + mTitle + mJournalUrl,
                    true);
            break;
        case 1:
            WXApiUtils.getInstance().shareText(
                    getString(R.string.remind_share) + mTitle + mJournalUrl,
                    false);
            break;
        case 2:
            if (null == mTecentHelper) {
                mTecentHelper = new TecentHelper(this);
            }
            mTecentHelper.share(this, mTitle, mTitle, "", mJournalUrl);

            break;
        case 3: {
            String text = getString(R.string.remind_share) + mTitle
                    + mJournalUrl;
            WBShareActivity.startActivity(this, text);
        }
            break;
        }
        // Runs for every position, including ones no case matches. mPopupMenu is set because this
        // callback only arrives from that popup.
        mPopupMenu.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's page history first, and leaves the screen only when
        // there is no earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is hidden and its client and download listener are removed before clearing, so
        // the destroy steps send no callbacks into the activity. clearCache(false) empties only
        // the in-memory cache and leaves the disk files in place.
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
        // The field is null after destroy, so no code may touch mWebView once onDestroy has
        // started.
        mWebView = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Opens the comment screen for the current jid when the clicked view's id is
        // item_settng_layout.
        switch (v.getId()) {
        case R.id.item_settng_layout:
            CommentActivity.startActivity(this, mJid);
            break;
        }
    }
}
