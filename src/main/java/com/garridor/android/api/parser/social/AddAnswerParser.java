/*
 * Parses the reply to adding an answer into an Answer object, rejecting an unparsable or empty
 * body and any nonzero errorCode; no result field is required.
 */
package com.garridor.android.api.parser.social;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.social.Answer;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class AddAnswerParser implements IApiResultParseable<Answer> {
    private static final String TAG = "AddAnswerParser";

    @Override
    public Answer parse(HttpResponse httpRes) throws RemoteException,
            JSONException, IOException {
        // Reads the full entity as UTF-8 text and logs it.
        String result = EntityUtils.toString(httpRes.getEntity(), "UTF-8");
        LogUtil.info(TAG, "result=" + result);
        Answer model;
        // Each Gson exception is caught from most to least specific and rethrown as a checked
        // IOException or JSONException.
        try {
            model = new Gson().fromJson(result, Answer.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException("json exception");
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // Gson returns null for an empty body.
        if (model == null) {
            throw new JSONException("AddAnswerParser JsonParser is null.");
        }
        // errorCode 0 means success; a code of 4, for example, throws RemoteException(4, "
        // errocode is 4").
        if (0 != model.errorCode) {
            throw new RemoteException(model.errorCode, " errocode is " + model.errorCode);
        }
        return model;
    }
}
