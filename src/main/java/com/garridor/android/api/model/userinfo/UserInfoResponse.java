/*
 * Gson wrapper whose result field holds a single UserInfo record.
 */
package com.garridor.android.api.model.userinfo;

import com.garridor.android.api.model.Response;

public class UserInfoResponse extends Response {
    private static final String TAG = "UserInfoResponse";

    public UserInfo result;
}
