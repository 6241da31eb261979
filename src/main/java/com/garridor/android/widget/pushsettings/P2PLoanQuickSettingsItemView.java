/*
 * Quick-settings row for the P2P loan push option. It inflates the same push-item layout as the
 * ifinance row, with the P2P loan icon and texts, and pre-checks the box from the stored
 * enable_p2p_push flag. The checkbox holds the live state. set() writes it to the global config
 * under that key, saves in the background, and records an analytics event when enabled.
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
public class P2PLoanQuickSettingsItemView extends BaseQuickSettingsItemView {
	@SuppressWarnings("unused")
	private static final String TAG = P2PLoanQuickSettingsItemView.class.getSimpleName();

	/**
	 * No initializers here, so the views bound by init inside the base constructor are not reset
	 * afterwards.
	 */
	protected ImageView mIntroImageView;
	protected CheckBox mCheckBox;
	protected TextView mTitle;
	protected TextView mInfo;

	public P2PLoanQuickSettingsItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public P2PLoanQuickSettingsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public P2PLoanQuickSettingsItemView(Context context) {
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
		mIntroImageView.setBackgroundResource(R.drawable.quicksettings_optionimage_p2ploan);
		mCheckBox = (CheckBox) findViewById(R.id.checkimage);
		mCheckBox.setVisibility(View.VISIBLE);
		// Only a stored true checks the box; a false or absent flag keeps the layout default.
		if (GlobalConfig.getBoolean("enable_p2p_push",
				false)) {
			mCheckBox.setChecked(true);
		}
		mTitle = (TextView) findViewById(R.id.radio_title);
		mTitle.setText(R.string.enable_p2ploan_push);
		mInfo = (TextView) findViewById(R.id.radio_info);
		mInfo.setText(R.string.p2ploan_push_info);
	}

	@Override
	public void set() {
		// The same key is read in init, so the saved choice reappears the next time the row is
		// built.
		GlobalConfig.putBoolean("enable_p2p_push", isChecked());
		GlobalConfig.saveInBackground();
		if (isChecked()) {
			// The event fires only for enabling; disabling is saved but not recorded.
			MobclickAgent.onEvent(getContext(), "open_p2ploan_push");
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
