/*
 * Runs the app start twice, first signed out and then signed in, and checks the push uid and bind
 * flag kept in GlobalConfig and the user record held by the local API server.
 */
package com.garridor.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.frontia.api.FrontiaPush;
import com.garridor.android.util.config.GlobalConfig;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start binds the push service: the push uid is kept, and bound to the account once one is signed in. */
@RunWith(RobolectricTestRunner.class)
public class PushBindTest extends PushTestBase {

    @Test
    public void startKeepsPushUidAndBindsItToTheSignedInAccount() throws Exception {
        // The @Before start in PushTestBase has already run, so both keys are reset here and the
        // first assertions depend on this start alone.
        GlobalConfig.putString("push_uid", "");
        GlobalConfig.putBoolean("bind_push_success", false);
        startApp();
        assertEquals(FrontiaPush.LOCAL_PUSH_USER, GlobalConfig.getString("push_uid"));
        assertFalse("signed out: nothing to bind", GlobalConfig.getBoolean("bind_push_success", false));

        signIn();
        startApp();
        assertTrue(GlobalConfig.getBoolean("bind_push_success", false));
        // The signed-in account is the server's first user, so index 0 carries the bound push uid.
        JsonArray users = serverList("user");
        assertEquals(FrontiaPush.LOCAL_PUSH_USER, users.get(0).getAsJsonObject().get("push_uid").getAsString());
    }
}
