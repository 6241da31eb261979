/*
 * Handles the neutral button. It calls the caller's neutral listener, when one is set, with the
 * clicked button, then dismisses the dialog. Input and edit rules are never checked here.
 */
package com.garridor.android.widget;

import android.app.Dialog;
import android.view.View;

class NeutralClickListener implements View.OnClickListener {

    final InputDialog owner;
    private final Dialog dialog;
    private final DialogBuilder config;

    NeutralClickListener(InputDialog owner, DialogBuilder config, Dialog dialog) {
        this.owner = owner;
        this.config = config;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (config.neutralListener != null) {
            config.neutralListener.onClick(v);
        }
        dialog.dismiss();
    }
}
