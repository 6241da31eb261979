/*
 * Parses a bid detail reply into a BidCmtResponse, rejecting bodies that fail to parse or are
 * empty and any nonzero errorCode; no result field is checked.
 */
package com.garridor.android.api.parser.social;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.social.BidCmtResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class ListBidDetailParser implements IApiResultParseable<BidCmtResponse> {
    private static final String TAG = "ListBidDetailParser";

    @Override
    public BidCmtResponse parse(HttpResponse res) throws RemoteException,
    JSONException, IOException {
        // Reads the full body as UTF-8 and logs it.
        String result = EntityUtils.toString(res.getEntity(), "UTF-8");
        LogUtil.info(TAG, "result=" + result);
        BidCmtResponse model;
        // I/O failures from Gson become IOException, while syntax and other parse failures become
        // JSONException.
        try {
            model = new Gson().fromJson(result, BidCmtResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException("json exception");
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // An empty body parses to null and is rejected here.
        if (model == null) {
            throw new JSONException("ListBidDetailParser JsonParser is null.");
        }
        // A nonzero code such as 6 becomes RemoteException(6, ...), carrying the code to the
        // caller.
        if (0 != model.errorCode) {
            throw new RemoteException(model.errorCode, " errocode is " + model.errorCode);
        }
        return model;
    }
}
