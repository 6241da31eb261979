/*
 * Reads a recommended-journal reply into a RecMoneyJournalResponse. The entity is decoded as
 * UTF-8, logged, and mapped by Gson, and then it must have a non-null result and a zero errorCode.
 * Gson failures are re-expressed as JSONException or IOException. Through rethrow, every exception
 * reaches the caller in its own type even though parse lists no throws clause.
 */
package com.garridor.android.api.parser.journal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.journal.RecMoneyJournalResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class RecMoneyJournalParser implements IApiResultParseable<RecMoneyJournalResponse>{
	private static final String TAG = "RecMoneyJournalParser";

	@Override
	public RecMoneyJournalResponse parse(HttpResponse response) {
		try {
			@SuppressWarnings("deprecation")
			String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			// The whole body is held in memory and logged in full before any check is made.
			LogUtil.info(TAG, "result=" + result);
			Gson json = new Gson();
			RecMoneyJournalResponse responseItem;
			try {
				responseItem = json.fromJson(result, RecMoneyJournalResponse.class);
			} catch (JsonSyntaxException e) {
				throw new JSONException("json exception");
			} catch (JsonIOException e) {
				throw new IOException(e.getMessage());
			} catch (JsonParseException e) {
				throw new JSONException(e.getMessage());
			} catch (IllegalArgumentException e) {
				throw new JSONException(e.getMessage());
			}

			// Gson gives null for an empty body, and a missing result leaves the field null; both
			// end in JSONException.
			if (responseItem == null || responseItem.result == null) {
				throw new JSONException("RecMoneyJournalParser JsonParser is null.");
			}

			if (responseItem.errorCode != 0) {
				throw new RemoteException(responseItem.errorCode, " errocode is " + responseItem.errorCode);
			}

			return responseItem;
		} catch (Throwable t) {
			// Catching Throwable also covers errors and runtime exceptions, and all of them are
			// re-thrown unchanged instead of wrapped.
			throw rethrow(t);
		}
	}

	// Passes checked exceptions on to the caller unchanged.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
