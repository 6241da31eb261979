/*
 * Builds a settings screen from three row views placed in a box layout, lets the bank row open a
 * bank picker whose answer is saved to GlobalConfig, and leaves through the history button with
 * RESULT_OK. The picked bank name travels under one extra key: buildBankIntent writes it and
 * onActivityResult reads it, then stores it as bank_name_condition and shows it on the bank row.
 * processUserGuideResult reads a per-type enable flag from the same config and calls enablePush
 * for each flag that is set, passing that saved bank name only for the bank type.
 */
package com.garridor.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.garridor.android.api.service.PanicServiceHelper;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.config.GlobalConfig;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.TabTitleBar;
import com.garridor.android.widget.pushsettings.BankQuickSettingsItemView;
import com.garridor.android.widget.pushsettings.BaseQuickSettingsItemView;
import com.garridor.android.widget.pushsettings.IFinanceQuickSettingsItemView;
import com.garridor.android.widget.pushsettings.P2PLoanQuickSettingsItemView;
import com.garridor.android.widget.pushsettings.QuickSettingsItemBoxView;

import java.util.ArrayList;
import java.util.List;

public class QuickSettingsActivity extends BaseActivity implements
		View.OnClickListener, ITabTitleListener {
	private static final String TAG = "QuickSettingsActivity";
	private static final String EXTRA_BANK_NAME = "bank_name";
	/**
	 * Initial capacity for itemList, matching the three rows that bindItemView adds.
	 */
	private static final int ITEM_COUNT = 3;

	private TabTitleBar mTitleBar;
	private QuickSettingsItemBoxView<BaseQuickSettingsItemView> mSettingLayout;
	/**
	 * Passed by move2TOP so the caller can tell this screen's result apart; it differs from
	 * REQUEST_CODE, which is used for the bank picker.
	 */
	public static final int QUICK_SETTINGS_REQUEST_CODE = 1111;
	private BankQuickSettingsItemView mBankQuickSettingsItemView;

	List<BaseQuickSettingsItemView> itemList;

	public static void startActivity(Activity context) {
		Intent intent = new Intent(context, QuickSettingsActivity.class);
		context.startActivity(intent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// setContentView; Android throws otherwise.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_settings_layout);
		initView();
	}

	protected void initView() {
		mTitleBar = (TabTitleBar) findViewById(R.id.tab_title_bar);
		mTitleBar.setTitle(R.string.quick_settings);
		mTitleBar.showLeftBtn();
		mTitleBar.setTabTitleListener(this);
		findViewById(R.id.historybtn).setOnClickListener(this);

		mSettingLayout = (QuickSettingsItemBoxView<BaseQuickSettingsItemView>) findViewById(R.id.setting_root);
		// The list must exist before bindItemView fills it and hands it to the box view.
		itemList = new ArrayList<BaseQuickSettingsItemView>(ITEM_COUNT);
		bindItemView();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.info(TAG, "onResume taskId = " + getTaskId());
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.info(TAG, "onStop taskId = " + getTaskId());
	}

	/**
	 * Row order follows add order: IFinance, P2P loan, then bank. Only the bank row gets click and
	 * check listeners, because its select_bank view opens the bank picker.
	 */
	private void bindItemView() {
		BaseQuickSettingsItemView view;
		view = new IFinanceQuickSettingsItemView(this);
		itemList.add(view);
		view = new P2PLoanQuickSettingsItemView(this);
		itemList.add(view);

		view = new BankQuickSettingsItemView(this);
		mBankQuickSettingsItemView = (BankQuickSettingsItemView) view;

		mBankQuickSettingsItemView.setOnListener(this);
		mBankQuickSettingsItemView
				.setOnCheckListener(new BankSelectCheckedListener(this));
		itemList.add(view);

		mSettingLayout.setItemList(itemList);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so the screen is left only through the history button, which
		// returns RESULT_OK, or the left title button, which finishes without setting a result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}

	private void back() {
		// QuickSettingsItemsRunnable runs on its own minimum-priority thread and is not waited on,
		// so the activity finishes at once while it runs.
		Thread thread = new Thread(new QuickSettingsItemsRunnable(this));
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();

		// The result is set before finish so that it reaches the activity that launched this one
		// through move2TOP.
		this.setResult(RESULT_OK);
		finish();
		overridePendingTransition(R.anim.slide_push_left_in,
				R.anim.slide_push_left_out);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.historybtn: {
			back();
			break;
		}
		case R.id.select_bank: {
			// The picker's answer returns to onActivityResult, which matches this same
			// REQUEST_CODE of 100.
			BankSelectActivity.startActivityForResult(this, REQUEST_CODE);
			break;
		}

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.info(TAG, "onDestroy taskId = " + getTaskId());
	}

	/**
	 * Unlike startActivity, this launches for a result with code 1111, so the caller receives the
	 * RESULT_OK set in back().
	 */
	public static void move2TOP(Activity activity) {
		Intent intent = new Intent(activity, QuickSettingsActivity.class);

		activity.startActivityForResult(intent, QUICK_SETTINGS_REQUEST_CODE);
		LogUtil.info(TAG, "move2TOP");
	}

	@Override
	public void onTextChange(String text) {

	}

	@Override
	public void onLeftBtnClick() {
		// Finishes without setResult, so a caller that used move2TOP gets RESULT_CANCELED here,
		// unlike the history button path.
		finish();
	}

	@Override
	public void onRightBtnClick() {

	}

	public static boolean canQuickSettingsActivityShow() {

		// Always returns true.
		return true;
	}

	// bank index
	public static final int PUSH_BANK_TYPE = 0;
	// p2p index
	public static final int PUSH_P2PLOAN_TYPE = 1;
	// ifinance index
	public static final int PUSH_IFINANCE_TYPE = 2;
	public static final int REQUEST_CODE = 100;

	/**
	 * Nothing happens when push_uid is empty. Each flag defaults to false, so a missing key
	 * enables nothing, and the types are enabled in the order ifinance, P2P loan, bank.
	 */
	final void processUserGuideResult() {
		boolean enable;

		final String uid = GlobalConfig.getString("push_uid");
		if (!TextUtils.isEmpty(uid)) {

			enable = GlobalConfig.getBoolean("enable_ifinance_push", false);
			if (enable)
				PanicServiceHelper.enablePush(getApplicationContext(),
						PUSH_IFINANCE_TYPE, uid, null, 0, null);
			enable = GlobalConfig.getBoolean("enable_p2p_push", false);
			if (enable)
				PanicServiceHelper.enablePush(getApplicationContext(),
						PUSH_P2PLOAN_TYPE, uid, null, 0, null);

			// Only the bank type passes a condition, which is the bank name that onActivityResult
			// stored under bank_name_condition.
			enable = GlobalConfig.getBoolean("enable_bank_push", false);
			if (enable)
				PanicServiceHelper.enablePush(getApplicationContext(),
						PUSH_BANK_TYPE, uid, GlobalConfig
								.getString("bank_name_condition"),
						0, null);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK answer from the bank picker is handled. The name is saved to config
		// before the row is updated, so processUserGuideResult later reads the same value.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			final String dataStr = data.getStringExtra(EXTRA_BANK_NAME);
			GlobalConfig.putString("bank_name_condition", dataStr);
			GlobalConfig.save();
			mBankQuickSettingsItemView.setSelectBank(dataStr);
		}
	}

	/**
	 * Packs a bank name under the same extra key that onActivityResult reads back.
	 */
	public static Intent buildBankIntent(String bankName) {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_BANK_NAME, bankName);
		return intent;

	}
}
