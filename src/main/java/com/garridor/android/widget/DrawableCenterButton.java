/*
 * A Button that draws a bitmap icon next to its text, centres the icon and the text together, and
 * stays unpressed while its parent view is pressed.
 */
package com.garridor.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * 
 * 为文字居中的按钮实现图标
 *
 */
public class DrawableCenterButton extends Button {

    private static final String TAG = "DrawableCenterButton";

    private TextPaint mPaint;
    private Bitmap mBitmap;

    public DrawableCenterButton(Context context) {
        super(context);
        mPaint = getPaint();
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = getPaint();
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = getPaint();
    }

    @Override
    public void setPressed(boolean pressed) {

        // A press is ignored while the parent is pressed, so a tap on the parent does not also
        // highlight this button; a release always passes through.
        if (pressed && (getParent() instanceof View) && ((View) getParent()).isPressed()) {
            return;
        }
        super.setPressed(pressed);
    }
    
    /**
     * 设置图片
     * @param id  图片资源Id
     */
    public void setDrawable(int id) {
        // Only stores the bitmap; nothing here calls invalidate, so the icon appears on the next
        // redraw.
        mBitmap = BitmapFactory.decodeResource(getResources(), id);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        double textWidth = mPaint.measureText(getText().toString());
        if (mBitmap != null) {
            // The icon and the text are treated as one block centred in the view: a width of 300,
            // an icon of 40 and text of 100 give left = (300 - 40 - 100) / 2 = 80.
            int left = (int) ((getMeasuredWidth() - mBitmap.getWidth() - textWidth) / 2);
            int top = (getMeasuredHeight() - mBitmap.getHeight()) / 2;
            canvas.drawBitmap(mBitmap, left, top, null);
        }
        if (mBitmap != null) {
            // The text drawn by super is shifted right by half the icon width so it follows the icon.
            canvas.translate(mBitmap.getWidth() / 2f,0);
        }
        super.onDraw(canvas);
    }

}
