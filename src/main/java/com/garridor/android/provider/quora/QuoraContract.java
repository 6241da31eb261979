/*
 * Holds the root content URI that the URI builders and QuoraProvider's matcher all derive from.
 */
package com.garridor.android.provider.quora;

import android.net.Uri;

public class QuoraContract {
    static final Uri CONTENT_URI = Uri.parse("content://com.garridor.android.quora");
}
