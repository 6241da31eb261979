/*
 * Draws a string as centred, wrapped, anti-aliased 16px text on a fixed 400x800 ARGB_4444 bitmap
 * using StaticLayout, and returns that bitmap; any text that runs past the bitmap's edges is cut
 * off.
 */
package com.garridor.android.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextBitmapUtil {
	public static Bitmap createTextBitmap(String text) {
		// 需要自行控制大小和位置
		Bitmap bitmap = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(bitmap, 0, 0, null);
		// 初始化画笔
		TextPaint tp = new TextPaint();
		tp.setAntiAlias(true);
		tp.setTextSize(16);
		// 构造一个StaticLayout用于文字的绘制
		StaticLayout layout = new StaticLayout(text, tp, bitmap.getWidth() - 8, Layout.Alignment.ALIGN_CENTER, 1, 0.0f,
				false);
		// 坐标转换
		canvas.translate(6, 40);
		// After translate(6, 40), the layout starts 6px from the left and 40px down, and its lines
		// wrap at 392px (400 - 8).
		layout.draw(canvas);

		return bitmap;
	}
}
