/*
 * Runs a lock screen that asks for the stored four-digit code and either lets the user through or
 * logs the account out. Keypad presses are forwarded into NumericEditText, whose finish callback
 * leads to handleInputFinish, which checks the entry through AccountManager. The static
 * sRetryTimes counts wrong entries across instances. A correct entry, the forget button or a
 * logout restores it to MAX_RETRY_TIMES, and logout also resets CodedLockManagerkActivity's
 * counters. Cancel and back send the task to the background, and finish is called only after a
 * correct entry or a logout.
 */
package com.garridor.android.codelock;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.account.AccountManager;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.util.config.PersonalConfig;
import com.garridor.android.widget.NumericEditText;
import com.garridor.android.widget.NumericEditText.OnNumericEditTextListener;
import com.garridor.android.widget.NumericKeyboard;
import com.garridor.android.widget.NumericKeyboard.OnNumericKeyboardListener;

public class VerifyCodedLockActivity extends FragmentActivity implements OnNumericEditTextListener,
        OnNumericKeyboardListener {
    private static final String TAG = "VerifyCodedLockActivity";
    private NumericKeyboard mKeyboard;
    private NumericEditText mNumericEditText;
    private TextView mPrompt, mErrorPrompt;
    private RelativeLayout mInputRl;
    private Button mForgetCodeButton;

    /**
     * Shared by every instance and kept between them, so leaving and reopening the screen does not
     * give back tries.
     */
    private static int sRetryTimes = VerifyCodedLockActivity.MAX_RETRY_TIMES;

    /**
     * Static switch read in onResume, so a change takes effect the next time any instance resumes.
     */
    private static boolean sIsShowForgetButton = true;

    public static final int MAX_RETRY_TIMES = 4;

    public static final long LOCK_PASSWORD_TIMEOUT = 2 * 1000;

    public static boolean isShowForgetButton() {
        return sIsShowForgetButton;
    }

    public static void setIsShowForgetButton(boolean isShowForgetButton) {
        sIsShowForgetButton = isShowForgetButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.codedlock_verify_activity);
        initView(this);
        initParam(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Visibility is reapplied on each resume, so the button follows the flag even when the
        // instance already existed.
        if (!isShowForgetButton()) {
            mForgetCodeButton.setVisibility(View.GONE);
        } else {
            mForgetCodeButton.setVisibility(View.VISIBLE);
        }
    }

    protected void initView(Context context) {
        mPrompt = (TextView) findViewById(R.id.tvVerifyPrompt);
        mErrorPrompt = (TextView) findViewById(R.id.tvVerifyErrorPrompt);
        mInputRl = (RelativeLayout) findViewById(R.id.verify_input_rl);
        mForgetCodeButton = (Button) findViewById(R.id.btnForget);
    }

    protected void initParam(Context context) {
        if (mKeyboard == null) {
            mKeyboard = new NumericKeyboard(this);
        }
        mKeyboard.setOnNumericKeyboardListener(this);
        // The activity listens to both widgets: keypad presses arrive through the keypad callbacks
        // and a finished entry through onNumericEditTextFinish.
        if (mNumericEditText == null) {
            mNumericEditText = new NumericEditText(this);
            mNumericEditText.setOnNumericEditTextListener(this);
        }

        // Reuses the manager screen's fade-in on the input area.
        CodedLockManagerkActivity.startmInputAnimation(mInputRl, this);
    }

    @Override
    public void onNumericClick(int keyCode) {
        LogUtil.info(TAG, "onNumericClick");
        mErrorPrompt.setVisibility(View.GONE);
        mNumericEditText.onNumericClick(keyCode);
    }

    @Override
    public void onDeleteClick() {
        mNumericEditText.onDeleteClick();
    }

    @Override
    public void onCancleClick() {
        // Moves the task to the background instead of finishing, so this lock screen is still on
        // top when the task returns.
        moveTaskToBack(true);
    }

    @Override
    public void onNumericEditTextFinish(String text) {
        handleInputFinish(text);
    }

    // 重设主密码
    public void onForgetClick(View v) {
        // Clears the code and logs out, restoring only this screen's counter; it does not finish
        // the activity.
        AccountManager.getInstance().clearLockPassword(getApplicationContext());
        AccountManager.getInstance().logout(this);
        sRetryTimes = MAX_RETRY_TIMES;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getRepeatCount() == 0 || event.getKeyCode() != KeyEvent.KEYCODE_MENU) {
            return super.dispatchKeyEvent(event);
        }
        //屏蔽menu键
        return true;
    }

    /**
     * 输入结束
     * 
     */
    private void handleInputFinish(String input) {
        LogUtil.info(TAG, "handleInputFinish");
        if (input != null) {
            AccountManager accountManager = AccountManager.getInstance();
            boolean hasPassword = accountManager.hasLockPassword();
            LogUtil.info(TAG, "handleInputFinish:has::" + hasPassword);
            // A logged-out account or a missing code cannot be checked, so the else branch shows
            // the expired toast, logs out and finishes.
            if (accountManager.isLoggedIn() && hasPassword) {
                boolean uniformity = accountManager.checkLockPassword(input + "");
                LogUtil.info(TAG, "handleInputFinish:uniformity::" + uniformity);
                if (uniformity) {
                    // Correct entry: restore the counter, close the lock and record the success in
                    // PersonalConfig.
                    sRetryTimes = MAX_RETRY_TIMES;
                    finish();
                    saveInputPassWorStatus(true);
                } else {
                    LogUtil.info(TAG, "handleInputFinish:sRetryTimes::" + sRetryTimes);
                    // Wrong entries display 4, 3, 2 and 1, and the counter drops after each
                    // display. The fourth wrong entry in a row, at 1, also warns with a toast, and
                    // the fifth, at 0, logs out and resets all counters.
                    if (sRetryTimes == 1) {
                        ToastUtil.showLongToast(getApplicationContext(), R.string.codedlock_counterfeit_prompt);
                    }
                    if (sRetryTimes == 0) {
                        logoutAndInitErrorTimes(this, true);
                        finish();
                    } else {
                        mNumericEditText.clear();
                        mPrompt.setText(R.string.main_input_tips);

                        mErrorPrompt.setVisibility(View.VISIBLE);
                        String errorDescribe = String.format(getResources().getString(R.string.main_password_fail),
                                sRetryTimes);
                        mErrorPrompt.setText(errorDescribe);
                        // Decremented after formatting, so the message shows the count from before
                        // this failure.
                        sRetryTimes--;

                        CodedLockManagerkActivity.showAnimation(mInputRl, this, true);
                    }

                }
            } else {
                ToastUtil.showToastWithContext(R.string.codedlock_password_overdue, this);
                logoutAndInitErrorTimes(this, true);
                finish();
            }
        }
    }

    /**
     * 保存用户本次输入密码是否正确的状态。
     *
     * @param isCorrect
     *            true表示本次密码输入正确，false表示本次没有输入密码或者输入的密码时错误的。
     */
    private static void saveInputPassWorStatus(boolean isCorrect) {
        // Written under the key is_input_pwd_correct and saved at once; this screen only writes
        // true.
        PersonalConfig.putBoolean("is_input_pwd_correct", isCorrect);
        PersonalConfig.save();
    }

    /**
     * 退出登录，并且初始化错误次数
     */
    private static void logoutAndInitErrorTimes(Activity activity, boolean needLogout) {
        // Logs out, then restores this counter and the manager screen's two counters, so neither
        // screen keeps a stale count.
        AccountManager.getInstance().logout(activity);
        sRetryTimes = MAX_RETRY_TIMES;
        CodedLockManagerkActivity.initTimes();
    }

    @Override
    public void onBackPressed() {
        // The back key does the same as cancel: the task goes to the background instead of
        // finishing.
        moveTaskToBack(true);
    }
}
