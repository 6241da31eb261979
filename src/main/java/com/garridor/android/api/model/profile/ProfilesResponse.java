package com.garridor.android.api.model.profile;

import com.garridor.android.api.model.Response;

import java.util.ArrayList;

/**
 * <p>
 * The profile data for user's investments.
 */
public class ProfilesResponse extends Response {

    private static final String TAG = "ProfileResponse";

    /**
     * Starts empty, so an absent result key gives an empty list rather than null.
     */
    public ArrayList<Profile> result = new ArrayList<Profile>();
    
}
