/*
 * Gson wrapper whose result list carries the Quora entries of one response.
 */
package com.garridor.android.api.model.social;

import com.garridor.android.api.model.Response;

import java.util.ArrayList;

public class QuoraResponse extends Response {
    private static final String TAG = "QuoraResponse";

    public ArrayList<Quora> result;
}
