/*
 * Handles the negative button. It runs the caller's negative listener, if one is set, with the
 * clicked button. It then always dismisses the dialog, so the callback cannot keep the dialog
 * open.
 */
package com.garridor.android.widget;

import android.app.Dialog;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {

    final InputDialog owner;
    private final DialogBuilder config;
    private final Dialog dialog;

    NegativeClickListener(InputDialog owner, DialogBuilder config, Dialog dialog) {
        this.owner = owner;
        this.config = config;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (config.negativeListener != null) {
            config.negativeListener.onClick(v);
        }
        dialog.dismiss();
    }
}
