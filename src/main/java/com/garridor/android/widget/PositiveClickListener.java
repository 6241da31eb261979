/*
 * Handles the confirm button. It dismisses the dialog unless editing is on, edit rules are set and
 * they reject the current text. On rejection the field is cleared and the tip view shows the
 * rules' getMaxLength value.
 */
package com.garridor.android.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class PositiveClickListener implements View.OnClickListener {

    final InputDialog owner;
    private final DialogBuilder config;
    private final TextView tipTxt;
    private final Dialog dialog;

    PositiveClickListener(InputDialog owner, DialogBuilder config, TextView tipTxt, Dialog dialog) {
        this.owner = owner;
        this.config = config;
        this.tipTxt = tipTxt;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The caller's listener runs before validation, even when the text is then rejected, so it
        // sees the text before it is cleared.
        if (config.positiveListener != null) {
            config.positiveListener.onClick(v);
        }
        if (!(config.editable && config.editRules != null
                && !config.editRules.isValid(owner.input.getText().toString()))) {
            dialog.dismiss();
        } else {
            // The field is cleared before the tip is set. setText fires InputWatcher, which would
            // otherwise hide the new tip immediately.
            owner.input.setText("");
            tipTxt.setText(config.editRules.getMaxLength());
            tipTxt.setVisibility(View.VISIBLE);
        }
    }
}
