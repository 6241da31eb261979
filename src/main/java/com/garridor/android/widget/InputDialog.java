/*
 * Builds a custom dialog from a DialogBuilder's settings and shows it at once: three buttons, a
 * message, a tip line and an optional text field. Button clicks go to the positive, neutral and
 * negative listener classes, which call the caller's listener. The neutral and negative listeners
 * always dismiss. The positive listener keeps the dialog open when edit rules reject the text. In
 * editable mode, InputWatcher clears the validation tip whenever the text changes, and
 * ShowKeyboardTask requests the soft keyboard shortly after showing. getInputText lets the caller
 * read the typed text.
 */
package com.garridor.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garridor.android.R;

import java.util.Timer;

public class InputDialog {

    private Button neutralBtn;
    /**
     * Package-visible so the positive listener and the keyboard task can read, clear and focus the
     * field.
     */
    EditText input;

    InputDialog(DialogBuilder config) {
        final Dialog dialog = new Dialog(config.activity, R.style.DialogTheme);
        LayoutInflater inflater = (LayoutInflater) config.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog.setContentView(inflater.inflate(R.layout.common_dialog, null));

        final Button positiveBtn = (Button) dialog.findViewById(R.id.positiveButton);
        // Callers' listeners test the clicked button for dialog_button_ok / dialog_button_other.
        positiveBtn.setId(R.id.dialog_button_ok);
        // An empty label keeps the text defined in the layout.
        if (!TextUtils.isEmpty(config.positiveText)) {
            positiveBtn.setText(config.positiveText);
        }
        if (!config.positiveVisible) {
            positiveBtn.setVisibility(View.GONE);
        }

        neutralBtn = (Button) dialog.findViewById(R.id.neutralButton);
        neutralBtn.setId(R.id.dialog_button_other);
        if (!TextUtils.isEmpty(config.neutralText)) {
            neutralBtn.setText(config.neutralText);
        }
        if (!config.neutralVisible) {
            neutralBtn.setVisibility(View.GONE);

            // Hiding the neutral button also hides its vertical splitter, so no divider is left
            // beside a missing button.
            ImageView splitterV = (ImageView) dialog.findViewById(R.id.spliter_v);
            splitterV.setVisibility(View.GONE);
        }
        neutralBtn.setOnClickListener(new NeutralClickListener(this, config, dialog));

        // tipTxt is the validation message view, separate from tip_line. The positive listener
        // fills it and InputWatcher clears it.
        final TextView tipTxt = (TextView) dialog.findViewById(R.id.tip_txt);
        positiveBtn.setOnClickListener(new PositiveClickListener(this, config, tipTxt, dialog));

        Button negativeBtn = (Button) dialog.findViewById(R.id.negativeButton);
        if (!TextUtils.isEmpty(config.negativeText)) {
            negativeBtn.setText(config.negativeText);
        }
        if (!config.negativeVisible) {
            negativeBtn.setVisibility(View.GONE);
        }

        negativeBtn.setOnClickListener(new NegativeClickListener(this, config, dialog));

        TextView messageTxt = (TextView) dialog.findViewById(R.id.message);
        // A null or empty message hides the message view entirely.
        if (TextUtils.isEmpty(config.message)) {
            View msgContainer = dialog.findViewById(R.id.message);
            msgContainer.setVisibility(View.GONE);
        } else {
            messageTxt.setText(config.message);
        }

        TextView tipLine = (TextView) dialog.findViewById(R.id.tip_line);
        // The tip line appears only when tipVisible is set and there is tip text to show.
        if (!config.tipVisible || TextUtils.isEmpty(config.tipText)) {
            tipLine.setVisibility(View.GONE);
        } else {
            tipLine.setText(config.tipText);
            tipLine.setVisibility(View.VISIBLE);
        }

        input = (EditText) dialog.findViewById(R.id.edit_input);
        if (config.editable) {
            input.setVisibility(View.VISIBLE);
            // The request runs 200 ms later on a timer thread, after show() below has already been
            // called.
            scheduleShowKeyboard();
            input.addTextChangedListener(new InputWatcher(this, tipTxt));
            if (!TextUtils.isEmpty(config.editHint)) {
                input.setHint(config.editHint);
            }
            if (config.keyListener != null) {
                input.setKeyListener(config.keyListener);
            }
        } else {
            // In read-only mode the tip line is made visible even when the check above hid it.
            input.setVisibility(View.GONE);
            tipLine.setVisibility(View.VISIBLE);
        }

        // Touches outside the dialog do not close it, so the buttons decide when it closes.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Needs input to be assigned first; the constructor does this before calling this method.
     */
    private void scheduleShowKeyboard() {
        if (input != null) {
            new Timer().schedule(new ShowKeyboardTask(this), 200);
        }
    }

    /**
     * Returns null when the field is hidden (a non-editable dialog) or unassigned. Otherwise
     * returns the current text, which may be empty.
     */
    public String getInputText() {
        if (input != null && input.getVisibility() == View.VISIBLE) {
            return input.getText().toString();
        }
        return null;
    }
}
