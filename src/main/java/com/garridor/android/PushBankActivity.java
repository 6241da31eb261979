/*
 * Hosts a BankFinanceFragment for one bank whose name arrives as an intent extra. The title is
 * that name followed by a fixed suffix string. startActivity launches the screen directly, while
 * buildIntent only builds the intent for a caller to start later; both store the name under the
 * same key. The left title button closes the screen, and the title bar is exposed through
 * ITabActivity.
 */
package com.garridor.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Window;

import com.garridor.android.fragment.BankFinanceFragment;
import com.garridor.android.listener.ITabActivity;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.TabTitleBar;

public class PushBankActivity extends BaseActivity implements ITabActivity,
		ITabTitleListener {
	@SuppressWarnings("unused")
	private static final String TAG = "PushBankActivity";
	private static final String EXTRA_BANK_NAME = "com.garridor.android.EXTRA_BANK_NAME";
	private String mBankName;

	private TabTitleBar mTitleBar;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_finance);
		initView();
	}

	public static void startActivity(final Activity activity,
			final String bankName) {
		final Intent intent = new Intent(activity, PushBankActivity.class);
		intent.putExtra(EXTRA_BANK_NAME, bankName);
		activity.startActivity(intent);
	}

	public static Intent buildIntent(final Context context, final String bankName) {
		final Intent intent = new Intent(context, PushBankActivity.class);
		intent.putExtra(EXTRA_BANK_NAME, bankName);
		return intent;
	}

	private void initView() {
		// A missing extra gives null, which Java string concatenation turns into the text "null"
		// before the suffix.
		this.mBankName = getIntent().getStringExtra(EXTRA_BANK_NAME);
		this.mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
		this.mTitleBar.setTitle(this.mBankName
				+ getString(R.string.activity_tab_bank_finance));
		this.mTitleBar.showLeftBtn();
		this.mTitleBar.setTabTitleListener(this);
		final FragmentManager fm = getSupportFragmentManager();
		final BankFinanceFragment fragment = BankFinanceFragment
				.getInstance(this.mBankName);
		// If getInstance returns null, nothing is shown below the title bar.
		if (null != fragment) {
			fm.beginTransaction().add(R.id.rootview, fragment).commit();
		}
	}

	@Override
	public TabTitleBar getTitleBar() {
		return this.mTitleBar;
	}

	@Override
	public void onLeftBtnClick() {
		finish();
	}

	@Override
	public void onRightBtnClick() {

	}

	@Override
	public void onTextChange(final String newText) {

	}
}
