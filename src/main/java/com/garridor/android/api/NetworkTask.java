/*
 * Executes one HTTP request with a fresh client per call and returns whatever the parser builds
 * from the response. The client is shut down after parse returns or throws, so the parser must
 * finish reading the body inside parse. Because the class holds no state, one instance can be
 * reused for many sends.
 */
package com.garridor.android.api;

import com.garridor.android.api.parser.IApiResultParseable;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * Runs one request and hands the response to its parser. IOException (no connection, timeout),
 * JSONException and RemoteException from the parser pass out undeclared, as from the parsers.
 */
public class NetworkTask<T> {
    private static final int TIMEOUT_MS = 30000;

    public T send(HttpUriRequest request, IApiResultParseable<T> parser) {
        DefaultHttpClient client = new DefaultHttpClient();
        // Allows 30 s to connect and 30 s while waiting for data.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(client.getParams(), TIMEOUT_MS);
        try {
            HttpResponse response = client.execute(request);
            return parser.parse(response);
        } catch (Throwable t) {
            // Every failure, checked or unchecked, leaves unchanged and unwrapped.
            throw sneakyThrow(t);
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // E is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable is thrown. The throw written before the call only satisfies the
        // compiler.
        throw (E) thrown;
    }
}
