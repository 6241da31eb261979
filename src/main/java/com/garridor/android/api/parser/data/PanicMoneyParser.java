/*
 * Turns a response body into PanicMoneyResponse and returns the wrapper as is, storing nothing.
 * parse reads the entity text, logs it and deserialises it with Gson. It then rejects a null
 * wrapper, a null result or a nonzero errorCode, in that order, and all exceptions leave through
 * sneakyThrow without a throws clause.
 */
package com.garridor.android.api.parser.data;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.PanicMoneyResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class PanicMoneyParser implements IApiResultParseable<PanicMoneyResponse> {

    private static final String TAG = "PanicMoneyParser";

    @Override
    public PanicMoneyResponse parse(HttpResponse resp) {
        String result=null;
        try {
            // Convert data to str
            result= EntityUtils.toString(resp.getEntity(),"UTF-8");
            LogUtil.info(TAG, "result=" + result);

            // Parsing entiety to JsonParser
            PanicMoneyResponse jsonParser;
            try {
                // Gson exceptions are caught subclass first, since JsonSyntaxException and
                // JsonIOException extend JsonParseException. Only the IO case becomes IOException.
                jsonParser = new Gson().fromJson(result,PanicMoneyResponse.class);
            } catch(JsonSyntaxException e) {
                throw new JSONException("json exception");
            } catch (JsonIOException e) {
                throw new IOException(e.getMessage());
            } catch (JsonParseException e) {
                throw new JSONException(e.getMessage());
            } catch(IllegalArgumentException e) {
                throw new JSONException(e.getMessage());
            }

            // check the panicDetailResponseJsonParser results
            if ((null == jsonParser) || (null == jsonParser.result)) {
                throw new JSONException(TAG+" JsonParser is null.");
            }else if (jsonParser.errorCode != 0) {
                // Only reached with a result present; errorCode 5 gives RemoteException(5, "
                // errocode is 5").
                throw new RemoteException(jsonParser.errorCode," errocode is "+jsonParser.errorCode);
            }
            
            return jsonParser;
        }catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T, inferred as RuntimeException at the call, lets a checked
        // IOException or JSONException pass out of parse undeclared.
        throw (T) thrown;
    }
}
