/*
 * Checks that saving accounts through AccountManager leaves the account store with exactly one
 * current row, the one saved last. The row is read back through the AccountDataStore cursor by
 * column position.
 */
package com.garridor.android.account;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import com.garridor.android.api.model.userinfo.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountProviderTest {

    private static UserInfo user(long id, String name, String token) {
        UserInfo user = new UserInfo();
        user.id = id;
        user.screenName = name;
        user.accessToken = token;
        return user;
    }

    @Test
    public void theLastSavedAccountIsTheCurrentOne() {
        Context context = RuntimeEnvironment.getApplication();
        AccountManager.getInstance().saveUserTypeOne(user(1, "amy", "t1"), context);
        AccountManager.getInstance().saveUserTypeTwo(user(2, "bob", "t2"), context);

        Cursor c = new AccountDataStore().queryAccount(context);
        // queryAccount yields a single row even after two different users are saved.
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // Columns are read by position: 1 is the id, 2 the screen name and 6 the token, and 5
        // holds 2 after saveUserTypeTwo. If the store's columns are reordered, these reads break.
        assertEquals(2, c.getLong(1));
        assertEquals("bob", c.getString(2));
        assertEquals(2, c.getInt(5));
        assertEquals("t2", c.getString(6));

        // signing in again as a known user updates that row and makes it current
        AccountManager.getInstance().saveUserTypeOne(user(1, "amy", "t3"), context);
        c = new AccountDataStore().queryAccount(context);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(1, c.getLong(1));
        assertEquals("t3", c.getString(6));
    }
}
