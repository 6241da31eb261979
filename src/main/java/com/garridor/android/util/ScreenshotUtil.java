/*
 * Renders the window's whole decor view into an ARGB_8888 bitmap that the caller then owns;
 * takeScreenShot and takeScreenshot only forward to captureScreen.
 */
package com.garridor.android.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws the activity's decor view, at its laid-out size, into a new bitmap. The share tasks call it
 * from worker threads under all three names.
 */
public class ScreenshotUtil {

	public static Bitmap captureScreen(Activity activity) {
		View decorView = activity.getWindow().getDecorView();
		// A decor view that has not been laid out has width or height 0, and createBitmap throws
		// IllegalArgumentException for a zero size.
		Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
		decorView.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static Bitmap takeScreenShot(Activity activity) { return captureScreen(activity); }

	public static Bitmap takeScreenshot(Activity activity) { return captureScreen(activity); }
}
