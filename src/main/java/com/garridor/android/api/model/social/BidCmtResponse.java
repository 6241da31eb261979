/*
 * Gson wrapper whose result list holds the BidComment entries of one response.
 */
package com.garridor.android.api.model.social;

import com.garridor.android.api.model.Response;

import java.util.ArrayList;

public class BidCmtResponse extends Response {
    private static final String TAG = "BidCmtResponse";

    public ArrayList<BidComment> result;
}
