/*
 * Keeps one shared Toast and reuses it for every message, changing its text rather than creating a
 * new toast, so a new message replaces the one on screen. The first call creates the Toast from
 * the context it gets; later calls reuse that Toast whatever context they pass.
 */
package com.garridor.android.util;

import android.content.Context;
import android.widget.Toast;

import com.garridor.android.GarridorApp;

public class ToastUtil {
	/**
	 * Created on first use, then kept in this static field for the rest of the process.
	 */
	private static Toast currentToast;

	private static void updateToastText(Context context, String text) {
		if (currentToast == null && context != null) {
			currentToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		}
		// The first call must pass a non-null context, since before that no Toast exists to
		// update.
		currentToast.setText(text);
	}

	public static void showToast(int resId) {
		Context context = GarridorApp.getContext();
		String text = context.getString(resId);
		updateToastText(context, text);
		currentToast.show();
	}
	
	public static void showToastWithContext(int resId,Context context) {
		String text = context.getString(resId);
		updateToastText(context, text);
		currentToast.show();
	}
	
	public static void showLongToast(Context context,int resId) {
		String text = context.getString(resId);
		updateToastText(context, text);
		currentToast.setDuration(Toast.LENGTH_LONG);
		currentToast.show();
	}
	
}
