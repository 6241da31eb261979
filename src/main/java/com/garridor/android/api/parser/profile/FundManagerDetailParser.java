/*
 * Parses a fund manager detail reply into a FundManagerDetailReponse. A reply with errorCode 0 but
 * no result is accepted and replaced by a newly constructed object, so the caller still gets a
 * non-null model.
 */
package com.garridor.android.api.parser.profile;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.profile.FundManagerDetailReponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class FundManagerDetailParser implements IApiResultParseable<FundManagerDetailReponse> {
    private static final String TAG = "FundManagerDetailParser";

    @Override
    public FundManagerDetailReponse parse(HttpResponse httpRes) throws RemoteException,
            JSONException, IOException {
        // Reads the full body as a UTF-8 string and logs it before parsing.
        String result = EntityUtils.toString(httpRes.getEntity(), "UTF-8");
        LogUtil.info(TAG, "result=" + result);
        FundManagerDetailReponse model;
        // Gson errors map to IOException for I/O failures and to JSONException for all others.
        try {
            model = new Gson().fromJson(result, FundManagerDetailReponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException("json exception");
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // Traced cases: a null model throws JSONException; errorCode 0 with a null result returns
        // an empty object; errorCode 7 with a null result throws JSONException, not
        // RemoteException, because this branch is tested first.
        if (model == null || null == model.result) {
            // a successful response without a result yields an empty detail
            if (model != null && model.errorCode == 0) {
                model = new FundManagerDetailReponse();
            } else {
                throw new JSONException("FundManagerDetailParser JsonParser is null.");
            }
        }
        else if (0 != model.errorCode) {
            throw new RemoteException(model.errorCode, " errocode is " + model.errorCode);
        }
        return model;
    }
}
