/*
 * Default projection for quora queries: _ID followed by all twelve QuoraColums names, with qid
 * moved to the end after view_count. Code reading the cursor by position must follow this order
 * rather than the interface's declaration order.
 */
package com.garridor.android.provider.quora;

import android.provider.BaseColumns;

public interface QuoraContract$QuoraQuery {
    public static final String[] PROJECTION = {
            BaseColumns._ID,
            QuoraContract$QuoraColums.QUORA_ANSWER_COUNT,
            QuoraContract$QuoraColums.QUORA_AVATAR_URL,
            QuoraContract$QuoraColums.QUORA_CATEGORY,
            QuoraContract$QuoraColums.QUORA_DESCRIPTION,
            QuoraContract$QuoraColums.QUORA_SCTIME,
            QuoraContract$QuoraColums.QUORA_SMTIME,
            QuoraContract$QuoraColums.QUORA_TITLE,
            QuoraContract$QuoraColums.QUORA_UID,
            QuoraContract$QuoraColums.QUORA_UP_COUNT,
            QuoraContract$QuoraColums.QUORA_USERNAME,
            QuoraContract$QuoraColums.QUORA_VIEW_COUNT,
            QuoraContract$QuoraColums.QUORA_ID
            };
}
