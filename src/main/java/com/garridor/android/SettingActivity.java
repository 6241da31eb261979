/*
 * onCreate builds the rows, each bound to a Setting* listener built with this activity. It fills
 * the account row and registers SettingAccountObserver on the accounts uri, and onDestroy removes
 * that observer. initAccount, showSharePopmenu and the package-private fields stay open to the
 * same-package classes built with this activity. VersionReceiver closes mVersionDialog when the
 * version check answers.
 */
package com.garridor.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garridor.android.account.AccountManager;
import com.garridor.android.account.AccountUris;
import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.codelock.CodedLockActivity;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.MoreSetting;
import com.garridor.android.widget.SharePopupMenu;
import com.garridor.android.widget.TabTitleBar;

/**
 * Settings: the account row (sign in or out) and one row per setting screen or action. Each row's
 * click goes to its Setting* listener; the account row follows account changes through
 * SettingAccountObserver.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener,
        ITabTitleListener {
    private static final String TAG = "SettingActivity";

    private TabTitleBar mTitleBar;
    private TextView mAccountInfo;
    private Button mAccountBtn;
    /**
     * Kept so onDestroy unregisters the same observer.
     */
    private SettingAccountObserver mAccountObserver;

    TecentHelper mTecentHelper;
    SharePopupMenu mPopupMenu;
    Dialog mVersionDialog;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        initData();
    }

    private void initView() {
        mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTabTitleListener(this);
        mTitleBar.setTitle(R.string.setting);
        mTitleBar.showLeftBtn();

        mAccountInfo = (TextView) findViewById(R.id.account_info);
        mAccountBtn = (Button) findViewById(R.id.account_btn);
        // Its label, set by initAccount, tells sign-in from sign-out.
        mAccountBtn.setOnClickListener(new SettingLoginClickListener(this));

        initRow(R.id.push_setting, R.string.quick_settings, new SettingQuickSettingsClickListener(this));
        // Only this row has the activity itself as its listener; see onClick.
        initRow(R.id.coded_lock, R.string.set_coded_lock, this);
        initRow(R.id.finance_test_guid, R.string.finance_test, new SettingFinanceTestClickListener(this));
        initRow(R.id.love_app, R.string.love_app, new SettingShareClickListener(this));
        initRow(R.id.feed_back, R.string.feedback, new SettingFeedbackClickListener(this));
        initRow(R.id.check_version, R.string.check_version, new SettingVersionCheckClickListener(this));
        initRow(R.id.about, R.string.about_lcm, new SettingAboutClickListener(this));
        initRow(R.id.disclaimer_text, R.string.disclaimer_title, new SettingDisclaimerClickListener(this));

        // Built once; VersionReceiver dismisses it on every result.
        mVersionDialog = LoadingDialog.build(this, getString(R.string.check_version_ing));
        // Built up front with its own share item listener, unlike the row's click listener.
        mPopupMenu = new SharePopupMenu(this, new SettingShareItemClickListener(this));
    }

    private void initRow(int id, int title, View.OnClickListener listener) {
        // The view at id must be a MoreSetting, or the cast throws ClassCastException.
        MoreSetting row = (MoreSetting) findViewById(id);
        row.setTitle(title);
        row.setOnClickListener(listener);
    }

    private void initData() {
        initAccount();
        // Sign-in and sign-out both write the account provider, so the row follows either.
        mAccountObserver = new SettingAccountObserver(this, new Handler());
        // true also delivers changes to uris below the accounts uri.
        getContentResolver().registerContentObserver(AccountUris.buildAccountsUri(), true,
                mAccountObserver);
    }

    /**
     * Shows the signed-in name and a sign-out button, or "not signed in" and a sign-in button.
     */
    void initAccount() {
        // Read afresh on each call, so a call after sign-in or sign-out shows the new state.
        AccountManager manager = AccountManager.getInstance();
        if (manager.isLoggedIn()) {
            mAccountInfo.setText(manager.getScreenName());
            mAccountBtn.setText(R.string.logout);
        } else {
            mAccountInfo.setText(R.string.not_login);
            mAccountBtn.setText(R.string.txt_login);
        }
    }

    /**
     * The share button toggles the popup.
     */
    void showSharePopmenu() {
        // A second tap while it shows closes it.
        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        } else {
            mPopupMenu.showAtLocation(mTitleBar, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The code-lock row.
     */
    @Override
    public void onClick(View v) {
        // Any view sent here opens the lock setup, which is why only that row uses this listener.
        startActivity(new Intent(this, CodedLockActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData; without it the resolver would keep calling an
        // observer tied to this destroyed activity.
        getContentResolver().unregisterContentObserver(mAccountObserver);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRightBtnClick() {
    }

    @Override
    public void onTextChange(String text) {
    }

    /**
     * Result of LicaiServiceHelper.checkVersion: closes the dialog and says how the check went. The
     * server answers "no upgrade" (isNoUpgrade) for the latest version; a newer one is offered by
     * UmengUpdateAgent's own dialog.
     */
    static class VersionReceiver extends WeakRefrenceReceiver<SettingActivity> {

        public VersionReceiver(Handler handler, SettingActivity activity) {
            super(handler, activity);
        }

        @Override
        protected void onResult(SettingActivity activity, int resultCode, Bundle resultData) {
            // Dismissed first, whatever the outcome.
            activity.mVersionDialog.dismiss();
            // The no-upgrade check comes before the code, so a no-upgrade answer shows the
            // latest-version toast even with a non-zero code. Code 2 means not connected and any
            // other non-zero code a server error, while 0 without no-upgrade shows no toast.
            if (LicaiServiceHelper.isNoUpgrade(resultData)) {
                ToastUtil.showToast(R.string.latest_version_now);
            } else if (2 == resultCode) {
                ToastUtil.showToast(R.string.not_connected);
            } else if (0 != resultCode) {
                ToastUtil.showToast(R.string.server_error);
            }
        }
    }
}
