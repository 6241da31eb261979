/*
 * Server reply whose result key decodes to a single int, added to Response's own fields.
 */
package com.garridor.android.api.model.data;

import com.garridor.android.api.model.Response;

/**
 * The result response.
 * 
 */
public class ResultResponse extends Response {

    private static final String TAG = ResultResponse.class.getSimpleName();

    public int result;

}
