/*
 * Login screen that offers Weibo and QQ sign-in through WeiboHelper and TecentHelper, plus a test
 * button. initData creates the helpers and registers LoginAccountObserver on the accounts URI, so
 * account changes are reported while the screen is open. onDestroy removes that observer. Results
 * from the sign-in SDKs come back through onActivityResult, which sends each one to the matching
 * helper by request code. initFavAnProfile requests the user's collection and profile using the
 * token and uid held by AccountManager.
 */
package com.garridor.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garridor.android.account.AccountManager;
import com.garridor.android.account.AccountUris;
import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.account.third.WeiboHelper;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.util.LogUtil;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.TabTitleBar;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
        ITabTitleListener {
    private View mWeiboLogin;
    private View mQQLogin;
    private TabTitleBar mTitleBar;

    private static final String TAG = "LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Click handlers set up in initView use the helpers created in initData. This works
        // because no click can arrive before onCreate returns.
        initView();
        initData();
    }

    /**
     * Has the same body as startForResult. Both open this screen for a result under the caller's
     * request code.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity,
                LoginActivity.class), requestCode);
    }

    public void initView() {
        mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTabTitleListener(this);
        mTitleBar.setTitle(R.string.title_login);
        mTitleBar.showLeftBtn();
        mWeiboLogin = (RelativeLayout) findViewById(R.id.weibo_container);
        mWeiboLogin.setOnClickListener(this);

        mQQLogin = (RelativeLayout) findViewById(R.id.qq_container);
        mQQLogin.setOnClickListener(this);

        TextView testBtn = (TextView) findViewById(R.id.test_btn);
        testBtn.setOnClickListener(this);
    }

    public void initData() {
        mWeiboHelper = new WeiboHelper(this);
        mTecentHelper = new TecentHelper(this);

        mAccountObserver = new LoginAccountObserver(this, new Handler());
        // Passing true also reports changes to URIs below the accounts URI. The observer's Handler
        // is created on the UI thread inside onCreate.
        getContentResolver().registerContentObserver(
                AccountUris.buildAccountsUri(), true,
                mAccountObserver);
    }

    private WeiboHelper mWeiboHelper;
    private TecentHelper mTecentHelper;
    private LoginAccountObserver mAccountObserver;

    @Override
    public void onDestroy() {
        // Clearing the field after unregistering means a second pass cannot unregister the same
        // observer again.
        if (mAccountObserver != null) {
            getContentResolver().unregisterContentObserver(mAccountObserver);
            mAccountObserver = null;
        }
        super.onDestroy();
    }

    public static void startForResult(Activity activity, int mRequestCode) {
        activity.startActivityForResult(new Intent(activity,
                LoginActivity.class), mRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 5657 goes to the QQ auth object's a method, and code 32973 goes to the Weibo SSO
        // handler. Any other request code is ignored.
        if (requestCode == 5657) {
            mTecentHelper.getQqAuth().a(requestCode, resultCode, data);
        } else if (requestCode == 32973) {
            com.sina.weibo.sdk.auth.a.a ssoHandler = mWeiboHelper
                    .getSsoHandler();
            // The SSO handler is null until WeiboHelper has set one, so the result is passed on
            // only when it exists.
            if (ssoHandler != null) {
                LogUtil.debug("time", "sso回调");
                ssoHandler.a(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRightBtnClick() {
    }

    @Override
    public void onTextChange(String title) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.weibo_container:
            mWeiboHelper.login();
            break;
        case R.id.qq_container:
            mTecentHelper.login(this);
            break;
        case R.id.test_btn:
            FinanceTestActivity.startActivity(LoginActivity.this);
            break;
        }
    }

    /**
     * Neither request passes a receiver, so their results are not reported back to this screen.
     * The profile request reads the token and uid from AccountManager at the moment of the call.
     */
    final void initFavAnProfile(Context context) {
        LicaiServiceHelper.listUserCollection(context, 0, null);
        LicaiServiceHelper.listUserProfile(context,
                AccountManager.getInstance().getAccessToken(),
                AccountManager.getInstance().getUid(), null);
    }
}
