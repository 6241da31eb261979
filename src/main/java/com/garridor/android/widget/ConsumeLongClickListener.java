/*
 * Swallows long presses on the numeric field by reporting them as handled, so the default
 * long-press behaviour never starts.
 */
package com.garridor.android.widget;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {

    final NumericEditText editText;

    ConsumeLongClickListener(NumericEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onLongClick(View v) {
        // do nothing to consume the long press
        return true;
    }
}
