/*
 * Turns an HTTP response body into a BankMoneyResponse. parse reads the entity as text, logs it
 * and maps it with Gson, then rejects a null object, a null result or a nonzero errorCode before
 * returning the whole wrapper. Every failure, checked or not, leaves through sneakyThrow, so
 * callers get the original exception even though parse declares none.
 */
package com.garridor.android.api.parser.data;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.BankMoneyResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class ListBankMoneyParser implements IApiResultParseable<BankMoneyResponse> {

    private static final String TAG = "ListBankMoneyParser";

    /**
     * A body whose result is null fails as JSONException even when errorCode is nonzero, because
     * the null check runs first. With result present, errorCode 4 gives a RemoteException with
     * message " errocode is 4".
     */
    @Override
    public BankMoneyResponse parse(HttpResponse resp) {
        String result=null;
        try {
            // Convert data to str
            result= EntityUtils.toString(resp.getEntity(),"UTF-8");
            LogUtil.info(TAG, "result=" + result);

            // Parsing entiety to JsonParser
            BankMoneyResponse jsonParser;
            try {
                jsonParser = new Gson().fromJson(result,BankMoneyResponse.class);
            } catch(JsonSyntaxException e) {
                throw new JSONException("json exception");
            } catch (JsonIOException e) {
                throw new IOException(e.getMessage());
            } catch (JsonParseException e) {
                throw new JSONException(e.getMessage());
            } catch(IllegalArgumentException e) {
                throw new JSONException(e.getMessage());
            }

            // check the moneyResponseJsonParser results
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
        throw (T) thrown;
    }
}
