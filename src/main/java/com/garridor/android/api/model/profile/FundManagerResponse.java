package com.garridor.android.api.model.profile;

import com.garridor.android.api.model.Response;

import java.util.ArrayList;

/**
 * <p>
 * The response for getting fund managers.
 */
public class FundManagerResponse extends Response {
    
    private static final String TAG = FundManagerResponse.class.getSimpleName();
    
    /**
     * Null, not empty, when the server omits result; check before iterating.
     */
    public ArrayList<FundManager> result;

}
