/*
 * Shared request building for the API clients. Subclasses pass full URLs written against the
 * default base. Each builder copies the caller's parameters, appends the access token when there
 * is one, and rewrites the base to the configured one. GET requests carry the parameters in the
 * query string and POST requests in a UTF-8 form body, and the finished requests are sent through
 * NetworkTask.
 */
package com.garridor.android.api;

import com.garridor.android.util.config.GlobalConfig;

import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * Base of the API clients: builds the requests, sends the access token with each one and points
 * http://api.example at the base URL kept under KEY_BASE_URL in GlobalConfig.
 */
public class Api {
    /** GlobalConfig key of the API base URL; unset means http://api.example. */
    public static final String KEY_BASE_URL = "api_base_url";
    /**
     * resolve looks for this prefix, and URLs that do not start with it are sent unchanged.
     */
    static final String DEFAULT_BASE_URL = "http://api.example";

    /**
     * When this is null, withToken adds no access_token parameter.
     */
    private final String mAccessToken;

    /**
     * @param accessToken the signed-in user's token, or null for requests that need no login
     */
    public Api(String accessToken) throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, JSONException {
        // The body only stores the token, yet callers still have to handle the declared checked
        // exceptions.
        mAccessToken = accessToken;
    }

    HttpGet buildGetRequest(String url) {
        // With an empty list, the query holds only the token, if there is one.
        return buildGetRequest(url, new ArrayList<NameValuePair>());
    }

    /** Every URL already carries ?method=..., so the parameters follow with &. */
    HttpGet buildGetRequest(String url, List<NameValuePair> params) {
        List<NameValuePair> all = withToken(params);
        String query = URLEncodedUtils.format(all, StandardCharsets.UTF_8);
        // With start=0 and limit=20 the URL gains &start=0&limit=20&access_token=... at the end.
        // With no parameters and no token the query is empty and the URL stays as resolved.
        return new HttpGet(resolve(url) + (query.length() == 0 ? "" : "&" + query));
    }

    HttpPost buildPostRequest(String url, List<NameValuePair> params) {
        HttpPost post = new HttpPost(resolve(url));
        // For POST the token travels in the form body, not in the URL.
        post.setEntity(new UrlEncodedFormEntity(withToken(params), StandardCharsets.UTF_8));
        return post;
    }

    private List<NameValuePair> withToken(List<NameValuePair> params) {
        // The list is copied so the token is never added to the caller's list, and the token
        // always comes last.
        List<NameValuePair> all = new ArrayList<NameValuePair>(params);
        if (mAccessToken != null) {
            all.add(new BasicNameValuePair("access_token", mAccessToken));
        }
        return all;
    }

    private static String resolve(String url) {
        if (url.startsWith(DEFAULT_BASE_URL)) {
            // Swaps the 18-character default prefix for the configured base and keeps the path and
            // query after it. An unset key falls back to the default, which leaves the URL as it
            // was.
            return GlobalConfig.getString(KEY_BASE_URL, DEFAULT_BASE_URL) + url.substring(DEFAULT_BASE_URL.length());
        }
        return url;
    }
}
