/*
 * Builds content URIs under the news path, which QuoraProvider maps to the money_news table.
 * buildNewsUri appends a row id to the shared base.
 */
package com.garridor.android.provider.quora;

import android.net.Uri;
import android.provider.BaseColumns;

public class NewsUris implements BaseColumns, QuoraContract$NewsColumns {
    private static final Uri newsUri = QuoraContract.CONTENT_URI.buildUpon()
            .appendPath("news").build();

    public static Uri getContentUri() {
        return newsUri;
    }
    
    static Uri buildNewsUri(long newsId) {
        return newsUri.buildUpon().appendPath(String.valueOf(newsId)).build();
    }
}
