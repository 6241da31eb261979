/*
 * Parses a detail response into IFinanceDetail and stores its single IFinance result through
 * ContentProviderHelper.insertIFinance. It returns that IFinance rather than the wrapper. The body
 * is read as UTF-8 and logged, and Gson failures become JSONException or IOException. A null
 * object, a null result or a nonzero errorCode stops the method before anything is stored. The
 * Context given to the constructor is the only state.
 */
package com.garridor.android.api.parser.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.IFinance;
import com.garridor.android.api.model.data.IFinanceDetail;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.provider.ContentProviderHelper;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class IFinanceDetailParser implements IApiResultParseable<IFinance> {
    private static final String TAG = "IFinanceDetailParser";

    /**
     * Held for the lifetime of the parser and used to create a ContentProviderHelper on each parse
     * call.
     */
    private Context mContext;

    public IFinanceDetailParser(Context context) {
        mContext = context;
    }

    @Override
    public IFinance parse(HttpResponse response) {
        try {
            String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            LogUtil.info(TAG, "result=" + result);

            IFinanceDetail parseResult = null;

            try {
                Gson gson = new Gson();
                parseResult = gson.fromJson(result, IFinanceDetail.class);
            } catch (JsonSyntaxException exception) {
                throw new JSONException("json exception");
            } catch (JsonIOException jsonIOException) {
                throw new IOException(jsonIOException.getMessage());
            } catch (JsonParseException e) {
                throw new JSONException(e.getMessage());
            } catch (IllegalArgumentException exception) {
                throw new JSONException(exception.getMessage());
            }

            // Checking result here keeps the later insert and return from receiving null.
            if (parseResult == null || parseResult.result == null) {
                throw new JSONException("IFinanceDetailParser JsonParser is null.");
            } else {
                if (parseResult.errorCode != 0) {
                    throw new RemoteException(parseResult.errorCode, " errocode is " + String.valueOf(parseResult.errorCode));
                }

                ContentProviderHelper contentHelper = new ContentProviderHelper(mContext);
                // Stored only after errorCode is confirmed 0, so error replies never reach the
                // provider.
                contentHelper.insertIFinance(parseResult.result);
            }
            // Unwraps the response: callers get the IFinance that was just stored, and the
            // errorCode wrapper is dropped.
            return parseResult.result;
        } catch (Throwable throwable) {
            // Also catches provider exceptions from insertIFinance and rethrows them unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them on parse().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
