/*
 * Exercises the code lock in two ways: through the settings screens, and through the verify screen
 * that appears when the main screen resumes after a long enough pause. Codes are typed by clicking
 * keypad buttons one digit at a time. Results are read from the error prompt, the latest toast and
 * AccountManager. Both tests sign in first, and the second shows that the code is tied to the
 * signed-in account.
 */
package com.garridor.android.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.garridor.android.R;
import com.garridor.android.SettingActivity;
import com.garridor.android.account.AccountManager;
import com.garridor.android.codelock.CodedLockActivity;
import com.garridor.android.codelock.CodedLockManagerkActivity;
import com.garridor.android.codelock.VerifyCodedLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The code lock, from settings, and the lock screen when the app comes back to the front. */
@RunWith(RobolectricTestRunner.class)
public class CodeLockTest extends MineTestBase {
    /**
     * Index i holds the button for digit i, which type relies on.
     */
    static final int[] KEYS = {R.id.button_number_0, R.id.button_number_1, R.id.button_number_2,
            R.id.button_number_3, R.id.button_number_4, R.id.button_number_5, R.id.button_number_6,
            R.id.button_number_7, R.id.button_number_8, R.id.button_number_9};

    static void type(Activity screen, String code) {
        for (char c : code.toCharArray()) {
            // c - '0' turns a digit character into its index in KEYS, so the code string may hold
            // only the digits 0 to 9.
            screen.findViewById(KEYS[c - '0']).performClick();
        }
    }

    /** Settings → code lock; entry 0 is the on/off switch, 1 the reset. */
    CodedLockManagerkActivity openLockEntry(int entry) {
        // The right button of the main title bar opens settings.
        main.getTitleBar().findViewById(R.id.right_btn).performClick();
        SettingActivity settings = follow(main, SettingActivity.class);
        clickRow(settings.getWindow().getDecorView(), R.id.coded_lock);
        CodedLockActivity lock = follow(settings, CodedLockActivity.class);
        ((ViewGroup) ((ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(entry).performClick();
        return follow(lock, CodedLockManagerkActivity.class);
    }

    @Test
    public void aCodeIsSetTwiceResetWithTheOldOneAndTurnedOff() {
        signIn();
        openMineTab();
        CodedLockManagerkActivity set = openLockEntry(0);
        assertEquals(CodedLockManagerkActivity.CODEDLOCK_MANAGER_TYPE_INIT,
                set.getIntent().getIntExtra(CodedLockManagerkActivity.SET_CODEDLOCK_TYPE, -1));
        // Eight digits: the first four set the code and the last four confirm it. 1235 differs
        // from 1234, so the prompt reports a mismatch.
        type(set, "12341235");
        assertEquals("The passwords do not match", text(set, R.id.tvErrorPrompt));
        // A matching pair stores the code, shows the toast and finishes the screen.
        type(set, "12341234");
        assertEquals("Password set", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
        assertTrue(AccountManager.getInstance().hasLockPassword());

        CodedLockManagerkActivity reset = openLockEntry(1);
        // A wrong old code uses up one try, leaving four.
        type(reset, "1111");
        assertEquals("Wrong password, 4 tries left", text(reset, R.id.tvErrorPrompt));
        // A reset takes the old code, then the new code twice.
        type(reset, "1234" + "5678" + "5678");
        assertEquals("Password reset", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        assertTrue(AccountManager.getInstance().checkLockPassword("5678"));

        // with a code set, the switch turns it off
        CodedLockManagerkActivity off = openLockEntry(0);
        type(off, "5678");
        assertTrue(off.isFinishing());
        assertFalse(AccountManager.getInstance().hasLockPassword());
    }

    @Test
    public void theAppComingBackToTheFrontAsksForTheCode() throws Exception {
        signIn();
        openMineTab();
        AccountManager.getInstance().setLockPassword(app, "2468");
        // more than LOCK_PASSWORD_TIMEOUT away
        mainController.pause();
        Thread.sleep(VerifyCodedLockActivity.LOCK_PASSWORD_TIMEOUT + 100);
        mainController.resume();
        VerifyCodedLockActivity verify = follow(main, VerifyCodedLockActivity.class);
        // The main screen is paused again because the verify screen is now in front.
        mainController.pause();

        type(verify, "1357");
        assertFalse(verify.isFinishing());
        assertEquals(View.VISIBLE, verify.findViewById(R.id.tvVerifyErrorPrompt).getVisibility());
        assertEquals("Wrong password, 4 tries left", text(verify, R.id.tvVerifyErrorPrompt));
        // A second wait longer than the timeout comes before the right code is typed. If no verify
        // screen starts on the resume below, the correct entry counted as a fresh unlock.
        Thread.sleep(VerifyCodedLockActivity.LOCK_PASSWORD_TIMEOUT + 100);
        type(verify, "2468");
        assertTrue(verify.isFinishing());

        // back on the main screen, the code just entered is not asked for again
        mainController.resume();
        assertNull(shadowOf(main).getNextStartedActivity());

        // the code belongs to the account: gone when signed out, back when signed in again
        AccountManager.getInstance().logout(main);
        assertFalse(AccountManager.getInstance().hasLockPassword());
        signIn();
        assertTrue(AccountManager.getInstance().checkLockPassword("2468"));
    }
}
