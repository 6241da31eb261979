/*
 * Maps a response body to RecMoneyResponse and returns the whole wrapper without writing to the
 * database. parse reads the entity as UTF-8 text unless the entity names its own charset, logs it,
 * deserialises it with Gson and checks it. Any exception, including the RemoteException and
 * JSONException it raises itself, is rethrown unchanged through sneakyThrow.
 */
package com.garridor.android.api.parser.data;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.RecMoneyResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class ListRecMoneyParser implements IApiResultParseable<RecMoneyResponse> {

    private static final String TAG = "ListRecMoneyParser";

    @Override
    public RecMoneyResponse parse(HttpResponse resp) {
        String result=null;
        try {
            // Convert data to str
            result= EntityUtils.toString(resp.getEntity(),"UTF-8");
            LogUtil.info(TAG, "result=" + result);

            // Parsing entity to JsonParser
            RecMoneyResponse jsonParser;
            try {
                // An empty body makes Gson return null here rather than throw, and the null check
                // below turns that into a JSONException.
                jsonParser = new Gson().fromJson(result,RecMoneyResponse.class);
            } catch(JsonSyntaxException e) {
                throw new JSONException("json exception");
            } catch (JsonIOException e) {
                throw new IOException(e.getMessage());
            } catch (JsonParseException e) {
                throw new JSONException(e.getMessage());
            } catch(IllegalArgumentException e) {
                throw new JSONException(e.getMessage());
            }

            // check the recMoneyResponseJsonParser results
            if ((null == jsonParser) || (null == jsonParser.result)) {
                throw new JSONException(TAG+" JsonParser is null.");
            }else if (jsonParser.errorCode != 0) {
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
        // T is inferred as RuntimeException at the call site, so this unchecked cast lets the
        // original checked exception pass out untouched. The RuntimeException return type only
        // lets the caller write throw.
        throw (T) thrown;
    }
}
