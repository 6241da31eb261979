/*
 * Handles the detail of one monetary item. parse reads and logs the response body, maps it with
 * Gson into a MonetaryDetail wrapper, checks it, stores the inner Monetary through
 * ContentProviderHelper and returns that inner object rather than the wrapper. The Context given
 * to the constructor is kept only to build the helper at insert time. Because the insert comes
 * after both checks, a rejected response writes nothing, and any failure propagates unchanged
 * through sneakyThrow.
 */
package com.garridor.android.api.parser.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.Monetary;
import com.garridor.android.api.model.data.MonetaryDetail;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.provider.ContentProviderHelper;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

/**
 * 活期详情查询
 *
 */
public class MonetaryDetailParser implements IApiResultParseable<Monetary> {
    private static final String TAG = "IMonetaryDetailParser";
    private Context mContext;
    
    public MonetaryDetailParser(Context context) {
        mContext = context;
    }

    @Override
    public Monetary parse(HttpResponse resp) {
        String result=null;
        try {
            // Convert data to str
            result= EntityUtils.toString(resp.getEntity(),"UTF-8");
            LogUtil.info(TAG, "result=" + result);

            // Parsing entiety to JsonParser
            MonetaryDetail jsonParser;
            // Catch order matters because JsonSyntaxException and JsonIOException extend
            // JsonParseException, so they must come before it. IO failures become IOException and
            // the rest become JSONException.
            try {
                jsonParser = new Gson().fromJson(result,MonetaryDetail.class);
            } catch(JsonSyntaxException e) {
                throw new JSONException("json exception");
            } catch (JsonIOException e) {
                throw new IOException(e.getMessage());
            } catch (JsonParseException e) {
                throw new JSONException(e.getMessage());
            } catch(IllegalArgumentException e) {
                throw new JSONException(e.getMessage());
            }

            // check the moneyDetailResponseJsonParser results
            if ((null == jsonParser) || (null == jsonParser.result)) {
                throw new JSONException(TAG+" JsonParser is null.");
            } else if (jsonParser.errorCode != 0) {
                throw new RemoteException(jsonParser.errorCode, " errocode is "+jsonParser.errorCode);
            }
            
            // insert the monetary to database
            ContentProviderHelper cPH = new ContentProviderHelper(mContext);
            // If insertMonetary throws, the exception reaches the outer catch and is rethrown, so
            // the caller gets no result even though parsing succeeded.
            cPH.insertMonetary(jsonParser.result);

            return jsonParser.result;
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
