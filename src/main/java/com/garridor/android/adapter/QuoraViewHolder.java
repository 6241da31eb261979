package com.garridor.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one Quora row's views together with the adapter that owns them.
 */
class QuoraViewHolder {
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView value;
    final QuoraAdapter adapter;
    QuoraViewHolder(QuoraAdapter quoraAdapter) {
        adapter = quoraAdapter;
    }
}
