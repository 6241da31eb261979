/*
 * Reads a response body into BondResponse and returns it only when it parsed, carries a non-null
 * result and reports errorCode 0. The body is converted with UTF-8, logged in full through
 * LogUtil, then deserialized by a new Gson on each call. The parser therefore holds no state, and
 * one instance can be reused.
 */
package com.garridor.android.api.parser.data;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.BondResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class BondsParser implements IApiResultParseable<BondResponse> {
    private static final String TAG = "BondsParser";

    @Override
    public BondResponse parse(HttpResponse response) {
        try {
            String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            LogUtil.info(TAG, "result=" + result);

            BondResponse parseResult = null;

            try {
                Gson gson = new Gson();
                // A malformed body makes fromJson throw JsonSyntaxException, which is replaced by
                // a JSONException whose message drops Gson's detail.
                parseResult = gson.fromJson(result, BondResponse.class);
            } catch (JsonSyntaxException exception) {
                throw new JSONException("json exception");
            } catch (JsonIOException jsonIOException) {
                throw new IOException(jsonIOException.getMessage());
            } catch (JsonParseException e) {
                throw new JSONException(e.getMessage());
            } catch (IllegalArgumentException exception) {
                throw new JSONException(exception.getMessage());
            }

            if (parseResult == null || parseResult.result == null) {
                throw new JSONException("BondsParser JsonParser is null.");
            } else {
                if (parseResult.errorCode != 0) {
                    throw new RemoteException(parseResult.errorCode, " errocode is " + String.valueOf(parseResult.errorCode));
                }
            }
            // Reached only after all checks pass; the caller gets the full wrapper, not just
            // result.
            return parseResult;
        } catch (Throwable throwable) {
            // The throw before sneakyThrow tells the compiler this branch ends; the helper itself
            // never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them on parse().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
