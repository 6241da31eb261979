/*
 * Lets a logged-in user submit a bid entry made of content text and a platform name, reusing the
 * journal-editing layout with its own hints. The check button validates both fields, shows a
 * loading dialog and passes the text to PanicServiceHelper.addBid with an AddBidReceiver. That
 * receiver later dismisses the dialog and closes the screen on success. A user who is not logged
 * in is sent to LoginActivity instead.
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
import com.garridor.android.api.service.PanicServiceHelper;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.TabTitleBar;

public class AddBidActivity extends BaseActivity implements ITabTitleListener{
    private static final String TAG = AddBidActivity.class.getSimpleName();

    private TabTitleBar mTitleBar;
    private EditText mContent;
    private EditText mPlatform;
    /**
     * Package-visible so that AddBidReceiver can dismiss it.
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
        activity.startActivity(new Intent(activity, AddBidActivity.class));
    }

    private void initData(){

    }

    private void initView(){
        mTitleBar = (TabTitleBar)findViewById(R.id.tab_title_bar);
        mTitleBar.setTabTitleListener(this);
        mTitleBar.setTitle(R.string.add_bid);
        mTitleBar.showLeftBtn();
        mTitleBar.setRightBtn(R.drawable.checkmark);

        // The layout's journal_content and journal_title fields are relabelled here as the content
        // and platform inputs.
        mContent = (EditText)findViewById(R.id.journal_content);
        mContent.setHint(R.string.add_bid_hint);
        mPlatform = (EditText)findViewById(R.id.journal_title);
        mPlatform.setHint(R.string.add_bid_platform);
        mAddDialog = LoadingDialog.build(this,
                getString(R.string.add_bid_loading));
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
                // Unlike the other add screens, this call passes no access token or uid.
                PanicServiceHelper.addBid(getApplicationContext(), mContent.getText().toString(), mPlatform.getText().toString(), new AddBidReceiver(new Handler(), this));
            }
        } else{
            LoginActivity.startActivityForResult(this, 1);
        }
    }

    /**
     * Content must be non-empty and at most 144 characters; the platform may be empty but not
     * longer than 40. For example, 144 characters of content with a 41-character platform fails on
     * the platform check.
     */
    private boolean isValid(){
        boolean ret = false;
        String content = mContent.getText().toString();
        final String platform = mPlatform.getText().toString();
        if(TextUtils.isEmpty(content)){
            ToastUtil.showToast(R.string.empty_bid);
        } else if(content.length() > 144){
            ToastUtil.showToast(R.string.input_over_limit);
        } else if((null != platform) && (platform.length() > 40)){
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
