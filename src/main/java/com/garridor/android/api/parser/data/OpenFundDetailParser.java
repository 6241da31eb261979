/*
 * Handles a fund detail response. parse reads and logs the body, deserialises it into EquityDetail
 * and rejects a null wrapper, a null result or a nonzero errorCode. It then writes the inner
 * Equity through ContentProviderHelper and returns that Equity. The Context from the constructor
 * is used only to create the helper. Because storing happens after validation, nothing is written
 * for a rejected response, and all exceptions, checked ones included, leave through sneakyThrow
 * unchanged.
 */
package com.garridor.android.api.parser.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.Equity;
import com.garridor.android.api.model.data.EquityDetail;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.provider.ContentProviderHelper;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

/**
 * 基金详情查询
 *
 */
public class OpenFundDetailParser implements IApiResultParseable<Equity> {
    private static final String TAG = "OpenFundDetailParser";
    private Context mContext;
    
    public OpenFundDetailParser(Context context) {
        mContext = context;
    }

    @Override
    public Equity parse(HttpResponse resp) {
        String result=null;
        try {
            // Convert data to str
            result= EntityUtils.toString(resp.getEntity(),"UTF-8");
            LogUtil.info(TAG, "result=" + result);

            // Parsing entiety to JsonParser
            EquityDetail jsonParser;
            try {
                jsonParser = new Gson().fromJson(result,EquityDetail.class);
            } catch(JsonSyntaxException e) {
                throw new JSONException("json exception");
            } catch (JsonIOException e) {
                throw new IOException(e.getMessage());
            } catch (JsonParseException e) {
                throw new JSONException(e.getMessage());
            } catch(IllegalArgumentException e) {
                throw new JSONException(e.getMessage());
            }

            // check the equityDetailResponseJsonParser results
            if ((null == jsonParser) || (null == jsonParser.result)) {
                throw new JSONException(TAG+" JsonParser is null.");
            } else if (jsonParser.errorCode != 0) {
                throw new RemoteException(jsonParser.errorCode, " errocode is "+jsonParser.errorCode);
            }
            
            // insert the openFund(equity) to database
            ContentProviderHelper cPH = new ContentProviderHelper(mContext);
            cPH.insertEquity(jsonParser.result);

            return jsonParser.result;
        }catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException where sneakyThrow is called, so this unchecked cast
        // lets an IOException or JSONException escape parse undeclared.
        throw (T) thrown;
    }
}
