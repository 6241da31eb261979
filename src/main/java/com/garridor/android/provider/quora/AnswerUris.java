/*
 * Builds content URIs under the answer path and reads a numeric id back out of them; each builder
 * appends segments to one shared base URI.
 */
package com.garridor.android.provider.quora;

import android.net.Uri;
import android.provider.BaseColumns;

public class AnswerUris implements BaseColumns, QuoraContract$AnswerColumns {
    private static final Uri answerUri = QuoraContract.CONTENT_URI.buildUpon()
            .appendPath("answer").build();

    static Uri buildAnswerUri(long answerId) {
        return answerUri.buildUpon().appendPath(String.valueOf(answerId)).build();
    }
    
    public static Uri buildQuoraAnswerUri(long quoraId) {
        return answerUri.buildUpon().appendPath("quora").appendPath(String.valueOf(quoraId)).build();
    }

    /**
     * Reads path segment index 2. For answer/quora/7 the segments are answer, quora and 7, so it
     * returns 7, which QuoraProvider uses as a question id.
     */
    static long parseAnswerId(Uri uri) {
        return Long.valueOf(uri.getPathSegments().get(2));
    }
}
