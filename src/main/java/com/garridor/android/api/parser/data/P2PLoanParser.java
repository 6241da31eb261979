/*
 * Handles a P2P loan list response. parse reads and logs the body, maps it with Gson into
 * P2PLoanResponse and requires a non-null p2pLoans list and errorCode 0. It then batch-inserts the
 * list through ContentProviderHelper and returns the whole wrapper. The constructor's Context
 * builds the helper, and its isDel flag goes unchanged into batchInsertP2PLoans. Here the null
 * check is on p2pLoans rather than result, and exceptions, checked or not, are rethrown unchanged
 * by sneakyThrow.
 */
package com.garridor.android.api.parser.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.P2PLoanResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.provider.ContentProviderHelper;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

/**
 * P2P列表查询
 *
 */
public class P2PLoanParser implements IApiResultParseable<P2PLoanResponse> {
    private static final String TAG = "P2PLoanParser";
    private Context mContext;
    /**
     * Set once in the constructor, so every response this instance parses is inserted with the
     * same flag.
     */
    private boolean mIsDel;
    
    public P2PLoanParser(Context context, boolean isDel) {
        super();
        mContext = context;
        mIsDel = isDel;
    }

    @Override
    public P2PLoanResponse parse(HttpResponse resp) {
        String result=null;
        try {
            // Convert data to str
            result= EntityUtils.toString(resp.getEntity(),"UTF-8");
            LogUtil.info(TAG, "result=" + result);
            
            // Parsing entiety to JsonParser
            P2PLoanResponse jsonParser;
            try {
                // An empty body makes Gson return null here, which the following check turns into
                // a JSONException.
                jsonParser = new Gson().fromJson(result, P2PLoanResponse.class);
            } catch(JsonSyntaxException e) {
                throw new JSONException("json exception");
            } catch (JsonIOException e) {
                throw new IOException(e.getMessage());
            } catch (JsonParseException e) {
                throw new JSONException(e.getMessage());
            } catch(IllegalArgumentException e) {
                throw new JSONException(e.getMessage());
            }

            // check the p2pLoanResponseJsonParser results
            if ((null == jsonParser) || (null == jsonParser.p2pLoans)) {
                throw new JSONException(TAG+" JsonParser is null.");
            } else if (jsonParser.errorCode != 0) {
                throw new RemoteException(jsonParser.errorCode, " errocode is "+jsonParser.errorCode);
            }
            
            // batch insert the p2p loans to database
            ContentProviderHelper cPH = new ContentProviderHelper(mContext);
            // Reached only after validation, so a response with errorCode 3 throws
            // RemoteException(3, " errocode is 3") and inserts nothing. An empty non-null list
            // still goes to the batch insert.
            cPH.batchInsertP2PLoans(jsonParser.p2pLoans, mIsDel);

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
