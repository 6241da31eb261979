/*
 * Parses an answers reply into an AnswerResponse. It returns the model only when Gson yields an
 * object with errorCode 0 and a non-null result, and otherwise throws a checked exception matching
 * the failure.
 */
package com.garridor.android.api.parser.social;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.social.AnswerResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class GetAnswersParser implements IApiResultParseable<AnswerResponse> {
    private static final String TAG = "GetAnswersParser";

    @Override
    public AnswerResponse parse(HttpResponse httpRes) throws RemoteException,
            JSONException, IOException {
        // Decodes the complete entity as UTF-8 text and logs it at info level.
        String result = EntityUtils.toString(httpRes.getEntity(), "UTF-8");
        LogUtil.info(TAG, "result=" + result);
        AnswerResponse model;
        // Gson's unchecked exceptions are converted, so callers only see the checked types parse
        // declares.
        try {
            model = new Gson().fromJson(result, AnswerResponse.class);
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
            throw new JSONException("GetAnswersParser JsonParser is null.");
        }
        // Because the code is tested first, errorCode 9 with no result gives RemoteException, not
        // JSONException.
        if (0 != model.errorCode) {
            throw new RemoteException(model.errorCode, " errocode is " + model.errorCode);
        }
        if (model.result == null) {
            throw new JSONException("GetAnswersParser info result is null.");
        }
        return model;
    }
}
