package com.garridor.android.api.model.journal;

import com.garridor.android.api.model.Response;

/**
 * <p>
 * Add comment to journal from server.
 */
public class AddJCommentResponse extends Response {

	private static final String TAG = "AddCommentResponse";

	/**
	 * The created comment; null when the server returns no result object.
	 */
	public JComment result;
	
}
