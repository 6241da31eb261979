/*
 * Parses an equity list response and writes the equities to the content provider before returning
 * the wrapper. The constructor stores a Context, plus a category and an isDel flag that parse
 * passes unchanged to ContentProviderHelper.batchInsertEquities. parse reads the body as UTF-8 and
 * deserializes it with Gson. It rejects a null parse, a nonzero errorCode or a null equities list,
 * and only then inserts, so a failed reply writes nothing.
 */
package com.garridor.android.api.parser.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.EquityResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.provider.ContentProviderHelper;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class EquityParser implements IApiResultParseable<EquityResponse> {
    private static final String TAG = "EqutyParser";

    /**
     * Both values are forwarded as-is on each parse and are fixed per instance, so a different
     * category needs a new parser.
     */
    private boolean mIsDel;
    private int mCategory;
    /**
     * Used to build a new ContentProviderHelper on each successful parse.
     */
    private Context mContext;

    public EquityParser(Context context, int category, boolean isDel) {
        mContext = context;
        mIsDel = isDel;
        mCategory = category;
    }

    @Override
    public EquityResponse parse(HttpResponse response) {
        try {
            String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            LogUtil.info(TAG, "result=" + result);

            EquityResponse parseResult = null;

            try {
                Gson gson = new Gson();
                parseResult = gson.fromJson(result, EquityResponse.class);
            } catch (JsonSyntaxException exception) {
                throw new JSONException("json exception");
            } catch (JsonIOException jsonIOException) {
                throw new IOException(jsonIOException.getMessage());
            } catch (JsonParseException e) {
                throw new JSONException(e.getMessage());
            } catch (IllegalArgumentException exception) {
                throw new JSONException(exception.getMessage());
            }

            if (parseResult == null) {
                throw new JSONException("EqutyParser JsonParser is null.");
            } else {
                if (parseResult.errorCode != 0) {
                    throw new RemoteException(parseResult.errorCode, " errocode is " + String.valueOf(parseResult.errorCode));
                }

                // This check follows the errorCode check, so an error reply without equities
                // throws RemoteException, not JSONException.
                if (parseResult.equities == null) {
                    throw new JSONException("EqutyParser JsonParser is null.");
                }

                ContentProviderHelper contentHelper = new ContentProviderHelper(mContext);
                // The insert runs inside the try, so any exception from the provider also leaves
                // through sneakyThrow unchanged.
                contentHelper.batchInsertEquities(parseResult.equities, mCategory, mIsDel);
            }
            // Returns the same wrapper whose equities were just inserted.
            return parseResult;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them on parse().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
