/*
 * Gson wrapper whose result list carries the BidInfo entries of one response.
 */
package com.garridor.android.api.model.social;

import com.garridor.android.api.model.Response;

import java.util.ArrayList;

public class BidResponse extends Response {
    private static final String TAG = "BidResponse";

    public ArrayList<BidInfo> result;
}
