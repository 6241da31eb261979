package com.garridor.android.api.model.profile;

import com.garridor.android.api.model.Response;

/**
 * <p>
 * Error code for the request.
 */
public class ErrorCodeResponse extends Response {

    /**
     * Adds no fields; everything it carries comes from Response.
     */
    private static final String TAG = ErrorCodeResponse.class.getSimpleName();

}
