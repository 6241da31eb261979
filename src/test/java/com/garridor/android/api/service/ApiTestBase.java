/*
 * Lets API tests run a helper request synchronously. call hands a Reply to the helper, lets
 * ServicePump run the service it started and returns the captured result. ok also requires
 * success, and column reads stored rows back through the content resolver.
 */
package com.garridor.android.api.service;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.garridor.android.AppTestBase;
import com.garridor.android.ServicePump;
import com.garridor.android.account.AccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The local API for each test (see AppTestBase), and helper calls run through the services. */
abstract class ApiTestBase extends AppTestBase {

    /** What a service sent back to its receiver. */
    static final class Reply extends ResultReceiver {
        /**
         * -1 marks "no result received", so a request that never answered fails any check on the
         * code.
         */
        int code = -1;
        Bundle data;

        Reply() {
            // With a null handler, send calls onReceiveResult directly on the sending thread, so
            // the reply is filled in before runAll returns.
            super(null);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            code = resultCode;
            data = resultData;
        }

        int count() {
            // Returns -1 when the bundle has no count. data stays null until a reply arrives, so
            // calling count before that throws.
            return data.getInt(LicaiService.EXTRA_COUNT, -1);
        }
    }

    /** Starts a request through a helper, runs the services it started and returns the one reply. */
    Reply call(Consumer<ResultReceiver> request) {
        Reply reply = new Reply();
        request.accept(reply);
        // Exactly one service must run: a request that starts none, or one whose service starts
        // another, fails here.
        assertEquals("services run", 1, ServicePump.runAll());
        return reply;
    }

    Reply ok(Consumer<ResultReceiver> request) {
        Reply reply = call(request);
        assertEquals("result code", LicaiService.STATUS_SUCCESS, reply.code);
        return reply;
    }

    /** One column of every row at uri, in the provider's order. */
    List<String> column(Uri uri, String name) {
        List<String> values = new ArrayList<String>();
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            while (c.moveToNext()) {
                values.add(c.getString(c.getColumnIndexOrThrow(name)));
            }
        }
        return values;
    }

    /** Signs in as the Weibo stand-in's user (seed user 1, Alice) through account binding, one service's reply. */
    @Override
    protected void signIn() {
        ok(AppTestBase::bindWeibo);
        assertEquals("tok-1-alice", AccountManager.getInstance().getAccessToken());
    }
}
