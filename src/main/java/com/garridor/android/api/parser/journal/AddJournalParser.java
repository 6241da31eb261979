/*
 * Maps the reply to an add-journal request onto an AddJournalResponse. The entity is read as
 * UTF-8, logged, and handed to a new Gson instance. The mapped object must have a non-null result
 * and an errorCode of 0, or a JSONException or RemoteException is thrown. Every failure, checked
 * or not, leaves parse unwrapped through rethrow.
 */
package com.garridor.android.api.parser.journal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.journal.AddJournalResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class AddJournalParser implements  IApiResultParseable<AddJournalResponse> {

	private static final String TAG = "AddJournalParser";

	@Override
	public AddJournalResponse parse(HttpResponse response) {
		try {
			@SuppressWarnings("deprecation")
			String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			LogUtil.info(TAG, "result=" + result);
			Gson json = new Gson();
			AddJournalResponse responseItem;
			try {
				// JsonIOException is mapped to IOException and the other Gson failures to
				// JSONException, so I/O and format problems keep distinct exception types.
				responseItem = json.fromJson(result, AddJournalResponse.class);
			} catch (JsonSyntaxException e) {
				throw new JSONException("json exception");
			} catch (JsonIOException e) {
				throw new IOException(e.getMessage());
			} catch (JsonParseException e) {
				throw new JSONException(e.getMessage());
			} catch (IllegalArgumentException e) {
				throw new JSONException(e.getMessage());
			}

			// An empty body makes Gson return null, which is rejected here along with a reply that
			// lacks result.
			if (responseItem == null || responseItem.result == null) {
				throw new JSONException("AddJournalParser JsonParser is null.");
			}

			if (responseItem.errorCode != 0) {
				throw new RemoteException(responseItem.errorCode,
						" errocode is " + responseItem.errorCode);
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
