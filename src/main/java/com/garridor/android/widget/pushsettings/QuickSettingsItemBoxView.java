/*
 * Container that adds quick-settings rows in order, with a freshly inflated divider view placed
 * between neighbours.
 */
package com.garridor.android.widget.pushsettings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garridor.android.R;

import java.util.List;

/**
 * 包装快速设置条目的容器
 *
 *  <br/>
 */
public class QuickSettingsItemBoxView<T extends View> extends LinearLayout {
	@SuppressWarnings("unused")
	private static final String TAG = QuickSettingsItemBoxView.class
			.getSimpleName();

	public QuickSettingsItemBoxView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setItemList(List<T> list) {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			addView(list.get(i));
			// For example, three rows give row, divider, row, divider, row. An empty list adds
			// nothing.
			if (i != size - 1) { // 最后一个分割线不添加
				addView(getDivideView());
			}
		}
	}

	/**
	 * 获得分割线
	 * @return
	 */
	private View getDivideView() {
		// Inflated anew on each call with no parent, so every divider is a separate view and the
		// layout's root layout parameters are not applied.
		return LayoutInflater.from(getContext()).inflate(
				R.layout.quicksettings_item_divide, null);
	}
	
	/**
	 * Lets callers add rows one at a time and choose where dividers go.
	 */
	public void addView(T v, boolean needDivide) {
		this.addView(v);
		if (needDivide) {
			this.addView(getDivideView());
		}
	}

}
