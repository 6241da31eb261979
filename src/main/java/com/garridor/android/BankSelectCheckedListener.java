/*
 * Opens BankSelectActivity for a result, with request code 100, when the quick settings toggle is
 * switched on and GlobalConfig holds no bank_name_condition value.
 */
package com.garridor.android;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.garridor.android.util.config.GlobalConfig;

class BankSelectCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final QuickSettingsActivity activity;

    BankSelectCheckedListener(QuickSettingsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching off, or switching on with a bank already stored, does nothing.
        if (isChecked && TextUtils.isEmpty(GlobalConfig.getString("bank_name_condition"))) {
            BankSelectActivity.startActivityForResult(activity, 100);
        }
    }

}
