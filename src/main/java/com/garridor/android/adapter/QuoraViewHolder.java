/*
 * Caches one row's avatar, text, money and comment-count views for QuoraAdapter, with a reference
 * back to that adapter.
 */
package com.garridor.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class QuoraViewHolder {
    ImageView avatar;
    TextView text;
    TextView money;
    TextView commentCount;
    final QuoraAdapter adapter;
    QuoraViewHolder(QuoraAdapter quoraAdapter) {
        adapter = quoraAdapter;
    }
}
