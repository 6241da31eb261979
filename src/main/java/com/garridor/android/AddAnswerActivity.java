/*
 * Lets a logged-in user write a reply to a question and submit it. The caller passes the question
 * text, its id, and the id and name of the user being replied to as intent extras. initView reads
 * the text extras for display, and onRightBtnClick reads the ids when it submits. Submitting shows
 * a loading dialog and hands the work to LicaiServiceHelper with an AddAnswerReceiver, which
 * dismisses the dialog and reacts to the result code. A user who is not logged in is sent to
 * LoginActivity instead.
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
import android.widget.TextView;

import com.garridor.android.account.AccountManager;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.TabTitleBar;

public class AddAnswerActivity extends BaseActivity implements ITabTitleListener{
    private static final String TAG = AddAnswerActivity.class.getSimpleName();

    /**
     * These intent extra keys are shared by startActivity and the reads in initView and
     * onRightBtnClick, so changing one side without the other leaves values missing.
     */
    private static final String EXTRA_QUORA = "quora";        //问题
    private static final String EXTRA_QID = "qid";            //问题id
    private static final String EXTRA_REPLY_USERNAME = "reply_username";
    private static final String EXTRA_REPLY_UID = "reply_uid";

    private TabTitleBar mTitleBar;
    private EditText mAnswer;
    private TextView mQuora;

    /**
     * Package-visible so that AddAnswerReceiver can dismiss it when a result arrives.
     */
    Dialog mAddDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去除ActionBar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_question_layout);

        initData();
        initView();
    }

    /**
     * 入口方法
     */
    public static void startActivity(Activity activity, String quora, long qid, long replyUid, String replyName){
        activity.startActivity(
                new Intent(activity, AddAnswerActivity.class)
                .putExtra(EXTRA_QUORA, quora)
                .putExtra(EXTRA_QID, qid)
                .putExtra(EXTRA_REPLY_UID, replyUid)
                .putExtra(EXTRA_REPLY_USERNAME, replyName));
    }

    private void initData(){

    }

    private void initView(){
        mTitleBar = (TabTitleBar)findViewById(R.id.tab_title_bar);
        mTitleBar.setTabTitleListener(this);
        mTitleBar.setTitle(R.string.reply_quora);
        mTitleBar.showLeftBtn();
        mTitleBar.setRightBtn(R.drawable.checkmark);

        mAnswer = (EditText)findViewById(R.id.answer);
        String replyName = getIntent().getStringExtra(EXTRA_REPLY_USERNAME);
        // The hint names the target user only when a non-empty name was passed; otherwise the
        // layout's own hint stays.
        if(!(TextUtils.isEmpty(replyName))){
            mAnswer.setHint(String.format(getString(R.string.reply_format), replyName));
        }
        mQuora = (TextView)findViewById(R.id.quora);
        String quora = getIntent().getStringExtra(EXTRA_QUORA);
        mQuora.setText(String.format(getString(R.string.reply_content_format), quora));
        mAddDialog = LoadingDialog.build(this,
                getString(R.string.submitting));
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
                // Missing id extras fall back to 0, and the answer text is sent exactly as typed,
                // without trimming.
                LicaiServiceHelper.addAnswer(getApplicationContext(), AccountManager.getInstance().getAccessToken(),
                        AccountManager.getInstance().getUid(),
                        getIntent().getLongExtra(EXTRA_REPLY_UID, 0),
                        getIntent().getLongExtra(EXTRA_QID, 0),
                        mAnswer.getText().toString(),
                        new AddAnswerReceiver(new Handler(), this));
            }
        } else{
            // Nothing is submitted on this tap; LoginActivity is started with request code 1.
            LoginActivity.startActivityForResult(this, 1);
        }
    }

    /**
     * Returns true only for non-empty text of at most 2500 characters, and each rejection shows
     * its own toast. For example, 2501 characters shows the over-limit message and returns false.
     */
    private boolean isValid(){
        boolean ret = false;
        String answer = mAnswer.getText().toString();
        if(TextUtils.isEmpty(answer)){
            ToastUtil.showToast(R.string.reply_empty);
        } else if(answer.length() > 2500){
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
