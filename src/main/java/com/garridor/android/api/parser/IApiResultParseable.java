package com.garridor.android.api.parser;

import com.garridor.android.api.exception.RemoteException;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.json.JSONException;

public interface IApiResultParseable<T> {
    /**
     * Most implementations rethrow checked IOException and JSONException undeclared; catching only
     * RuntimeException misses them.
     */
    T parse(HttpResponse response) throws RemoteException, JSONException, IOException;
}
