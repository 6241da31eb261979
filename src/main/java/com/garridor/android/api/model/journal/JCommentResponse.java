/*
 * Server reply carrying a list of JComment objects under the result key, alongside Response's
 * fields.
 */
package com.garridor.android.api.model.journal;

import com.garridor.android.api.model.Response;

import java.util.ArrayList;

/**
 * <p>
 * Get comment response from server.
 */
public class JCommentResponse extends Response {

	private static final String TAG = JCommentResponse.class.getSimpleName();

	
	public ArrayList<JComment> result;
	
	
}
