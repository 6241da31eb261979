/*
 * Maps a response body to RecMoneyDetailResponse and returns the whole wrapper, with no database
 * write. parse decodes the entity as UTF-8 unless it declares a charset, logs the text, runs Gson
 * and validates the result. Every exception, including its own RemoteException and JSONException,
 * is rethrown unchanged by sneakyThrow.
 */
package com.garridor.android.api.parser.data;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.RecMoneyDetailResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class RecMoneyDetailParser implements IApiResultParseable<RecMoneyDetailResponse> {

    private static final String TAG = "RecMoneyDetailParser";

    @Override
    public RecMoneyDetailResponse parse(HttpResponse resp) {
        String result=null;
        try {
            // Convert data to str
            result= EntityUtils.toString(resp.getEntity(),"UTF-8");
            LogUtil.info(TAG, "result=" + result);
            
            // Parsing entiety to JsonParser
            RecMoneyDetailResponse jsonParser;
            try {
                // An empty body yields null rather than an exception. A JsonSyntaxException is
                // replaced by a JSONException with the fixed message "json exception", dropping
                // the Gson detail.
                jsonParser = new Gson().fromJson(result,RecMoneyDetailResponse.class);
            } catch(JsonSyntaxException e) {
                throw new JSONException("json exception");
            } catch (JsonIOException e) {
                throw new IOException(e.getMessage());
            } catch (JsonParseException e) {
                throw new JSONException(e.getMessage());
            } catch(IllegalArgumentException e) {
                throw new JSONException(e.getMessage());
            }
            
            // check the recMoneyDetailResponseJsonParser results
            if ((null == jsonParser) || (null == jsonParser.result)) {
                // Raised both for a null wrapper and for a wrapper whose result is null, before
                // errorCode is looked at. So a failing response without a result never becomes a
                // RemoteException.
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
        throw (T) thrown;
    }
}
