/*
 * A Button that ignores a request to become pressed while its parent view is pressed. A press
 * spreading from a pressed row therefore leaves it unpressed, while a touch on the button itself
 * still presses it.
 */
package com.garridor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * A button inside a list row. It keeps its own pressed state, so pressing the row does not
 * highlight the button too.
 */
public class FixedListButton extends Button {

    public FixedListButton(Context context) {
        super(context);
    }

    public FixedListButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedListButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setPressed(boolean pressed) {
        // The row passes its press on to its children; ignore it while the row is pressed.
        if (pressed && (getParent() instanceof View) && ((View) getParent()).isPressed()) {
            return;
        }
        super.setPressed(pressed);
    }
}
