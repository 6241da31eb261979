/*
 * Runs the screen that sets, turns off or resets the four-digit lock code, choosing the mode from
 * the SET_CODEDLOCK_TYPE extra read in onCreate. Keypad presses from NumericKeyboard are forwarded
 * into NumericEditText, whose finish callback reaches handleInputFinish, which dispatches by mode
 * to handleCodedLockReset, handleCodedLockInit or a direct checkCode. Setting a code needs two
 * matching entries, with mCodeLock holding the first. Reset first verifies the old code, tracked
 * in mResetType, and then reuses the setting flow. The wrong-entry counters are static, so they
 * outlive one instance of the screen; they are restored through initTimes, which
 * VerifyCodedLockActivity also calls.
 */
package com.garridor.android.codelock;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.account.AccountManager;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.widget.NumericEditText;
import com.garridor.android.widget.NumericEditText.OnNumericEditTextListener;
import com.garridor.android.widget.NumericKeyboard;
import com.garridor.android.widget.NumericKeyboard.OnNumericKeyboardListener;
import com.garridor.android.widget.TabTitleBar;

public class CodedLockManagerkActivity extends FragmentActivity implements OnNumericEditTextListener,
        OnNumericKeyboardListener {
    private final String TAG = "CodedLockManagerkActivity";
    /**
     * Intent extra key whose int value onCreate stores as the mode; a value matching none of the
     * three CODEDLOCK_MANAGER_TYPE constants falls to the default case in every switch, so input
     * is ignored.
     */
    public static final String SET_CODEDLOCK_TYPE = "SetCodedLockType";
    public static final int CODEDLOCK_MANAGER_TYPE_RESET = 0;
    public static final int CODEDLOCK_MANAGER_TYPE_INIT = 1;
    public static final int CODEDLOCK_MANAGER_TYPE_CLOSE = 2;
    /**
     * Sub-stages used only in reset mode. onCreate starts reset mode at TYPE_RESET_CHECK; the old
     * code moves it on to TYPE_RESET_CHANGE.
     */
    public static final int TYPE_RESET_CHECK = 3;
    public static final int TYPE_RESET_CHANGE = 4;

    /**
     * Reset-mode stage, TYPE_RESET_CHECK or TYPE_RESET_CHANGE; outside reset mode it keeps its
     * default of 0 and no code path reads it.
     */
    private int mResetType;
    private int mActivityType;
    private NumericKeyboard mKeyboard;
    private NumericEditText mNumericEditText;
    private Button mBtnforget;
    private TextView mPrompt, mExplainPrompt, mErrorPrompt;
    private TabTitleBar mTitleBar;
    private RelativeLayout mInputRl;

    /**
     * Static wrong-entry counters for reset and close modes, each starting at 4. Callers
     * post-decrement them into checkCode, so checkCode receives 4, 3, 2, 1 and then 0 on the fifth
     * wrong entry in a row; any passing check restores both to 4.
     */
    private static int mRetryTimesResetLock = 4;
    private static int mRetryTimesCloseLock = 4;
    /**
     * First entry of a new code, kept while waiting for the confirming second entry; the empty
     * string means no first entry has been taken yet.
     */
    private String mCodeLock = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.codedlock_input_activity);
        // If the Bundle lacks the key, getInt returns 0, which selects reset mode.
        mActivityType = this.getIntent().getExtras().getInt(SET_CODEDLOCK_TYPE);
        if (mActivityType == CODEDLOCK_MANAGER_TYPE_RESET) {
            mResetType = TYPE_RESET_CHECK;
        }
        // initView must run first, because initTitle and the error prompt in initParam use the
        // views it looks up.
        initView(this);
        initParam(this);
    }

    protected void initView(Context context) {
        mBtnforget = (Button) findViewById(R.id.btnForget);
        mPrompt = (TextView) findViewById(R.id.tvPrompt);
        mErrorPrompt = (TextView) findViewById(R.id.tvErrorPrompt);
        mExplainPrompt = (TextView) findViewById(R.id.tvExplainPrompt);
        mInputRl = (RelativeLayout) findViewById(R.id.input_rl);
        // Fades the input area in on every creation; later stage changes replay it through
        // showAnimation.
        startmInputAnimation(mInputRl, this);

    }

    private void initParam(Context context) {
        mTitleBar = (TabTitleBar) findViewById(R.id.tabtitle);
        initTitle(mActivityType);

        // Both widgets are built with this activity, and it registers as their listener. Keypad
        // presses come back to onNumericClick and the other keypad callbacks, which forward them
        // to the edit text, and a finished entry arrives in onNumericEditTextFinish.
        if (mKeyboard == null) {
            mKeyboard = new NumericKeyboard(this);
        }
        mKeyboard.setOnNumericKeyboardListener(this);

        initmNumericEditText();

        LogUtil.info(TAG, "mErrorPrompt.isShown():" + mErrorPrompt.isShown() + ":mRetryTimesResetLock:"
                + mRetryTimesResetLock + "::mRetryTimesCloseLock:" + mRetryTimesCloseLock);
        // Restores the warning left by an earlier instance: a counter below 4 means a wrong entry
        // was made with no passing check since. The counter was post-decremented after its message
        // was shown, so adding 1 repeats that number. For example, one wrong close entry showed 4
        // and left the counter at 3, and reopening shows 3 + 1 = 4.
        if (!mErrorPrompt.isShown()) {
            if (mActivityType == CODEDLOCK_MANAGER_TYPE_RESET && mRetryTimesResetLock < 4) {
                mErrorPrompt.setVisibility(View.VISIBLE);
                String errorDescribe = String.format(getResources().getString(R.string.main_password_fail),
                        (mRetryTimesResetLock + 1));
                mErrorPrompt.setText(errorDescribe);
            } else if (mActivityType == CODEDLOCK_MANAGER_TYPE_CLOSE && mRetryTimesCloseLock < 4) {
                mErrorPrompt.setVisibility(View.VISIBLE);
                String errorDescribe = String.format(getResources().getString(R.string.main_password_fail),
                        (mRetryTimesCloseLock + 1));
                mErrorPrompt.setText(errorDescribe);
            }
        }

    }

    private void initTitle(int type) {
        // Init mode hides the forget button and shows the explanation text; close mode only
        // changes the title and keeps the prompt from the layout.
        switch (type) {
        case CODEDLOCK_MANAGER_TYPE_RESET:
            mTitleBar.setTitle(getString(R.string.codedlock_reset));
            mPrompt.setText(R.string.codedlock_manager_reset_prompt);
            break;
        case CODEDLOCK_MANAGER_TYPE_INIT:
            mTitleBar.setTitle(getString(R.string.codedlock_init));
            mBtnforget.setVisibility(View.GONE);
            mExplainPrompt.setVisibility(View.VISIBLE);
            break;
        case CODEDLOCK_MANAGER_TYPE_CLOSE:
            mTitleBar.setTitle(getString(R.string.codedlock_close));
            break;
        default:
            break;
        }

    }

    private void initmNumericEditText() {
        if (mNumericEditText == null) {
            mNumericEditText = new NumericEditText(this);
            mNumericEditText.setOnNumericEditTextListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNumericClick(int keyCode) {
        // Any digit hides the last error so it does not stay up while the next code is typed.
        mErrorPrompt.setVisibility(View.GONE);
        LogUtil.info(TAG, String.valueOf("onNumericClick"));
        mNumericEditText.onNumericClick(keyCode);
    }

    private void onBackClick() {
        finish();
    }

    @Override
    public void onDeleteClick() {
        LogUtil.info(TAG, String.valueOf("onDeleteClick:"));
        mNumericEditText.onDeleteClick();
    }

    @Override
    public void onCancleClick() {
        LogUtil.info(TAG, String.valueOf("onCancleClick:"));
        onBackClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the screen without changing the stored code; other keys get the default
        // handling.
        switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_BACK:
            onBackClick();
            return false;
        default:
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onNumericEditTextFinish(String text) {
        LogUtil.info(TAG, String.valueOf("onNumericEditTextFinish"));
        handleInputFinish(text);
    }

    /**
     * 输入满4位后按页面类型处理
     * 
     */
    private void handleInputFinish(String input) {
        LogUtil.info(TAG, String.valueOf("handleInputFinish"));
        // Only a four-character entry is acted on; any other length passed here is dropped.
        if (input.length() == 4) {
            switch (mActivityType) {
                case CODEDLOCK_MANAGER_TYPE_RESET:
                    handleCodedLockReset(input, CODEDLOCK_MANAGER_TYPE_RESET);
                    break;
                case CODEDLOCK_MANAGER_TYPE_CLOSE:
                    // checkCode gets the count from before this entry. On success, its initTimes
                    // call overwrites the decremented value with 4, and the stored code is cleared
                    // before the screen closes.
                    if (checkCode(input, mRetryTimesCloseLock--)) {
                        AccountManager.getInstance().clearLockPassword(getApplicationContext());
                        onBackClick();
                    }
                    break;
                case CODEDLOCK_MANAGER_TYPE_INIT:
                    handleCodedLockInit(input, CODEDLOCK_MANAGER_TYPE_INIT);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 第一次输入记下密码，第二次输入一致时保存密码，不一致时重新输入
     * 
     */
    private void handleCodedLockInit(String input, int type) {

        // First stage: remember the entry, clear the field and switch the prompt, using the plain
        // fade-in rather than the shake.
        if (mCodeLock != null && mCodeLock.equals("")) {
            mCodeLock = input;
            changePage(input);
            showAnimation(mInputRl, this, false);
        } else {
            // A match saves the code through AccountManager and closes the screen; type only picks
            // the reset or init success toast.
            if (mCodeLock.equals(input)) {
                if (type == CODEDLOCK_MANAGER_TYPE_RESET) {
                    ToastUtil.showLongToast(this, R.string.codedlock_manager_reset_sucess);
                } else {
                    ToastUtil.showLongToast(this, R.string.codedlock_manager_init_sucess);
                }
                AccountManager.getInstance().setLockPassword(getApplicationContext(), input);
                onBackClick();
            } else {
                // A mismatch drops the first entry, so the next entry starts over as a new first
                // entry. The prompt set by changePage is then overwritten with the init error
                // prompt, so that setText must stay after changePage.
                mCodeLock = "";
                changePage(input);
                showAnimation(mInputRl, this, true);
                mNumericEditText.clear();
                mErrorPrompt.setVisibility(View.VISIBLE);
                if (mExplainPrompt.isShown()) {
                    mExplainPrompt.setVisibility(View.GONE);
                }
                mErrorPrompt.setText(R.string.codedlock_notuniformity_error);
                mPrompt.setText(R.string.codedlock_manager_init_error_prompt);
            }
        }
    }

    /**
     * 重设密码：处于修改阶段时按设置新密码处理
     * 
     */
    private void handleCodedLockReset(String input, int type) {
        // TYPE_RESET_CHECK takes the old code; TYPE_RESET_CHANGE reuses the init flow but passes
        // the RESET type.
        switch (mResetType) {
            // A passing check moves to the change stage before changePage runs, so freshPrompt
            // sees the new mResetType and shows the new-code prompt. A failing check stays in this
            // stage with one fewer try.
            case TYPE_RESET_CHECK:
                if (checkCode(input, mRetryTimesResetLock--)) {
                    mResetType = TYPE_RESET_CHANGE;
                    changePage(input);
                }
                break;
            case TYPE_RESET_CHANGE:
                // Once the old code is accepted the forget button is hidden. handleCodedLockInit
                // then takes the new code twice, and a mismatch keeps mResetType at this stage.
                mBtnforget.setVisibility(View.GONE);
                handleCodedLockInit(input, type);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the entry against the stored code (none stored passes). A wrong entry shows the tries
     * left, counted down as VerifyCodedLockActivity does; the last one forgets the code and logs out.
     */
    private boolean checkCode(String input, int retryTimes) {
        AccountManager account = AccountManager.getInstance();
        // With no stored code any entry passes, and both counters are restored.
        if (!account.hasLockPassword() || account.checkLockPassword(input)) {
            initTimes();
            return true;
        }
        mNumericEditText.clear();
        // At zero, the counters are restored first, then onForgetClick clears the code and logs
        // out, and only then does the screen close. Otherwise the message shows the count
        // received, e.g. 3 on the second wrong entry in a row.
        if (retryTimes == 0) {
            initTimes();
            onForgetClick(null);
            onBackClick();
        } else {
            mErrorPrompt.setVisibility(View.VISIBLE);
            mErrorPrompt.setText(String.format(getString(R.string.main_password_fail), retryTimes));
            showAnimation(mInputRl, this, true);
        }
        return false;
    }

    /**
     * Callers update mResetType or mCodeLock before calling this, so the refreshed prompt matches
     * the new stage.
     */
    private void changePage(String input) {
        mNumericEditText.clear();
        freshPrompt(mActivityType);
    }

    private void freshPrompt(int type) {
        // Switches on the fields rather than the type argument. In reset mode the check stage
        // shows the input tips and any later stage the init prompt. In init mode it always shows
        // the enter prompt, which handleCodedLockInit overwrites after a mismatch.
        switch (mActivityType) {
            case CODEDLOCK_MANAGER_TYPE_RESET:
                switch (mResetType) {
                    case TYPE_RESET_CHECK:
                        mPrompt.setText(R.string.main_input_tips);
                        break;
                    default:
                        mPrompt.setText(R.string.codedlock_manager_init_prompt);
                        break;
                }
                break;
            case CODEDLOCK_MANAGER_TYPE_CLOSE:
                mPrompt.setText(R.string.main_input_tips);
                break;
            case CODEDLOCK_MANAGER_TYPE_INIT:
                mPrompt.setText(R.string.codedlock_manager_init_enter_prompt);
                break;
            default:
                break;
        }
    }

    /**
     * Public and static, and VerifyCodedLockActivity calls it too; isError plays the shake,
     * otherwise the fade-in.
     */
    public static void showAnimation(RelativeLayout mInputRl, Context ctx, boolean isError) {

        if (isError) {
            startmInputShakeAnimation(mInputRl, ctx);
        } else {
            startmInputAnimation(mInputRl, ctx);
        }
    }

    public static void startmInputAnimation(RelativeLayout mInputRl, Context ctx) {
        Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.input_fadein);
        mInputRl.startAnimation(anim);
    }

    private static void startmInputShakeAnimation(RelativeLayout mInputRl, Context ctx) {
        Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.shake);
        mInputRl.startAnimation(anim);
    }

    /**
     * Clears the stored code and logs out but does not finish; checkCode closes the screen itself
     * after calling this with a null view.
     */
    public void onForgetClick(View v) {
        LogUtil.info(TAG, String.valueOf("onForgetClick:"));
        AccountManager.getInstance().clearLockPassword(getApplicationContext());
        AccountManager.getInstance().logout(this);
    }

    /**
     * Restores both mode counters to 4. It runs after every passing or exhausted check here and
     * from VerifyCodedLockActivity's logout path.
     */
    public static void initTimes() {
        mRetryTimesResetLock = 4;
        mRetryTimesCloseLock = 4;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a MENU event with a nonzero repeat count, meaning a held key, is consumed; every
        // other event, including the first MENU press, goes to the default dispatch.
        if (event.getRepeatCount() == 0 || event.getKeyCode() != KeyEvent.KEYCODE_MENU) {
            return super.dispatchKeyEvent(event);
        }
        //屏蔽menu键
        return true;
    }
}
