/*
 * Validation rule that accepts a number strictly between 0 and 100,000,000. For example, "12.5"
 * passes, while "0" and "abc" fail.
 */
package com.garridor.android.widget;

import com.garridor.android.R;

public class PositiveAmountRules implements IEditRules {

	@Override
	public boolean isValid(String value) {
		try {
			double val = Double.valueOf(value);
			return (0 < val && val < 1E08);
		} catch (NumberFormatException e) {
		}
		return false;
	}

	@Override
	public int getMaxLength() {
		return R.string.remain_num_inter;
	}
}
