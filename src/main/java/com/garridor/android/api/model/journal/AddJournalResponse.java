package com.garridor.android.api.model.journal;

import com.garridor.android.api.model.Response;

/**
 * <p>
 * Add journal response for server.
 */
public class AddJournalResponse extends Response {
	
	private static final String TAG = AddJournalResponse.class.getSimpleName();

	/**
	 * The created journal; null when the server returns no result object.
	 */
	public Journal result;


}
