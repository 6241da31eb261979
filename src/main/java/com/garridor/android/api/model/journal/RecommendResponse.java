/*
 * Server reply listing Recommend entries.
 */
package com.garridor.android.api.model.journal;

import com.garridor.android.api.model.Response;

import java.util.ArrayList;

/**
 * <p>
 * Recommend response from server.
 */
public class RecommendResponse extends Response {

    private static final String TAG = RecommendResponse.class.getSimpleName();
    
    /**
     * Pre-built empty list, so an absent result key leaves an empty list rather than null.
     */
    public ArrayList<Recommend> result = new ArrayList<Recommend>();

}
