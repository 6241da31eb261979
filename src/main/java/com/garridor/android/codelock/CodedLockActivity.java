package com.garridor.android.codelock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.garridor.android.R;
import com.garridor.android.account.AccountManager;
import com.garridor.android.widget.TabTitleBar;

public class CodedLockActivity extends FragmentActivity {
    private final String TAG = "CodedLockActivity";
    private TabTitleBar mTitleManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.codedlock_activity);
    }

    protected void initView(Context context) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onCodedLockSwitchClick(View v) {
        // Both entries open the same manager screen. Only the SET_CODEDLOCK_TYPE extra differs,
        // and that screen reads it in onCreate to choose its mode: the switch sets a code when
        // there is none and turns it off otherwise.
        startActivity(new Intent(this, CodedLockManagerkActivity.class).putExtra(
                CodedLockManagerkActivity.SET_CODEDLOCK_TYPE, AccountManager.getInstance().hasLockPassword()
                        ? CodedLockManagerkActivity.CODEDLOCK_MANAGER_TYPE_CLOSE
                        : CodedLockManagerkActivity.CODEDLOCK_MANAGER_TYPE_INIT));
    }

    public void onCodedLockResetClicked(View v) {
        startActivity(new Intent(this, CodedLockManagerkActivity.class).putExtra(
                CodedLockManagerkActivity.SET_CODEDLOCK_TYPE,
                CodedLockManagerkActivity.CODEDLOCK_MANAGER_TYPE_RESET));
    }
}
