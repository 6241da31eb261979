/*
 * Parses a bids list reply into a BidResponse and passes it on only when Gson yields an object
 * with errorCode 0; other failures become checked exceptions.
 */
package com.garridor.android.api.parser.social;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.social.BidResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class ListBidsParser implements IApiResultParseable<BidResponse> {
    private static final String TAG = "ListBidsParser";

    @Override
    public BidResponse parse(HttpResponse res) throws RemoteException,
    JSONException, IOException {
        // The complete entity is decoded as UTF-8 text and logged.
        String result = EntityUtils.toString(res.getEntity(), "UTF-8");
        LogUtil.info(TAG, "result=" + result);
        BidResponse model;
        // A new Gson is built on each call, so the parser keeps no state between responses; its
        // exceptions become JSONException, or IOException for JsonIOException.
        try {
            model = new Gson().fromJson(result, BidResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException("json exception");
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // A null model means the body was empty.
        if (model == null) {
            throw new JSONException("ListBidsParser JsonParser is null.");
        }
        // Any errorCode other than 0, such as -2, throws RemoteException(-2, " errocode is -2").
        if (0 != model.errorCode) {
            throw new RemoteException(model.errorCode, " errocode is " + model.errorCode);
        }
        return model;
    }
}
