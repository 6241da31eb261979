/*
 * Parses a fund manager reply into a FundManagerResponse, returning it only when it parses, holds
 * a non-null result and has errorCode 0.
 */
package com.garridor.android.api.parser.profile;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.profile.FundManagerResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class FundManagerParser implements IApiResultParseable<FundManagerResponse> {
    private static final String TAG = "FundManagerParser";

    @Override
    public FundManagerResponse parse(HttpResponse httpRes) throws RemoteException,
            JSONException, IOException {
        // Reads the entire body as UTF-8 text and logs it.
        String result = EntityUtils.toString(httpRes.getEntity(), "UTF-8");
        LogUtil.info(TAG, "result=" + result);
        FundManagerResponse model;
        // Gson's failures are remapped to the checked exceptions parse declares, with
        // JsonIOException becoming IOException.
        try {
            model = new Gson().fromJson(result, FundManagerResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException("json exception");
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // The result test comes first, so an error reply without a result, such as errorCode 3
        // with result null, throws JSONException and its code is not reported.
        if (model == null || null == model.result) {
            throw new JSONException("FundManagerParser JsonParser is null.");
        } else if (0 != model.errorCode) {
            throw new RemoteException(model.errorCode, " errocode is " + model.errorCode);
        }
        return model;
    }
}
