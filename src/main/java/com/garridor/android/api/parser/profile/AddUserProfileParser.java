/*
 * Turns an HTTP response body into a ProfileResponse, returning it only when it parses, has
 * errorCode 0 and has a non-null result; every other outcome becomes a JSONException, IOException
 * or RemoteException.
 */
package com.garridor.android.api.parser.profile;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.profile.ProfileResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class AddUserProfileParser implements IApiResultParseable<ProfileResponse> {
    private static final String TAG = "AddUserProfileParser";

    @Override
    public ProfileResponse parse(HttpResponse httpRes) throws RemoteException,
            JSONException, IOException {
        // Reads the whole entity as one string, UTF-8 unless the entity names its own charset, and
        // logs it in full before parsing.
        String result = EntityUtils.toString(httpRes.getEntity(), "UTF-8");
        LogUtil.info(TAG, "result=" + result);
        ProfileResponse model;
        // JsonSyntaxException and JsonIOException extend JsonParseException, so their catch
        // clauses must come before it or they would be unreachable.
        try {
            model = new Gson().fromJson(result, ProfileResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException("json exception");
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // Gson returns null, not an exception, for an empty body.
        if (model == null) {
            throw new JSONException("AddUserProfileParser JsonParser is null.");
        }
        // The code is checked before the result, so errorCode 5 with no result raises
        // RemoteException(5, ...) rather than a JSONException.
        if (0 != model.errorCode) {
            throw new RemoteException(model.errorCode, " errocode is " + model.errorCode);
        }
        if (model.result == null) {
            throw new JSONException("AddUserProfileParser info result is null.");
        }
        return model;
    }
}
