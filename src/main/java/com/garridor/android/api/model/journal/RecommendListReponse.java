/*
 * Server reply whose result key decodes to a list of RecommendList rows, next to Response's
 * fields.
 */
package com.garridor.android.api.model.journal;

import com.garridor.android.api.model.Response;

import java.util.ArrayList;

/**
 * <p>
 * Recommend list response from server.
 */
public class RecommendListReponse extends Response {
    
    private static final String TAG = RecommendListReponse.class.getSimpleName();
    
    public ArrayList<RecommendList> result;


}
