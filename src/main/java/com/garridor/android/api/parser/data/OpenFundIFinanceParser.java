/*
 * Maps a response body to OpenFundIFinanceResponse and returns the wrapper itself, storing
 * nothing. parse reads the entity as text, logs it and runs Gson. It checks for a null wrapper or
 * result before checking errorCode, and failures are rethrown unchanged by sneakyThrow.
 */
package com.garridor.android.api.parser.data;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.OpenFundIFinanceResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

/**
 * 基金收益统计
 *
 */
public class OpenFundIFinanceParser implements IApiResultParseable<OpenFundIFinanceResponse> {
    private static final String TAG = "OpenFundIFinanceResponse";

    @Override
    public OpenFundIFinanceResponse parse(HttpResponse resp) {
        String result=null;
        try {
            // Convert data to str
            result= EntityUtils.toString(resp.getEntity(),"UTF-8");
            LogUtil.info(TAG, "result=" + result);
            
            // Parsing entiety to JsonParser
            OpenFundIFinanceResponse jsonParser;
            try {
                // An empty body makes Gson return null rather than throw, and the null check below
                // reports it as JSONException.
                jsonParser = new Gson().fromJson(result, OpenFundIFinanceResponse.class);
            } catch(JsonSyntaxException e) {
                // JsonSyntaxException is caught before its parent JsonParseException and loses its
                // message, leaving only "json exception".
                throw new JSONException("json exception");
            } catch (JsonIOException e) {
                throw new IOException(e.getMessage());
            } catch (JsonParseException e) {
                throw new JSONException(e.getMessage());
            } catch(IllegalArgumentException e) {
                throw new JSONException(e.getMessage());
            }
            
            // check the equityDetailIFinanceResponseJsonParser results
            if ((null == jsonParser) || (null == jsonParser.result)) {
                throw new JSONException(TAG+" JsonParser is null.");
            } else if (jsonParser.errorCode != 0) {
                throw new RemoteException(jsonParser.errorCode, " errocode is "+jsonParser.errorCode);
            }

            // Returning the wrapper rather than result leaves errorCode visible to the caller,
            // unlike the detail parsers, which return only the inner object.
            return jsonParser;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
