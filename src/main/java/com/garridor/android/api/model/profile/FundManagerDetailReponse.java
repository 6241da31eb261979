/*
 * Server reply wrapping one FundManagerDetail object under the result key.
 */
package com.garridor.android.api.model.profile;

import com.garridor.android.api.model.Response;

public class FundManagerDetailReponse extends Response {

    private static final String TAG = FundManagerDetailReponse.class.getSimpleName();

    public FundManagerDetail result;
    
}
