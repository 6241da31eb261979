package com.garridor.android.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Draws the activity's decor view, at its laid-out size, into a new bitmap. The share tasks call it
 * from worker threads under all three names; the drawing itself runs on the UI thread, and the
 * caller waits for it.
 */
public class ScreenshotUtil {

	public static Bitmap captureScreen(final Activity activity) {
		FutureTask<Bitmap> capture = new FutureTask<Bitmap>(new Callable<Bitmap>() {
			@Override
			public Bitmap call() {
				View decorView = activity.getWindow().getDecorView();
				Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
				decorView.draw(new Canvas(bitmap));
				return bitmap;
			}
		});
		activity.runOnUiThread(capture);
		try {
			return capture.get();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static Bitmap takeScreenShot(Activity activity) { return captureScreen(activity); }

	public static Bitmap takeScreenshot(Activity activity) { return captureScreen(activity); }
}
