/*
 * Builds a JournalResonse from a journal reply. The entity text is read as UTF-8, logged, and
 * deserialized by Gson. It passes only with a non-null result and errorCode 0, and otherwise
 * JSONException or RemoteException is raised. Gson's own exception types are narrowed to
 * JSONException or IOException, and rethrow lets these checked types escape a method that declares
 * none.
 */
package com.garridor.android.api.parser.journal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.journal.JournalResonse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class JournalParser implements IApiResultParseable<JournalResonse> {
	private static final String TAG = "JournalParser";

	@Override
	public JournalResonse parse(HttpResponse response) {
		try {
			@SuppressWarnings("deprecation")
			String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			LogUtil.info(TAG, "result=" + result);
			Gson json = new Gson();
			JournalResonse responseItem;
			try {
				responseItem = json.fromJson(result, JournalResonse.class);
			} catch (JsonSyntaxException e) {
				// This catch comes first because JsonSyntaxException is a subclass of
				// JsonParseException, which is caught further down.
				throw new JSONException("json exception");
			} catch (JsonIOException e) {
				throw new IOException(e.getMessage());
			} catch (JsonParseException e) {
				throw new JSONException(e.getMessage());
			} catch (IllegalArgumentException e) {
				throw new JSONException(e.getMessage());
			}

			if (responseItem == null || responseItem.result == null) {
				throw new JSONException("JournalParser JsonParser is null.");
			}

			if (responseItem.errorCode != 0) {
				throw new RemoteException(responseItem.errorCode,
						" errocode is " + responseItem.errorCode);
			}

			// The object Gson built is returned as is, with no copy.
			return responseItem;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Passes checked exceptions on to the caller unchanged.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased at run time, so no ClassCastException occurs and thrown itself is
		// thrown; the RuntimeException return type is never produced.
		throw (T) thrown;
	}

}
