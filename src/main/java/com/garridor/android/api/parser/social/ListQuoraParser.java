/*
 * Parses a list reply into a QuoraResponse and returns it only when it parses, its errorCode is 0
 * and its result is non-null.
 */
package com.garridor.android.api.parser.social;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.social.QuoraResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class ListQuoraParser implements IApiResultParseable<QuoraResponse> {
	private static final String TAG = "ListQuoraParser";

	@Override
	public QuoraResponse parse(HttpResponse res) throws RemoteException,
			JSONException, IOException {
		// Reads the whole body as UTF-8 text and logs it.
		String result = EntityUtils
				.toString(res.getEntity(), "UTF-8");
		LogUtil.info(TAG, "result=" + result);
		QuoraResponse model;
		try {
			// Gson's unchecked exceptions are rethrown as a checked JSONException, or as an
			// IOException for JsonIOException.
			model = new Gson().fromJson(result, QuoraResponse.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException("json exception");
		} catch (JsonIOException e) {
			throw new IOException(e.getMessage());
		} catch (JsonParseException e) {
			throw new JSONException(e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new JSONException(e.getMessage());
		}

		// An empty body gives a null model from Gson.
		if (model == null) {
			throw new JSONException("ListQuoraParser JsonParser is null.");
		}
		// The code is tested before the result, so an error reply without a result reports its
		// code, for example RemoteException(8, ...).
		if (0 != model.errorCode) {
			throw new RemoteException(model.errorCode, " errocode is "
					+ model.errorCode);
		}
		// A success reply that lacks a result is treated as malformed JSON.
		if (model.result == null) {
			throw new JSONException("ListQuoraParser info result is null.");
		}
		return model;
	}
}
