/*
 * Only a launcher: it records a bank_finance_filter event with Umeng MobclickAgent and then starts
 * this activity, which adds no behaviour of its own.
 */
package com.garridor.android;

import android.app.Activity;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

public class FilterBankMoneyActivity extends BaseActivity {

	private static final String TAG = "FilterBankMoneyActivity";

	public static void startActivity(Activity activity) {
		
		MobclickAgent.onEvent(activity, "bank_finance_filter");
		activity.startActivity(new Intent(activity, FilterBankMoneyActivity.class));
	}
}
