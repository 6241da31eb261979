/*
 * Creates a Dialog in DialogTheme from the loading_dialog layout and puts the message into its
 * loading_text view.
 */
package com.garridor.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.garridor.android.R;

/**
 * A small dialog that shows a progress indicator and a message while work runs. build() only
 * creates it; callers show and dismiss it.
 */
public class LoadingDialog {

    public static Dialog build(Context context, String message) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(R.layout.loading_dialog);
        // The layout must contain loading_text; otherwise findViewById returns null and setText
        // throws.
        TextView text = (TextView) dialog.findViewById(R.id.loading_text);
        text.setText(message);
        // Like InputDialog, an outside touch does not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
