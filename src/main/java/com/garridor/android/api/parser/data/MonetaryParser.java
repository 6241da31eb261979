/*
 * Handles a monetary list response. parse reads and logs the body, maps it with Gson into
 * MonetaryResponse and requires a non-null monetaries list and a zero errorCode. It then
 * batch-inserts the list through ContentProviderHelper before returning the wrapper. The
 * constructor's Context builds the helper, and its isDel flag is passed straight to
 * batchInsertMonetaries. Here the null check is on monetaries, not result, and every exception is
 * rethrown unchanged by sneakyThrow.
 */
package com.garridor.android.api.parser.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.MonetaryResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.provider.ContentProviderHelper;
import com.garridor.android.util.LogUtil;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

/**
 * 活期列表查询
 *
 */
public class MonetaryParser implements IApiResultParseable<MonetaryResponse> {
    private static final String TAG = "MonetaryParser";
    private Context mContext;
    /**
     * Set once per instance, so one parser applies the same isDel choice to every response it
     * handles.
     */
    private boolean mIsDel;
    
    public MonetaryParser(Context context,boolean isDel) {
        super();
        mContext = context;
        mIsDel = isDel;
    }

    @Override
    public MonetaryResponse parse(HttpResponse resp) {
        String result=null;
        try {
            // Convert data to str
            result= EntityUtils.toString(resp.getEntity(),"UTF-8");
            LogUtil.info(TAG, "result=" + result);
            
            // Parsing entiety to JsonParser
            MonetaryResponse jsonParser;
            try {
                // The catches are ordered subclass first because JsonSyntaxException and
                // JsonIOException extend JsonParseException; reversing them would not compile.
                jsonParser = new Gson().fromJson(result, MonetaryResponse.class);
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
            if ((null == jsonParser) || (null == jsonParser.monetaries)) {
                throw new JSONException(TAG+" JsonParser is null.");
            } else if (jsonParser.errorCode != 0) {
                throw new RemoteException(jsonParser.errorCode, " errocode is "+jsonParser.errorCode);
            }
            
            // batch insert the money to database
            ContentProviderHelper cPH = new ContentProviderHelper(mContext);
            // Runs only after both checks pass, so an error response stores nothing here. An empty
            // but non-null list still reaches the batch insert.
            cPH.batchInsertMonetaries((List) jsonParser.monetaries, mIsDel);
            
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
