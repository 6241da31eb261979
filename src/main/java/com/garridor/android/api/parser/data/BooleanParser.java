/*
 * Reduces a ResultResponse body to a Boolean after the usual null and errorCode checks: true when
 * its numeric result is 0, false otherwise. Parsing follows the shared steps: read the entity as
 * UTF-8, log it and run Gson. Gson failures are mapped to JSONException or IOException.
 */
package com.garridor.android.api.parser.data;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.ResultResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class BooleanParser implements IApiResultParseable<Boolean> {
    private static final String TAG = "BooleanParser";

    @Override
    public Boolean parse(HttpResponse response) {
        try {
            String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            LogUtil.info(TAG, "result=" + result);

            ResultResponse parseResult = null;

            try {
                Gson gson = new Gson();
                parseResult = gson.fromJson(result, ResultResponse.class);
            } catch (JsonSyntaxException exception) {
                throw new JSONException("json exception");
            } catch (JsonIOException jsonIOException) {
                throw new IOException(jsonIOException.getMessage());
            } catch (JsonParseException e) {
                throw new JSONException(e.getMessage());
            } catch (IllegalArgumentException exception) {
                throw new JSONException(exception.getMessage());
            }

            // Only the wrapper is null-checked here; the result field itself is read at the return
            // without a separate check.
            if (parseResult == null) {
                throw new JSONException("BooleanParser JsonParser is null.");
            } else {
                if (parseResult.errorCode != 0) {
                    // A nonzero errorCode throws here, so false is returned only for a reply with
                    // errorCode 0 whose result is nonzero.
                    throw new RemoteException(parseResult.errorCode, " errocode is " + String.valueOf(parseResult.errorCode));
                }
            }

            // Worked cases: result 0 yields true; result 1 or -1 yields false.
            return parseResult.result == 0 ? true : false;
        } catch (Throwable throwable) {
            // The same exception object is rethrown, so a RemoteException reaches the caller
            // unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them on parse().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
