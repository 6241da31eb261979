/*
 * Lets a logged-in user write a journal entry with a title and body and submit it. An optional
 * record id extra selects the call. Without it, or with 0, the entry goes to
 * LicaiServiceHelper.addJournal; otherwise it goes to addRecMoneyJournal with that id attached.
 * Either way a loading dialog is shown, and an AddJournalReceiver dismisses it and reacts to the
 * result. A user who is not logged in is sent to LoginActivity instead.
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

public class AddJournalActivity extends BaseActivity implements ITabTitleListener{
    private static final String TAG = "AddJournalFragment";

    /**
     * Optional extra, read in initView, where its absence becomes 0.
     */
    private static final String EXTRA_REC_ID = "rec_id";

    private TabTitleBar mTitleBar;
    private EditText mSummary;
    private EditText mTitle;

    /**
     * 0 means no linked record; any other value is sent along with the journal.
     */
    private long mRecId;

    /**
     * Package-visible so that AddJournalReceiver can dismiss it.
     */
    Dialog mAddDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去除ActionBar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_journal_layout);

        initData();
        initView();
    }

    /**
     * 入口方法
     */
    public static void startActivity(Activity activity){
        activity.startActivity(new Intent(activity, AddJournalActivity.class));
    }

    /**
     * Attaches a record id so that submitting uses addRecMoneyJournal; passing 0 behaves like the
     * no-argument overload.
     */
    public static void startActivity(Activity activity, long recId){
        activity.startActivity(new Intent(activity, AddJournalActivity.class).putExtra(EXTRA_REC_ID, recId));
    }

    private void initData(){

    }

    private void initView(){
        mTitleBar = (TabTitleBar)findViewById(R.id.tab_title_bar);
        mTitleBar.setTabTitleListener(this);
        mTitleBar.setTitle(R.string.add_journal);
        mTitleBar.showLeftBtn();
        mTitleBar.setRightBtn(R.drawable.checkmark);

        mRecId = getIntent().getLongExtra(EXTRA_REC_ID, 0);
        mTitle = (EditText)findViewById(R.id.journal_title);
        mSummary = (EditText)findViewById(R.id.journal_content);
        mAddDialog = LoadingDialog.build(this,
                getString(R.string.add_journal_loading));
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
                // Both branches pass the same fixed value 8 ahead of the title and body.
                if(mRecId == 0){
                    LicaiServiceHelper.addJournal(getApplicationContext(), AccountManager.getInstance().getAccessToken(), 8,
                        mTitle.getText().toString(), mSummary.getText().toString(),
                        new AddJournalReceiver(new Handler(), this));
                } else{
                    LicaiServiceHelper.addRecMoneyJournal(getApplicationContext(), AccountManager.getInstance().getAccessToken(), 8,
                        mTitle.getText().toString(), mSummary.getText().toString(), mRecId,
                        new AddJournalReceiver(new Handler(), this));
                }
            }
        } else{
            LoginActivity.startActivityForResult(this, 1);
        }
    }

    /**
     * The title must be non-empty and at most 2500 characters; the body may be empty but not
     * longer than 5000. For example, a 3000-character body with a short title fails on the body
     * check.
     */
    private boolean isValid(){
        boolean ret = false;
        String title = mTitle.getText().toString();
        String summary = mSummary.getText().toString();
        if(TextUtils.isEmpty(title)){
            ToastUtil.showToast(R.string.reply_empty);
        } else if(title.length() > 2500){
            ToastUtil.showToast(R.string.input_over_limit);
        } else if((null != summary) && (summary.length() > 5000)){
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
