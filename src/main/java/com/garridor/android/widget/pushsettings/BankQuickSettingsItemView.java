/*
 * Quick-settings row for the bank push option. init inflates the row layout, sets the bank icon,
 * title and description, pre-checks the box from the stored enable_bank_push flag, and shows the
 * stored bank_name_condition name. The checkbox holds the on/off state. set() writes that state
 * back to the global config, saves in the background, and records an analytics event when the
 * option is switched on. Callers attach listeners for the bank-name view and the checkbox after
 * construction.
 */
package com.garridor.android.widget.pushsettings;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
public class BankQuickSettingsItemView extends BaseQuickSettingsItemView
		implements View.OnClickListener {
	private static final String TAG = BankQuickSettingsItemView.class.getSimpleName();

	/**
	 * These fields have no initializers, so the values that init assigns during the superclass
	 * constructor are not overwritten when this class's field initialization runs.
	 */
	protected ImageView mIntroImageView;
	protected CheckBox mCheckBox;
	protected TextView mTitle;
	protected TextView mInfo;
	protected TextView mSelectBank;

	public BankQuickSettingsItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public BankQuickSettingsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BankQuickSettingsItemView(Context context) {
		super(context);
	}

	private OnClickListener mListener;

	/**
	 * for select bank entry
	 * @param l
	 */
	public void setOnListener(OnClickListener l) {
		// init has already run from the base constructor, so mSelectBank is bound when callers
		// attach the listener here.
		mListener = l;
		mSelectBank.setOnClickListener(mListener);
	}
	
	private CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

	/**
	 * for checkbox
	 * @param checkListener
	 */
	public void setOnCheckListener(CompoundButton.OnCheckedChangeListener checkListener) {
		mCheckedChangeListener = checkListener;
		mCheckBox.setOnCheckedChangeListener(mCheckedChangeListener);
	}

    public void setSelectBank(String name){
        mSelectBank.setText(name);
    }

	@Override
	protected void init(Context context) {
		LayoutInflater
				.from(context)
				.inflate(
						R.layout.quicksettings_item_checkbox_image_topinfo,
						this);
		
		mIntroImageView = (ImageView) findViewById(R.id.service_intro);
		mIntroImageView.setBackgroundResource(R.drawable.quicksettings_optionimage_bank);
		mCheckBox = (CheckBox) findViewById(R.id.checkimage);
		mCheckBox.setVisibility(View.VISIBLE);
		// Only a stored true changes the box; otherwise it keeps the layout's default check state.
		if (GlobalConfig.getBoolean("enable_bank_push",
				false)) {
			mCheckBox.setChecked(true);
		}
		mTitle = (TextView) findViewById(R.id.radio_title);
		mTitle.setText(R.string.enable_bank_push);
		mInfo = (TextView) findViewById(R.id.radio_info);
		mInfo.setText(R.string.bank_push_info);
		mSelectBank = (TextView) findViewById(R.id.select_bank);
        
        // A null or empty stored name leaves the layout's default text in place.
        String name = GlobalConfig.getString("bank_name_condition");
        if (!TextUtils.isEmpty(name)) {
            mSelectBank.setText(name);
        }
	}

	@Override
	public void set() {
		// Nothing is persisted until set() runs, so checking or toggling alone changes only the
		// view.
		GlobalConfig.putBoolean("enable_bank_push", isChecked());
		GlobalConfig.saveInBackground();
		if (isChecked()) {
			// The event is recorded only when the option is enabled, not when it is disabled.
			MobclickAgent.onEvent(getContext(), "open_bank_push");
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

    @Override
    public void onClick(View v) {
    }
}
