/*
 * Server reply carrying one Profile object under the result key.
 */
package com.garridor.android.api.model.profile;

import com.garridor.android.api.model.Response;

public class ProfileResponse extends Response {

    private static final String TAG = ProfileResponse.class.getSimpleName();

    public Profile result;
    
}
