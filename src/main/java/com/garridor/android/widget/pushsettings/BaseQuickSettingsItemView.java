/*
 * Abstract base for quick-settings rows. Each constructor calls init, so subclasses inflate and
 * bind their views during construction, before their own field initializers run. The Checkable
 * methods and set() do nothing here, and isChecked reports false until a subclass overrides it.
 */
package com.garridor.android.widget.pushsettings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * 快速设置条目
 *
 *  <br/>由图标，标题，描述，勾选框组成
 */
public abstract class BaseQuickSettingsItemView extends FrameLayout
		implements Checkable, Setable {
	@SuppressWarnings("unused")
	private static final String TAG = "BaseQuickSettingsItemView";

	public BaseQuickSettingsItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public BaseQuickSettingsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseQuickSettingsItemView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Runs inside the superclass constructor, so a subclass field with an initializer would be
	 * reset after this assigns it.
	 */
	protected abstract void init(Context context);

	public void set() {
	}
	
	@Override
	public void setChecked(boolean isChecked) {
	}

	@Override
	public boolean isChecked() {
		return false;
	}

	@Override
	public void toggle() {
	}

}
