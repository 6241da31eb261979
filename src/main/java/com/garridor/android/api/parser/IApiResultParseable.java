package com.garridor.android.api.parser;

import org.apache.http.HttpResponse;

public interface IApiResultParseable<T> {
    /**
     * Implementations rethrow checked IOException and JSONException undeclared; catching only
     * RuntimeException misses them.
     */
    T parse(HttpResponse response);
}
