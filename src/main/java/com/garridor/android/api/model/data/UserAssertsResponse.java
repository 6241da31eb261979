/*
 * Server reply whose result key decodes into a list of UserAssert entries; the list is null if the
 * key is absent.
 */
package com.garridor.android.api.model.data;

import com.garridor.android.api.model.Response;

import java.util.ArrayList;

/**
 * <p>
 * User's assert from server.
 */
public class UserAssertsResponse extends Response {

    private static final String TAG = "UserAssertsReponse";
    
    public ArrayList<UserAssert> result;

}
