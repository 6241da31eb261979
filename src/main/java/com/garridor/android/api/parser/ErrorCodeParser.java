/*
 * Turns an HTTP response body into an ErrorCodeResponse and fails unless it reports error code 0.
 * parse reads the whole entity as UTF-8, logs it, deserializes it with Gson and maps Gson failures
 * to JSONException or IOException. It then checks for null and for a nonzero errorCode. Every
 * failure leaves through sneakyThrow, so callers receive the original checked exception even
 * though parse declares none.
 */
package com.garridor.android.api.parser;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.profile.ErrorCodeResponse;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class ErrorCodeParser implements IApiResultParseable<ErrorCodeResponse> {
    private static final String TAG = "ErrorCodeParser";

    @Override
    public ErrorCodeResponse parse(HttpResponse response) {
        try {
            String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            LogUtil.info(TAG, "result=" + result);

            ErrorCodeResponse parseResult = null;

            // JsonSyntaxException and JsonIOException extend JsonParseException, so they must be
            // caught before it, or those later clauses would be unreachable and fail to compile.
            try {
                Gson gson = new Gson();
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

            // An empty body makes Gson return null, which ends here as a JSONException.
            if (parseResult == null) {
                throw new JSONException("ErrorCodeParser JsonParser is null.");
            } else {
                if (parseResult.errorCode != 0) {
                    throw new RemoteException(parseResult.errorCode, " errocode is " + String.valueOf(parseResult.errorCode));
                }
            }
            return parseResult;
        } catch (Throwable throwable) {
            // Catches everything, including the RemoteException and JSONException thrown above,
            // and rethrows the same object.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them on parse().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
