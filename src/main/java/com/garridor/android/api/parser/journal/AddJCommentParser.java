/*
 * Converts the reply to an add-comment request into an AddJCommentResponse. parse reads the whole
 * entity as UTF-8, logs it, lets Gson map it, and accepts the object only when result is present
 * and errorCode is 0. Library errors are turned into JSONException or IOException. Those errors,
 * like a RemoteException for a non-zero code, reach the caller through rethrow without being
 * declared or wrapped.
 */
package com.garridor.android.api.parser.journal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.journal.AddJCommentResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class AddJCommentParser  implements IApiResultParseable<AddJCommentResponse> {

	private static final String TAG = "AddJCommentParser";

	@Override
	public AddJCommentResponse parse(HttpResponse response) {
		try {
			@SuppressWarnings("deprecation")
			String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			LogUtil.info(TAG, "result=" + result);
			Gson json = new Gson();
			AddJCommentResponse responseItem;
			try {
				responseItem = json.fromJson(result, AddJCommentResponse.class);
			} catch (JsonSyntaxException e) {
				// Syntax errors lose Gson's detail and carry only the fixed text "json exception";
				// the other mapped failures keep Gson's message.
				throw new JSONException("json exception");
			} catch (JsonIOException e) {
				throw new IOException(e.getMessage());
			} catch (JsonParseException e) {
				throw new JSONException(e.getMessage());
			} catch (IllegalArgumentException e) {
				throw new JSONException(e.getMessage());
			}

			if (responseItem == null || responseItem.result == null) {
				throw new JSONException("AddJCommentParser JsonParser is null.");
			}

			// Only 0 means success: errorCode -1 throws RemoteException(-1, " errocode is -1")
			// even when result is filled.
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
