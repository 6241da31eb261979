/*
 * Collects the settings for an InputDialog through chained setters, each of which returns the
 * builder. create() hands the whole builder to InputDialog, which reads its package-visible fields
 * directly. The constructor sets the defaults: negative, positive and tip are visible, and the
 * button labels come from string resources.
 */
package com.garridor.android.widget;

import android.app.Activity;
import android.text.method.KeyListener;
import android.view.View;

import com.garridor.android.R;

public class DialogBuilder {

    boolean negativeVisible;
    String editHint;
    boolean editable;
    String neutralText;
    boolean neutralVisible;
    String message;
    String tipText;
    boolean tipVisible;
    String negativeText;
    String positiveText;
    KeyListener keyListener;

    boolean positiveVisible;
    View.OnClickListener positiveListener;
    View.OnClickListener neutralListener;
    View.OnClickListener negativeListener;
    Activity activity;
    IEditRules editRules;

    /**
     * The activity must be non-null, because it resolves strings here and later hosts the dialog.
     */
    public DialogBuilder(Activity activity) {
        this.activity = activity;
        this.negativeVisible = true;
        this.tipVisible = true;
        this.positiveVisible = true;
        this.negativeText = activity.getString(R.string.alert_dialog_cancel);
        this.positiveText = activity.getString(R.string.alert_dialog_ok);
    }

    public DialogBuilder setMessage(int message) {
        this.message = activity.getString(message);
        return this;
    }

    public DialogBuilder setEditHint(int hint) {
        this.editHint = activity.getString(hint);
        return this;
    }

    public DialogBuilder setKeyListener(KeyListener listener) {
        this.keyListener = listener;
        return this;
    }

    /**
     * The edit field and the tip line are made opposites: enabling editing hides the tip, and
     * disabling editing shows it.
     */
    public DialogBuilder setEditable(boolean editable) {
        this.editable = editable;
        this.tipVisible = !editable;
        return this;
    }

    public DialogBuilder setNeutralVisible(boolean neutralVisible) {
        this.neutralVisible = neutralVisible;
        return this;
    }

    public DialogBuilder setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public DialogBuilder setNeutralListener(View.OnClickListener neutralListener) {
        this.neutralListener = neutralListener;
        return this;
    }

    public DialogBuilder setEditRules(IEditRules rules) {
        this.editRules = rules;
        return this;
    }

    /**
     * Each call builds and shows a new dialog. Its click listeners keep this builder and read its
     * listener fields at click time, so setters called afterwards change what the shown dialog's
     * buttons do.
     */
    public InputDialog create() {
        return new InputDialog(this);
    }
}
