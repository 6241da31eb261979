/*
 * Builds quora content URIs for the list, a single question's detail and its answer count, and
 * parses the question id back out of the detail and answer-count forms.
 */
package com.garridor.android.provider.quora;

import android.net.Uri;
import android.provider.BaseColumns;

public class QuoraUris implements BaseColumns, QuoraContract$QuoraColums {
    private static final Uri quoraUri = QuoraContract.CONTENT_URI.buildUpon()
            .appendPath("quora").build();

    /**
     * Returns a new Uri equal to the base, built through a fresh builder rather than handing out
     * the stored field.
     */
    public static Uri getContentUri() {
        return quoraUri.buildUpon().build();
    }
    
    public static Uri buildDetailUri(long quoraId) {
        return quoraUri.buildUpon().appendPath("detail").appendPath(String.valueOf(quoraId)).build();
    }
    
    public static Uri buildAnswerCountUri(long quoraId) {
        return quoraUri.buildUpon().appendPath("detail")
                .appendPath(String.valueOf(quoraId)).appendPath("answer_count").build();
    }

    /**
     * Index 2 is the id in both detail forms: quora/detail/42 and quora/detail/42/answer_count
     * each give 42. A non-numeric segment makes Long.valueOf throw NumberFormatException.
     */
    public static long parseQuoraId(Uri uri) {
        String quoraIdStr = uri.getPathSegments().get(2);
        return Long.valueOf(quoraIdStr);
    }
}
