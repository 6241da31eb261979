/*
 * Deserialises a response body into MonetaryIFinanceResponse and returns the whole wrapper without
 * storing anything. parse reads the entity as text, logs it and maps it with Gson. It then rejects
 * a null wrapper, a null result or a nonzero errorCode, in that order. Checked exceptions raised
 * along the way leave through sneakyThrow, so parse needs no throws clause.
 */
package com.garridor.android.api.parser.data;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.MonetaryIFinanceResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

/**
 * 活期收益统计
 *
 */
public class MonetaryIFinanceParser implements IApiResultParseable<MonetaryIFinanceResponse> {
    private static final String TAG = "MonetaryIFinanceParser";

    @Override
    public MonetaryIFinanceResponse parse(HttpResponse resp) {
        String result=null;
        try {
            // Convert data to str
            result= EntityUtils.toString(resp.getEntity(),"UTF-8");
            LogUtil.info(TAG, "result=" + result);
            
            // Parsing entiety to JsonParser
            MonetaryIFinanceResponse jsonParser;
            // Gson failures are translated before they leave this block. JsonIOException becomes
            // IOException, and the syntax, parse and IllegalArgumentException cases become
            // JSONException, with JsonSyntaxException keeping only a fixed message.
            try {
                jsonParser = new Gson().fromJson(result, MonetaryIFinanceResponse.class);
            } catch(JsonSyntaxException e) {
                throw new JSONException("json exception");
            } catch (JsonIOException e) {
                throw new IOException(e.getMessage());
            } catch (JsonParseException e) {
                throw new JSONException(e.getMessage());
            } catch(IllegalArgumentException e) {
                throw new JSONException(e.getMessage());
            }
            
            // check the moneyDetailIFinanceResponseJsonParser results
            if ((null == jsonParser) || (null == jsonParser.result)) {
                throw new JSONException(TAG+" JsonParser is null.");
            } else if (jsonParser.errorCode != 0) {
                throw new RemoteException(jsonParser.errorCode, " errocode is "+jsonParser.errorCode);
            }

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
