/*
 * Every screen shares sPausedAt, stamped by whichever screen paused last. Moving from one of the
 * app's screens to another takes moments and never trips the lock; only a gap longer than the
 * timeout with none of its screens in front does.
 */
package com.garridor.android;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.garridor.android.account.AccountManager;
import com.garridor.android.codelock.VerifyCodedLockActivity;
import com.garridor.android.util.config.PersonalConfig;

/**
 * Base of the app's screens. A support FragmentActivity, so subclasses get the support fragment
 * and loader managers. With a lock code set, a screen coming to the front after more than
 * LOCK_PASSWORD_TIMEOUT away (or first in a new process) asks for it through
 * VerifyCodedLockActivity, unless the code was just entered there ("is_input_pwd_correct").
 */
public class BaseActivity extends FragmentActivity {

    private static long sPausedAt;

    @Override
    protected void onResume() {
        super.onResume();
        AccountManager account = AccountManager.getInstance();
        if (account.isLoggedIn() && account.hasLockPassword()) {
            // Both conditions must hold: a freshly entered code skips the check however long the
            // gap was.
            if (!PersonalConfig.getBoolean("is_input_pwd_correct")
                    && System.currentTimeMillis() - sPausedAt > VerifyCodedLockActivity.LOCK_PASSWORD_TIMEOUT) {
                startActivity(new Intent(this, VerifyCodedLockActivity.class));
            }
            // Cleared on every locked resume, whether or not the lock screen opened, so one
            // correct entry excuses only the single resume right after it.
            PersonalConfig.putBoolean("is_input_pwd_correct", false);
            PersonalConfig.save();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sPausedAt = System.currentTimeMillis();
    }
}
