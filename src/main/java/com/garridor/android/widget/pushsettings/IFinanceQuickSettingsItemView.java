/*
 * Quick-settings row for the ifinance push option. init inflates the shared push-item layout, sets
 * the ifinance icon, title and description, and pre-checks the box when the stored
 * enable_ifinance_push flag is true. The checkbox alone carries the state. set() copies it into
 * the global config, starts a background save, and records an analytics event only when the option
 * is on.
 */
package com.garridor.android.widget.pushsettings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.util.config.GlobalConfig;
import com.umeng.analytics.MobclickAgent;

/**
 * 快速设置条目
 *
 *  <br/>由图标，标题，描述，勾选框组成
 */
public class IFinanceQuickSettingsItemView extends BaseQuickSettingsItemView {
	@SuppressWarnings("unused")
	private static final String TAG = "IFinanceQuickSettingsItemView";

	/**
	 * These fields have no initializers, so the values assigned by init during the base
	 * constructor survive this class's field initialization.
	 */
	protected ImageView mIntroImageView;
	protected CheckBox mCheckBox;
	protected TextView mTitle;
	protected TextView mInfo;

	public IFinanceQuickSettingsItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public IFinanceQuickSettingsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IFinanceQuickSettingsItemView(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		LayoutInflater
				.from(context)
				.inflate(
						R.layout.quicksettings_push_item,
						this);
		mIntroImageView = (ImageView) findViewById(R.id.service_intro);
		mIntroImageView.setBackgroundResource(R.drawable.quicksettings_optionimage_ifinance);
		mCheckBox = (CheckBox) findViewById(R.id.checkimage);
		mCheckBox.setVisibility(View.VISIBLE);
		// A missing flag counts as false, which leaves the box in the layout's default state.
		if (GlobalConfig.getBoolean("enable_ifinance_push",
				false)) {
			mCheckBox.setChecked(true);
		}
		mTitle = (TextView) findViewById(R.id.radio_title);
		mTitle.setText(R.string.enable_ifinance_push);
		mInfo = (TextView) findViewById(R.id.radio_info);
		mInfo.setText(R.string.ifinance_push_info);
	}

	@Override
	public void set() {
		// Toggling only changes the view; the stored flag follows only when set() is called.
		GlobalConfig.putBoolean("enable_ifinance_push", isChecked());
		GlobalConfig.saveInBackground();
		if (isChecked()) {
			// Switching the option off records no event.
			MobclickAgent.onEvent(getContext(), "open_ifinance_push");
		}
	}

	@Override
	public void setChecked(boolean isChecked) {
		mCheckBox.setChecked(isChecked);
	}

	@Override
	public boolean isChecked() {
		return mCheckBox.isChecked();
	}

	@Override
	public void toggle() {
		mCheckBox.toggle();
	}
}
