/*
 * Decoded server reply that adds, to the fields of Response, a list of RecommendMoney entries
 * taken from the result key.
 */
package com.garridor.android.api.model.data;

import com.garridor.android.api.model.Response;

import java.util.ArrayList;

/**
 * <p>
 * Recommend money from server.
 */
public class RecMoneyResponse extends Response {

    private static final String TAG = RecMoneyResponse.class.getSimpleName();

    public ArrayList<RecommendMoney> result;

}
