/*
 * Server reply whose result key decodes into a list of Journal posts, stored beside Response's
 * fields.
 */
package com.garridor.android.api.model.journal;

import com.garridor.android.api.model.Response;

import java.util.ArrayList;

/**
 * <p>
 * Get journals from server.
 */
public class JournalResonse extends Response {
    
    private static final String TAG = JournalResonse.class.getSimpleName();
    
    public ArrayList<Journal> result;


}
