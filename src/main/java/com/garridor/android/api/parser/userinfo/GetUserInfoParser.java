/*
 * Turns the HTTP reply of a user-info request into a UserInfo. The body is read as UTF-8, logged,
 * and mapped by Gson onto UserInfoResponse. Malformed JSON, no object, a null result or a nonzero
 * errorCode each end in a JSONException, so a caller gets either a UserInfo or an exception.
 */
package com.garridor.android.api.parser.userinfo;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.model.userinfo.UserInfo;
import com.garridor.android.api.model.userinfo.UserInfoResponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.util.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

import java.io.IOException;

public class GetUserInfoParser implements IApiResultParseable<UserInfo> {

    private static final String TAG = "GetUserInfoParser";

    @Override
    public UserInfo parse(HttpResponse response) throws JSONException, IOException {
        String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        LogUtil.info(TAG, "result=" + result);
        
        UserInfoResponse obj=null;
        try {
            obj = new Gson().fromJson(result, UserInfoResponse.class);
        } catch (JsonSyntaxException e1) {
        	throw new JSONException("json exception");
        }
        if(obj != null) {
        	
        	// The result is checked before errorCode, so a reply with errorCode 5 and no result
        	// reports the null message rather than the code.
        	if(obj.result == null) {
        		throw new JSONException("GetUserInfoParser JsonParser is null.");
        	}
        	
        	if(obj.errorCode != 0) {
        		throw new JSONException("GetUserInfoParser errocode is " + obj.errorCode);
        	}
        	
        	return obj.result;
        }else {
        	throw new JSONException("GetUserInfoParser JsonParser is null.");
        }
    }
}
