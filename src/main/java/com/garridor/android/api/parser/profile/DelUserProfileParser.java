/*
 * Parses a delete reply into an ErrorCodeResponse and returns it only when Gson produced an object
 * whose errorCode is 0; no result is checked.
 */
package com.garridor.android.api.parser.profile;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.profile.ErrorCodeResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class DelUserProfileParser implements IApiResultParseable<ErrorCodeResponse> {
    private static final String TAG = "AddUserProfileParser";

    @Override
    public ErrorCodeResponse parse(HttpResponse httpRes) throws RemoteException,
            JSONException, IOException {
        // Decodes the full body as text, UTF-8 by default, and logs it before parsing.
        String result = EntityUtils.toString(httpRes.getEntity(), "UTF-8");
        LogUtil.info(TAG, "result=" + result);
        ErrorCodeResponse model;
        // Every Gson failure is rethrown as one of the checked exceptions parse declares: I/O
        // problems as IOException, all others as JSONException.
        try {
            model = new Gson().fromJson(result, ErrorCodeResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException("json exception");
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // An empty body makes Gson return null, which is reported here as a parse failure.
        if (model == null) {
            throw new JSONException("AddUserProfileParser JsonParser is null.");
        }
        // A nonzero code such as -1 becomes RemoteException(-1, " errocode is -1"), so callers can
        // branch on the code.
        if (0 != model.errorCode) {
            throw new RemoteException(model.errorCode, " errocode is " + model.errorCode);
        }
        return model;
    }
}
