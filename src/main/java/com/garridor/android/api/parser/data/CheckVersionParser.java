/*
 * Validates a response body by parsing it as ErrorCodeResponse and reports success as true. It
 * never returns false, since every failure throws instead. The body is read as UTF-8 and logged,
 * and Gson failures become JSONException or IOException. A null parse becomes JSONException and a
 * nonzero errorCode becomes RemoteException, and all of these leave through sneakyThrow.
 */
package com.garridor.android.api.parser.data;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.profile.ErrorCodeResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class CheckVersionParser implements IApiResultParseable<Boolean> {
    private static final String TAG = "CheckVersionParser";

    @Override
    public Boolean parse(HttpResponse response) {
        try {
            String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            LogUtil.info(TAG, "result=" + result);

            ErrorCodeResponse parseResult = null;

            try {
                Gson gson = new Gson();
                // Gson skips JSON keys that ErrorCodeResponse has no field for, so extra data in
                // the body does not cause a failure.
                parseResult = gson.fromJson(result, ErrorCodeResponse.class);
            } catch (JsonSyntaxException exception) {
                throw new JSONException("json exception");
            } catch (JsonIOException jsonIOException) {
                throw new IOException(jsonIOException.getMessage());
            } catch (JsonParseException e) {
                throw new JSONException(e.getMessage());
            } catch (IllegalArgumentException exception) {
                throw new JSONException(exception.getMessage());
            }

            if (parseResult == null) {
                throw new JSONException("CheckVersionParser JsonParser is null.");
            } else {
                if (parseResult.errorCode != 0) {
                    throw new RemoteException(parseResult.errorCode, " errocode is " + String.valueOf(parseResult.errorCode));
                }
            }

            // Callers can treat a normal return as success; the value carries no further
            // information.
            return true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them on parse().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throw passes the original exception type through.
        throw (T) thrown;
    }
}
