/*
 * Decodes a recommendation-list reply into a RecommendListReponse. The UTF-8 body is logged and
 * mapped by Gson, and result must be non-null. errorCode 0 returns the parsed object, and -30
 * returns a freshly constructed RecommendListReponse. Any other code throws RemoteException. Gson
 * errors become JSONException or IOException, and all exceptions leave parse unwrapped through
 * rethrow.
 */
package com.garridor.android.api.parser.journal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.journal.RecommendListReponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class RecommendListParser implements IApiResultParseable<RecommendListReponse>{
	
	private static final String TAG = "RecommendListParser";

	@Override
	public RecommendListReponse parse(HttpResponse response) {
		try {
			@SuppressWarnings("deprecation")
			String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			LogUtil.info(TAG, "result=" + result);
			Gson json = new Gson();
			RecommendListReponse responseItem;
			try {
				responseItem = json.fromJson(result, RecommendListReponse.class);
			} catch (JsonSyntaxException e) {
				throw new JSONException("json exception");
			} catch (JsonIOException e) {
				throw new IOException(e.getMessage());
			} catch (JsonParseException e) {
				throw new JSONException(e.getMessage());
			} catch (IllegalArgumentException e) {
				throw new JSONException(e.getMessage());
			}

			// The null check runs before the code test, so a -30 reply still needs a non-null
			// result.
			if (responseItem == null || responseItem.result == null) {
				throw new JSONException("RecommendListParser JsonParser is null.");
			}

			// errorCode -30 falls through, while errorCode 4 throws RemoteException(4, " errocode
			// is 4").
			if (responseItem.errorCode != 0 && responseItem.errorCode != -30) {
				throw new RemoteException(responseItem.errorCode, " errocode is " + responseItem.errorCode);
			}
			
			if(responseItem.errorCode == -30){
				// The parsed reply is dropped; the caller gets whatever the default constructor
				// sets, not the received result.
				responseItem = new RecommendListReponse();
			}
			
			return responseItem;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Passes checked exceptions on to the caller unchanged.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
