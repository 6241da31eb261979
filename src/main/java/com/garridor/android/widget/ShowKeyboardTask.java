/*
 * Runs on the Timer's thread once the delay set by InputDialog has passed. It asks the input
 * method service to show the soft keyboard for the dialog's text field, passing 0, which means no
 * extra flags.
 */
package com.garridor.android.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

    final InputDialog owner;

    ShowKeyboardTask(InputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) owner.input.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(owner.input, 0);
    }
}
