/*
 * Shows a question and one answer passed in as intent extras, using the question as the title as
 * well. The title bar's right button records a "quora_share" analytics event and toggles a
 * SharePopupMenu. That menu is created on first use with an AnswerDetailShareListener bound to
 * this activity. initData creates an AnswerDetailHandler bound to this activity before initView
 * builds the views.
 */
package com.garridor.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.SharePopupMenu;
import com.garridor.android.widget.TabTitleBar;
import com.umeng.analytics.MobclickAgent;

public class AnswerDetailActivity extends BaseActivity implements ITabTitleListener{
    private static final String TAG = AnswerDetailActivity.class.getSimpleName();

    private static final String EXTRA_QUORA = "quora";
    private static final String EXTRA_ANSWER = "answer";

    private static final int SHARE_DATA_PREPARE_FINISH = 2;

    private TabTitleBar mTitleBar;
    TextView mQuora;
    TextView mAnswer;

    AnswerDetailHandler mHandler;

    TecentHelper mTecentHelper;
    Dialog mScreenShotDialog;

    SharePopupMenu mPopupMenu;
    String mQuoraText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去除ActionBar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.answer_detail_layout);

        initData();
        initView();
    }

    /**
     * 入口方法
     */
    public static void startActivity(Activity activity, String quora, String answer){
        activity.startActivity(new Intent(activity, AnswerDetailActivity.class)
            .putExtra(EXTRA_QUORA, quora)
            .putExtra(EXTRA_ANSWER, answer));
    }

    private void initData(){
        mHandler = new AnswerDetailHandler(this);
    }

    private void initView(){
        mScreenShotDialog = LoadingDialog.build(this,
                getString(R.string.share_info_loading));

        // The question text feeds the title, mQuoraText and the formatted quora label.
        final String quora = getIntent().getStringExtra(EXTRA_QUORA);

        mTitleBar = (TabTitleBar)findViewById(R.id.tab_title_bar);
        mTitleBar.setTabTitleListener(this);
        mTitleBar.setTitle(quora);
        mTitleBar.showLeftBtn();
        mTitleBar.setRightBtn(R.drawable.ic_share);

        mAnswer = (TextView)findViewById(R.id.answer);
        mAnswer.setText(getIntent().getStringExtra(EXTRA_ANSWER));
        mQuora = (TextView)findViewById(R.id.quora);
        // Kept unformatted, unlike the label text set below.
        mQuoraText = quora;
        mQuora.setText(String.format(getString(R.string.reply_content_format), quora));
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRightBtnClick() {
        MobclickAgent.onEvent(getApplicationContext(), "quora_share");
        // The menu is built once, lazily, and reused on later taps.
        if (mPopupMenu == null) {
            mPopupMenu = new SharePopupMenu(this, new AnswerDetailShareListener(this));
        }
        // Tapping again while the menu is open closes it instead of reopening it.
        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        } else {
            // Placed at the bottom of the window; the title bar only supplies the window token for
            // the popup.
            mPopupMenu.showAtLocation(mTitleBar, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onTextChange(String text) {
        //nothing
    }
}
