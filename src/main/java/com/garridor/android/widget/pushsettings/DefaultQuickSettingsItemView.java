/*
 * Abstract row that inflates the second quick-settings layout and binds its icon, checkbox, title
 * and description views, leaving texts and images for subclasses to fill. The checkbox backs the
 * Checkable methods, and set() stores nothing.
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

/**
 * 快速设置条目
 * 
 * <br/>
 * 由图标，标题，描述，勾选框组成
 */
public abstract class DefaultQuickSettingsItemView extends
		BaseQuickSettingsItemView {
	@SuppressWarnings("unused")
	private static final String TAG = "DefaultQuickSettingsItemView";

	protected ImageView mIntroImageView;
	protected CheckBox mCheckBox;
	protected TextView mTitle;
	protected TextView mInfo;
	protected ImageView mEnlageStorageSlogen;

	public DefaultQuickSettingsItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public DefaultQuickSettingsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DefaultQuickSettingsItemView(Context context) {
		super(context);
	}

	/**
	 * The bound fields stay null until this runs, so a subclass override that skips it leaves them
	 * unset.
	 */
	@Override
	protected void init(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.quicksettings_item2_checkbox_image_topinfo, this);

		mIntroImageView = (ImageView) findViewById(R.id.service_intro);
		mCheckBox = (CheckBox) findViewById(R.id.checkimage);
		// Made visible here whatever the layout's default visibility is.
		mCheckBox.setVisibility(View.VISIBLE);
		mTitle = (TextView) findViewById(R.id.radio_title);
		mInfo = (TextView) findViewById(R.id.radio_info);
	}

	@Override
	public void set() {
	}

	@Override
	public void setChecked(boolean isChecked) {
		// Checkable calls go straight to the checkbox, so the row's checked state is the box's
		// state.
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
