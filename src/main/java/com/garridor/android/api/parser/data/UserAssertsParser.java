/*
 * Turns an HTTP response into a UserAssertsResponse. The body is read as UTF-8 text, logged, and
 * mapped by Gson. The object is accepted only when result is non-null and errorCode is 0. Gson
 * failures become JSONException or IOException, and every throwable leaves parse through rethrow
 * without being wrapped, although parse declares no exceptions.
 */
package com.garridor.android.api.parser.data;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.UserAssertsResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class UserAssertsParser implements IApiResultParseable<UserAssertsResponse> {
	private static final String TAG = "UserAssertsParser";

	@Override
	public UserAssertsResponse parse(HttpResponse response) {
		try {
			@SuppressWarnings("deprecation")
			String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			LogUtil.info(TAG, "result=" + result);
			Gson json = new Gson();
			UserAssertsResponse responseItem;
			try {
				responseItem = json.fromJson(result, UserAssertsResponse.class);
			} catch (JsonSyntaxException e) {
				throw new JSONException("json exception");
			} catch (JsonIOException e) {
				throw new IOException(e.getMessage());
			} catch (JsonParseException e) {
				throw new JSONException(e.getMessage());
			} catch (IllegalArgumentException e) {
				throw new JSONException(e.getMessage());
			}

			// Gson returns null for an empty body, and a reply without result leaves that field
			// null; both are treated as malformed.
			if (responseItem == null || responseItem.result == null) {
				throw new JSONException("UserAssertsParser JsonParser is null.");
			}

			// Any non-zero code is a failure: errorCode 7 throws RemoteException(7, " errocode is
			// 7").
			if (responseItem.errorCode != 0) {
				throw new RemoteException(responseItem.errorCode, " errocode is " + responseItem.errorCode);
			}

			return responseItem;
		} catch (Throwable t) {
			// T is inferred as RuntimeException here, so no throws clause is needed, and the throw
			// keyword marks the statement as ending the method.
			throw rethrow(t);
		}
	}

	// Passes checked exceptions on to the caller unchanged.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
