/*
 * Click handler for one popup menu entry: it passes the entry's id to the menu's listener, if one
 * is set, and dismisses the menu in either case.
 */
package com.garridor.android.widget;

import android.view.View;

class PopupMenuItemClickListener implements View.OnClickListener {
	private final PopupMenuItem item;
	final PopupMenu menu;
	
	PopupMenuItemClickListener(PopupMenu view, PopupMenuItem item) {
		this.menu = view;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (menu.itemClickListener != null) {
			menu.itemClickListener.onMenuItemClick(item.id);
		}
		menu.dismiss();
	}
}
