/*
 * Default projection for news queries: _ID followed by all eight NewsColumns names in declaration
 * order, matching the money_news table.
 */
package com.garridor.android.provider.quora;

import android.provider.BaseColumns;

public interface QuoraContract$NewsQuery {
    public static final String[] PROJECTION = { BaseColumns._ID,
            QuoraContract$NewsColumns.NEWS_ABSTRACT, QuoraContract$NewsColumns.NEWS_AUTHOR, QuoraContract$NewsColumns.NEWS_CONTENT,
            QuoraContract$NewsColumns.NEWS_CTR, QuoraContract$NewsColumns.NEWS_PUBTIME, QuoraContract$NewsColumns.NEWS_SID,
            QuoraContract$NewsColumns.NEWS_TITLE, QuoraContract$NewsColumns.NEWS_TYPE };
}
