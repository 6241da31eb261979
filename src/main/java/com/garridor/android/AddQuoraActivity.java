/*
 * Lets a logged-in user ask a new question and submit it. The check button validates the text,
 * shows a loading dialog and calls LicaiServiceHelper.addQuora with the user's token and uid. An
 * AddQuoraReceiver then dismisses the dialog and reacts to the result code. A user who is not
 * logged in is sent to LoginActivity instead.
 */
package com.garridor.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;

import com.garridor.android.account.AccountManager;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.TabTitleBar;

public class AddQuoraActivity extends BaseActivity implements ITabTitleListener{
    private static final String TAG = AddQuoraActivity.class.getSimpleName();

    private TabTitleBar mTitleBar;
    private EditText mQuoraContent;
    /**
     * Package-visible so that AddQuoraReceiver can dismiss it.
     */
    Dialog mAddDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去除ActionBar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_quora_layout);

        initData();
        initView();
    }

    /**
     * 入口方法
     */
    public static void startActivity(Activity activity){
        activity.startActivity(new Intent(activity, AddQuoraActivity.class));
    }

    private void initData(){

    }

    private void initView(){
        mTitleBar = (TabTitleBar)findViewById(R.id.tab_title_bar);
        mTitleBar.setTabTitleListener(this);
        mTitleBar.setTitle(R.string.add_quora);
        mTitleBar.showLeftBtn();
        mTitleBar.setRightBtn(R.drawable.checkmark);
        mQuoraContent = (EditText)findViewById(R.id.quora_content);
        mAddDialog = LoadingDialog.build(this,
                getString(R.string.add_quora_question_loading));
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRightBtnClick() {
        if(AccountManager.getInstance().isLoggedIn()){
            if(!isValid()){
                return;
            } else{
                mAddDialog.show();
                // Token and uid are read from AccountManager at submit time, after the login check
                // has passed.
                LicaiServiceHelper.addQuora(getApplicationContext(), AccountManager.getInstance().getAccessToken(),
                        AccountManager.getInstance().getUid(),
                        mQuoraContent.getText().toString(),
                        new AddQuoraReceiver(new Handler(), this));
            }
        } else{
            // Nothing is submitted on this tap; LoginActivity is started with request code 1.
            LoginActivity.startActivityForResult(this, 1);
        }
    }

    /**
     * Accepts non-empty text of at most 256 characters. For example, 257 characters shows the
     * over-limit toast and returns false, while empty text shows the question hint as its message.
     */
    private boolean isValid(){
        boolean ret = false;
        String quora = mQuoraContent.getText().toString();
        if(TextUtils.isEmpty(quora)){
            ToastUtil.showToast(R.string.add_quora_question_hint);
        } else if(quora.length() > 256){
            ToastUtil.showToast(R.string.input_over_limit);
        } else{
            ret = true;
        }
        return ret;
    }

    @Override
    public void onTextChange(String text) {
        //nothing
    }
}
