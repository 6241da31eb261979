/*
 * Clears and hides the dialog's validation tip on every text change, so a rejection message
 * disappears as soon as the field is edited. Programmatic changes count too. The other two
 * callbacks do nothing.
 */
package com.garridor.android.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

class InputWatcher implements TextWatcher {

    final InputDialog owner;
    private final TextView tipTxt;

    InputWatcher(InputDialog owner, TextView tipTxt) {
        this.owner = owner;
        this.tipTxt = tipTxt;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        tipTxt.setText("");
        tipTxt.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }
}
