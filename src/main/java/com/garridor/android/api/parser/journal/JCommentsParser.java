/*
 * Decodes a comment-list reply into a JCommentResponse. The UTF-8 body is logged, mapped by a
 * fresh Gson instance, and then checked twice: result must be non-null, and errorCode must be 0.
 * Gson errors are re-thrown as JSONException or IOException, and all exceptions escape parse
 * unwrapped by way of rethrow.
 */
package com.garridor.android.api.parser.journal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.journal.JCommentResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class JCommentsParser implements IApiResultParseable<JCommentResponse> {
	private static final String TAG = "JCommentParser";

	@Override
	public JCommentResponse parse(HttpResponse response) {
		try {
			@SuppressWarnings("deprecation")
			String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			LogUtil.info(TAG, "result=" + result);
			Gson json = new Gson();
			JCommentResponse responseItem;
			try {
				responseItem = json.fromJson(result, JCommentResponse.class);
			} catch (JsonSyntaxException e) {
				throw new JSONException("json exception");
			} catch (JsonIOException e) {
				throw new IOException(e.getMessage());
			} catch (JsonParseException e) {
				throw new JSONException(e.getMessage());
			} catch (IllegalArgumentException e) {
				// A Gson IllegalArgumentException is treated as a format problem, the same as a
				// JsonParseException.
				throw new JSONException(e.getMessage());
			}

			if (responseItem == null || responseItem.result == null) {
				throw new JSONException("JCommentParser JsonParser is null.");
			}

			// errorCode 2 throws RemoteException(2, " errocode is 2"), and no partial result is
			// returned.
			if (responseItem.errorCode != 0) {
				throw new RemoteException(responseItem.errorCode,
						" errocode is " + responseItem.errorCode);
			}

			return responseItem;
		} catch (Throwable t) {
			// rethrow's type parameter is inferred as RuntimeException, so this compiles without a
			// throws clause while the original checked exception still propagates.
			throw rethrow(t);
		}
	}

	// Passes checked exceptions on to the caller unchanged.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
