/*
 * Shows a screen with the app's version name and a title bar whose left button closes it. onCreate
 * builds the view and registers the activity as the bar's listener, so the bar's three callbacks
 * come back here, and only the left-button one acts.
 */
package com.garridor.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.garridor.android.util.AppVersionUtil;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.TabTitleBar;

public class AboutActivity extends BaseActivity implements ITabTitleListener{
    private static final String TAG = AboutActivity.class.getSimpleName();

    private TabTitleBar mTitleBar;

    /**
     * The no-title feature is requested before setContentView because the window rejects feature
     * requests once content has been added. The version text is whatever AppVersionUtil returns
     * for the application context.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 去除ActionBar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);

        TextView versionName = (TextView)findViewById(R.id.version_name);
        final String versionPrefix = getString(R.string.version_name);
        versionName.setText(AppVersionUtil.getVersionName(getApplicationContext()));

        mTitleBar = (TabTitleBar)findViewById(R.id.tab_title_bar);
        mTitleBar.setTabTitleListener(this);
        mTitleBar.setTitle(R.string.about_lcm);
        mTitleBar.showLeftBtn();
    }

    public static void startActivity(Activity activity){
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRightBtnClick() {
        //nothing
    }

    @Override
    public void onTextChange(String text) {
        //nothing
    }
}
