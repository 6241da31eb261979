/*
 * Title and jid pair decoded from JSON keys of the same names.
 */
package com.garridor.android.api.model.journal;

public class RecommendPush {

    private static final String TAG = RecommendPush.class.getSimpleName();

    public String title;
    public long jid;
}
