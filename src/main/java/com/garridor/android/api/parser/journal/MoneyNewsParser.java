/*
 * Produces a NewsResponse from a news reply. The body is read as UTF-8, logged, and given to Gson.
 * A missing result or a non-zero errorCode raises JSONException or RemoteException. Gson
 * exceptions are recast as JSONException or IOException, and every exception is passed out of
 * parse unchanged by rethrow.
 */
package com.garridor.android.api.parser.journal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.journal.NewsResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class MoneyNewsParser implements IApiResultParseable<NewsResponse>{
	private static final String TAG = "MoneyNewsParser";

	@Override
	public NewsResponse parse(HttpResponse response) {
		try {
			@SuppressWarnings("deprecation")
			String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			LogUtil.info(TAG, "result=" + result);
			Gson json = new Gson();
			NewsResponse responseItem;
			try {
				// A new Gson is built on each call, and the parser keeps no instance fields, so
				// one object can handle many responses.
				responseItem = json.fromJson(result, NewsResponse.class);
			} catch (JsonSyntaxException e) {
				throw new JSONException("json exception");
			} catch (JsonIOException e) {
				throw new IOException(e.getMessage());
			} catch (JsonParseException e) {
				throw new JSONException(e.getMessage());
			} catch (IllegalArgumentException e) {
				throw new JSONException(e.getMessage());
			}

			if (responseItem == null || responseItem.result == null) {
				// Covers both an empty body, for which Gson yields null, and a reply whose result
				// is absent.
				throw new JSONException("MoneyNewsParser JsonParser is null.");
			}

			if (responseItem.errorCode != 0) {
				// For example, errorCode 9 throws RemoteException(9, " errocode is 9").
				throw new RemoteException(responseItem.errorCode, " errocode is " + responseItem.errorCode);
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
