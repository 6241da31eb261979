/*
 * Parses a profile list reply into a ProfilesResponse. A missing model or result is a
 * JSONException, errorCode -30 turns into an empty response, and any other nonzero code becomes a
 * RemoteException.
 */
package com.garridor.android.api.parser.profile;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.profile.ProfilesResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class ListUserProfileParser implements IApiResultParseable<ProfilesResponse> {
    private static final String TAG = "ListUserProfileParser";

    @Override
    public ProfilesResponse parse(HttpResponse httpRes) throws RemoteException,
            JSONException, IOException {
        // The whole body is decoded as UTF-8 and logged before Gson sees it.
        String result = EntityUtils.toString(httpRes.getEntity(), "UTF-8");
        LogUtil.info(TAG, "result=" + result);
        ProfilesResponse model;
        // Gson exceptions become JSONException, except JsonIOException, which becomes IOException.
        try {
            model = new Gson().fromJson(result, ProfilesResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException("json exception");
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // This runs before the code checks, so errorCode -30 with a null result still throws
        // JSONException rather than yielding the empty response.
        if (model == null || null == model.result) {
            throw new JSONException("ListUserProfileParser JsonParser is null.");
        }
        // error code -30 yields an empty response instead of an error
        else if(model.errorCode == -30) {
            // The parsed result is discarded and the caller receives a new ProfilesResponse
            // instead.
            model = new ProfilesResponse();
        }
        else if (0 != model.errorCode) {
            throw new RemoteException(model.errorCode, " errocode is " + model.errorCode);
        }
        return model;
    }
}
