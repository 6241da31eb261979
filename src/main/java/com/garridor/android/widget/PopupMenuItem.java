/*
 * Data holder for one popup menu entry: the owning menu, an id reported on click, display text,
 * and an optional icon that the three-argument constructor leaves null.
 */
package com.garridor.android.widget;

import android.graphics.drawable.Drawable;

public class PopupMenuItem {
	final PopupMenu menu;
	/**
	 * 条目的id
	 */
	public int id;
	/**
	 * 条目的名称
	 */
	public String text;
	/**
	 * 条目的图标
	 */
	public Drawable icon;

	public PopupMenuItem(PopupMenu menu, int key, String txt) {
		this(menu, key, txt, null);
	}

	public PopupMenuItem(PopupMenu menu, int key, String txt, Drawable iconDrawable) {
		this.menu = menu;
		this.id = key;
		this.text = txt;
		this.icon = iconDrawable;
	}
}
