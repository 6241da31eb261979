/*
 * Drives the LicaiServiceHelper and PanicServiceHelper calls against the local ApiServer, each
 * through a callback that the base class supplies, and checks what lands in the account, the
 * provider tables and GlobalConfig. Calls expected to succeed go through ok, which also gives a
 * result count to read. Calls expected to fail go through call, whose Reply carries the service
 * status code and a data bundle holding the server's error code.
 */
package com.garridor.android.api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garridor.android.account.AccountManager;
import com.garridor.android.provider.CollectionUri;
import com.garridor.android.provider.ProductProfileUri;
import com.garridor.android.util.config.GlobalConfig;
import com.garridor.server.ApiServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed-in user's own data, push settings, and the two ways a request fails. */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest extends ApiTestBase {

    @Test
    public void bindingSignsInTheUserBehindTheSdkToken() {
        // Binding with the QQ token signs in uid 2 with token "tok-2-bob"; a later signIn switches
        // the current account to uid 1.
        ok(r -> LicaiServiceHelper.bindGetQQInfo(app, "local-qq-token", "7776000", null, "local-qq-user", r));
        assertEquals("tok-2-bob", AccountManager.getInstance().getAccessToken());
        assertEquals(2, AccountManager.getInstance().getUid());
        signIn();
        assertEquals(1, AccountManager.getInstance().getUid());
    }

    @Test
    public void favouritesAddListAndDelete() {
        signIn();
        ok(r -> LicaiServiceHelper.addUserCollection(app, r, 85, 0, -1));
        // After the add, the uid-1 table holds only sid 85. Listing then returns two entries and
        // leaves both in the table, 85 before 84.
        assertEquals(List.of("85"), column(CollectionUri.getUidUri(1), "sid"));
        assertEquals(2, ok(r -> LicaiServiceHelper.listUserCollection(app, 0, r)).count());
        assertEquals(List.of("85", "84"), column(CollectionUri.getUidUri(1), "sid"));
        // The cancel removes 85 from the local table, and the next listing from the server returns
        // one entry.
        ok(r -> LicaiServiceHelper.cancelUserCollection(app, r, 85, 0));
        assertEquals(List.of("84"), column(CollectionUri.getUidUri(1), "sid"));
        assertEquals(1, ok(r -> LicaiServiceHelper.listUserCollection(app, 0, r)).count());
    }

    @Test
    public void profilesAddListAndDelete() {
        signIn();
        String token = AccountManager.getInstance().getAccessToken();
        ok(r -> LicaiServiceHelper.addUserProfile(app, token, 3000, 84, 0, r));
        // Adding stores money_id 84 locally. The listing returns 3 items, and after the delete it
        // returns 2, leaving 83 and 201 in the table.
        assertEquals(List.of("84"), column(ProductProfileUri.getUidUri(1), "money_id"));
        assertEquals(3, ok(r -> LicaiServiceHelper.listUserProfile(app, token, 1, r)).count());
        ok(r -> LicaiServiceHelper.delUserProfile(app, token, 84, 0, r));
        assertEquals(2, ok(r -> LicaiServiceHelper.listUserProfile(app, token, 1, r)).count());
        assertEquals(List.of("83", "201"), column(ProductProfileUri.getUidUri(1), "money_id"));
        // another user's assets, by uid
        ok(r -> LicaiServiceHelper.listUserAsserts(app, token, 2, r));
        // listUserAsserts files the rows it gets under the requested uid, here 301 under uid 2.
        assertEquals(List.of("301"), column(ProductProfileUri.getUidUri(2), "money_id"));
    }

    @Test
    public void pushBindingAndFilters() {
        signIn();
        // Both flags are reset to false first, so each assert shows that its own call set the flag
        // rather than an earlier test.
        GlobalConfig.putBoolean("bind_push_success", false);
        GlobalConfig.putBoolean("is_bind_bank_success", false);
        ok(r -> LicaiServiceHelper.bindPushUid(app, AccountManager.getInstance().getAccessToken(), "push-1", r));
        assertTrue(GlobalConfig.getBoolean("bind_push_success"));
        ok(r -> PanicServiceHelper.enablePush(app, 0, "push-1", "ICBC", 5.0, r));
        assertTrue(GlobalConfig.getBoolean("is_bind_bank_success"));
    }

    @Test
    public void refusedWritesReportTheServerErrorCode() {
        signIn();
        String token = AccountManager.getInstance().getAccessToken();
        // A text of one space counts as empty: the service reports STATUS_FAILED and passes on the
        // server's E_EMPTY code.
        Reply empty = call(r -> LicaiServiceHelper.addJournal(app, token, 1, "Title", " ", r));
        assertEquals(LicaiService.STATUS_FAILED, empty.code);
        assertEquals(ApiServer.E_EMPTY, empty.data.getInt(LicaiService.EXTRA_ERROR_CODE));

        // Praising bid 9, which the server does not know, comes back as E_NO_ITEM through
        // PanicService's own status and extra.
        Reply unknown = call(r -> PanicServiceHelper.praiseBid(app, token, 9, r));
        assertEquals(PanicService.STATUS_FAILED, unknown.code);
        assertEquals(ApiServer.E_NO_ITEM, unknown.data.getInt(PanicService.EXTRA_ERROR_CODE));

        // A null token is refused with E_TOKEN; only the error code is checked here.
        Reply noToken = call(r -> LicaiServiceHelper.addQuora(app, null, 0, "Anyone?", r));
        assertEquals(ApiServer.E_TOKEN, noToken.data.getInt(LicaiService.EXTRA_ERROR_CODE));
    }

    @Test
    public void serverDownGivesNetworkError() {
        // With the server stopped before the calls, both services report NETWORK_ERROR rather than
        // STATUS_FAILED with a server code.
        server.stop();
        assertEquals(LicaiService.NETWORK_ERROR, call(r -> LicaiServiceHelper.getRecJournals(app, r, 0, 20)).code);
        assertEquals(PanicService.NETWORK_ERROR, call(r -> PanicServiceHelper.listBonds(app, 0, 20, r)).code);
    }
}
