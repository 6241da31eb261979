/*
 * Maps a recommendation reply onto a RecommendResponse. The entity is read as UTF-8, logged, and
 * deserialized with Gson, and the result must be non-null. errorCode 0 keeps the parsed object,
 * -30 swaps in a new RecommendResponse, and any other code raises RemoteException. Gson failures
 * are recast as JSONException or IOException, which rethrow lets escape undeclared.
 */
package com.garridor.android.api.parser.journal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.journal.RecommendResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class RecommendParser implements IApiResultParseable<RecommendResponse> {
	private static final String TAG = "RecommendParser";

	@Override
	public RecommendResponse parse(HttpResponse response) {
		try {
			@SuppressWarnings("deprecation")
			String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			LogUtil.info(TAG, "result=" + result);
			Gson json = new Gson();
			RecommendResponse responseItem;
			try {
				responseItem = json.fromJson(result, RecommendResponse.class);
			} catch (JsonSyntaxException e) {
				// JsonSyntaxException must be caught ahead of its superclass JsonParseException;
				// its message is replaced by the fixed text "json exception".
				throw new JSONException("json exception");
			} catch (JsonIOException e) {
				throw new IOException(e.getMessage());
			} catch (JsonParseException e) {
				throw new JSONException(e.getMessage());
			} catch (IllegalArgumentException e) {
				throw new JSONException(e.getMessage());
			}

			// Both an empty body, which Gson maps to null, and a missing result are rejected, even
			// when errorCode is -30.
			if (responseItem == null || responseItem.result == null) {
				throw new JSONException("RecommendParser JsonParser is null.");
			}

			// Two codes are tolerated: 0 and -30. For example, errorCode 1 throws
			// RemoteException(1, " errocode is 1").
			if (responseItem.errorCode != 0 && responseItem.errorCode != -30) {
				throw new RemoteException(responseItem.errorCode, " errocode is " + responseItem.errorCode);
			}

			if(responseItem.errorCode == -30){
				// The server's object is discarded, so a -30 reply yields only what the
				// RecommendResponse constructor sets.
				responseItem = new RecommendResponse();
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
