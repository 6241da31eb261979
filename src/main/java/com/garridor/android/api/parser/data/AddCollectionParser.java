/*
 * Parses a response body into AddCollectionResponse. It requires both the object and its result
 * field to be present and errorCode to be 0. The body is read as UTF-8, logged and handed to a
 * fresh Gson, and Gson errors become JSONException or IOException. Any throwable, checked or not,
 * escapes through sneakyThrow unchanged.
 */
package com.garridor.android.api.parser.data;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.AddCollectionResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class AddCollectionParser implements IApiResultParseable<AddCollectionResponse> {
    private static final String TAG = "AddCollectionParser";

    @Override
    public AddCollectionResponse parse(HttpResponse response) {
        try {
            String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            LogUtil.info(TAG, "result=" + result);

            AddCollectionResponse parseResult = null;

            try {
                Gson gson = new Gson();
                parseResult = gson.fromJson(result, AddCollectionResponse.class);
            } catch (JsonSyntaxException exception) {
                throw new JSONException("json exception");
            } catch (JsonIOException jsonIOException) {
                throw new IOException(jsonIOException.getMessage());
            } catch (JsonParseException e) {
                throw new JSONException(e.getMessage());
            } catch (IllegalArgumentException exception) {
                throw new JSONException(exception.getMessage());
            }

            // The result check runs before the error check, so an error reply without a result
            // field fails with JSONException instead of RemoteException.
            if (parseResult == null || parseResult.result == null) {
                throw new JSONException("AddCollectionParser JsonParser is null.");
            } else {
                if (parseResult.errorCode != 0) {
                    // The message embeds the code; for example, errorCode 5 gives " errocode is
                    // 5".
                    throw new RemoteException(parseResult.errorCode, " errocode is " + String.valueOf(parseResult.errorCode));
                }
            }
            return parseResult;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them on parse().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object is thrown with its
        // real type.
        throw (T) thrown;
    }
}
