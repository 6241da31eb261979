/*
 * Gson target for a response whose result field holds a single Quora.
 */
package com.garridor.android.api.model.social;

import com.garridor.android.api.model.Response;

public class AddQuoraResponse extends Response {
    private static final String TAG = "AddQuoraResponse";

    public Quora result;
}
