/*
 * Server reply listing MoneyNews items under the result key, in addition to what Response carries.
 */
package com.garridor.android.api.model.journal;

import com.garridor.android.api.model.Response;

import java.util.ArrayList;

/**
 * <p>
 * News response from server.
 */
public class NewsResponse extends Response {
	
	private static final String TAG = NewsResponse.class.getSimpleName();

	public ArrayList<MoneyNews> result;

}
