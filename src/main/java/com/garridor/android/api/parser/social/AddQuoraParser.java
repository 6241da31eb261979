/*
 * Parses a reply into an AddQuoraResponse and returns it only when it parses, its errorCode is 0
 * and its result is set; any other outcome becomes a checked exception.
 */
package com.garridor.android.api.parser.social;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.social.AddQuoraResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class AddQuoraParser implements
		IApiResultParseable<AddQuoraResponse> {
	private static final String TAG = "AddAnswerParser";

	@Override
	public AddQuoraResponse parse(HttpResponse httpRes) throws RemoteException,
			JSONException, IOException {
		// Reads the whole body as a UTF-8 string and logs it before parsing.
		String result = EntityUtils.toString(httpRes.getEntity(),
				"UTF-8");
		LogUtil.info(TAG, "result=" + result);
		AddQuoraResponse model;
		// The subclass catches come before JsonParseException so that each one is reachable; only
		// JsonIOException maps to IOException.
		try {
			model = new Gson().fromJson(result, AddQuoraResponse.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException("json exception");
		} catch (JsonIOException e) {
			throw new IOException(e.getMessage());
		} catch (JsonParseException e) {
			throw new JSONException(e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new JSONException(e.getMessage());
		}

		// An empty body yields null from Gson and is treated as a parse error.
		if (model == null) {
			throw new JSONException("AddAnswerParser JsonParser is null.");
		}
		// The code is checked before the result, so a failure with no result still reports its
		// code, for example RemoteException(2, ...).
		if (0 != model.errorCode) {
			throw new RemoteException(model.errorCode, " errocode is "
					+ model.errorCode);
		}
		// A success reply without a result is rejected as malformed.
		if (model.result == null) {
			throw new JSONException("AddAnswerParser info result is null.");
		}
		return model;
	}
}
