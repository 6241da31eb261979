/*
 * Handles a P2P loan detail response. parse reads and logs the body, maps it into a P2PLoanDetail
 * wrapper, validates it, stores the inner P2PLoan through ContentProviderHelper and returns that
 * P2PLoan. The Context held from construction exists only to build the helper. The insert follows
 * both checks, so only a response with a result and errorCode 0 reaches the database, and any
 * exception is rethrown unchanged through sneakyThrow.
 */
package com.garridor.android.api.parser.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.P2PLoan;
import com.garridor.android.api.model.data.P2PLoanDetail;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.provider.ContentProviderHelper;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

/**
 * P2P详情查询
 *
 */
public class P2PLoanDetailParser implements IApiResultParseable<P2PLoan> {
    private static final String TAG = "P2PLoanDetailParser";
    private Context mContext;
    public P2PLoanDetailParser(Context context) {
        mContext = context;
    }

    @Override
    public P2PLoan parse(final HttpResponse resp) {
        final String result;
        try {
            // Convert data to str
            result = EntityUtils.toString(resp.getEntity(),"UTF-8");
            LogUtil.info(TAG, "result=" + result);
            
            // Parsing entiety to JsonParser
            P2PLoanDetail jsonParser;
            try {
                // Catches go subclass first because JsonSyntaxException and JsonIOException both
                // extend JsonParseException. IO problems become IOException and the rest become
                // JSONException.
                jsonParser = new Gson().fromJson(result,P2PLoanDetail.class);
            } catch(JsonSyntaxException e) {
                throw new JSONException("json exception");
            } catch (JsonIOException e) {
                throw new IOException(e.getMessage());
            } catch (JsonParseException e) {
                throw new JSONException(e.getMessage());
            } catch(IllegalArgumentException e) {
                throw new JSONException(e.getMessage());
            }

            // check the p2pLoanDetailResponseJsonParser results
            if ((null == jsonParser) || (null == jsonParser.result)) {
                // A null result is reported as JSONException even if errorCode is nonzero, since
                // this test runs before the errorCode test.
                throw new JSONException(TAG+" JsonParser is null.");
            } else if (jsonParser.errorCode != 0) {
                throw new RemoteException(jsonParser.errorCode, " errocode is "+jsonParser.errorCode);
            }
            
            // insert the p2ploan to database
            ContentProviderHelper cPH = new ContentProviderHelper(mContext);
            // A failure inside insertP2PLoan reaches the outer catch, so the caller gets that
            // exception and no P2PLoan.
            cPH.insertP2PLoan(jsonParser.result);
            
            return jsonParser.result;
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
