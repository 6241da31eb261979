/*
 * Tests the three push items on the quick settings screen, whose switches set the enabled and
 * bound flags kept in GlobalConfig. The test first stores a push uid and clears every flag. It
 * then opens the screen through settings, toggles items and presses Done. done waits for the
 * threads that Done starts, and ServicePump.runAll is then expected to report one run for each
 * item switched on.
 */
package com.garridor.android.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garridor.android.BankSelectActivity;
import com.garridor.android.QuickSettingsActivity;
import com.garridor.android.R;
import com.garridor.android.ServicePump;
import com.garridor.android.SettingActivity;
import com.garridor.android.util.config.GlobalConfig;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The push filters on the quick settings screen, reached from settings. */
@RunWith(RobolectricTestRunner.class)
public class PushFiltersTest extends MineTestBase {
    /**
     * ENABLED[i] and BOUND[i] belong to the same item i, in the screen's order 0, 1, 2.
     */
    static final String[] ENABLED = {"enable_ifinance_push", "enable_p2p_push", "enable_bank_push"};
    static final String[] BOUND = {"is_bind_ifinance_success", "is_bind_p2ploan_success", "is_bind_bank_success"};

    QuickSettingsActivity openQuickSettings() {
        openMineTab();
        main.getTitleBar().findViewById(R.id.right_btn).performClick();
        SettingActivity settings = follow(main, SettingActivity.class);
        clickRow(settings.getWindow().getDecorView(), R.id.push_setting);
        return follow(settings, QuickSettingsActivity.class);
    }

    /** The check box of item 0 (iFinance), 1 (P2P) or 2 (bank); dividers sit between the items. */
    static void toggle(QuickSettingsActivity quick, int item) {
        ((ViewGroup) quick.findViewById(R.id.setting_root)).getChildAt(2 * item).findViewById(R.id.checkimage).performClick();
    }

    /** "Done": the items are saved and the filters sent on a worker thread. */
    static void done(QuickSettingsActivity quick) throws InterruptedException {
        // The threads alive before the click are copied, so any thread found afterwards was
        // started by Done.
        Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        quick.findViewById(R.id.historybtn).performClick();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t)) {
                // Each new thread is joined for at most 5 seconds.
                t.join(5000);
            }
        }
        assertTrue(quick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(quick).getResultCode());
    }

    @Test
    public void theItemsSwitchTheirPushFiltersOnAndOffAndTheBankItemPicksABank() throws Exception {
        // the push service has bound this device (its stand-in does so at the app's start)
        GlobalConfig.putString("push_uid", "local-push-user");
        // An empty bank name means no bank is chosen yet, so switching bank push on opens the bank
        // list.
        GlobalConfig.putString("bank_name_condition", "");
        for (int i = 0; i < 3; i++) {
            GlobalConfig.putBoolean(ENABLED[i], false);
            GlobalConfig.putBoolean(BOUND[i], false);
        }
        QuickSettingsActivity quick = openQuickSettings();
        toggle(quick, 0);
        toggle(quick, 1);
        // switching bank push on with no bank chosen opens the bank list
        toggle(quick, 2);
        BankSelectActivity banks = follow(quick, BankSelectActivity.class);
        // Position 1 of the bank list is picked, and its name is then checked on the quick
        // settings screen.
        shadowOf((ListView) banks.findViewById(R.id.lister)).performItemClick(1);
        assertTrue(banks.isFinishing());
        // The result is handed back explicitly, because Robolectric does not deliver a finished
        // activity's result to its caller on its own.
        shadowOf(quick).receiveResult(banks.getIntent(), shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("China Construction Bank", text(quick, R.id.select_bank));
        // the bank's name opens the list again
        quick.findViewById(R.id.select_bank).performClick();
        // Clicking the chosen bank's name starts the bank list again.
        assertEquals(BankSelectActivity.class.getName(), shadowOf(quick).getNextStartedActivity().getComponent().getClassName());

        done(quick);
        // Three items switched on give three runs.
        assertEquals(3, ServicePump.runAll());
        for (int i = 0; i < 3; i++) {
            assertTrue(ENABLED[i], GlobalConfig.getBoolean(ENABLED[i]));
            assertTrue(BOUND[i], GlobalConfig.getBoolean(BOUND[i]));
            // The bound flags are cleared so the second Done shows which items bind again.
            GlobalConfig.putBoolean(BOUND[i], false);
        }

        // P2P push off: its flag is cleared and its filter no longer sent
        quick = openQuickSettings();
        toggle(quick, 1);
        done(quick);
        // With P2P off there are only two runs: items 0 and 2 are bound again and item 1 stays
        // cleared.
        assertEquals(2, ServicePump.runAll());
        assertFalse(GlobalConfig.getBoolean(ENABLED[1]));
        assertFalse(GlobalConfig.getBoolean(BOUND[1]));
        assertTrue(GlobalConfig.getBoolean(BOUND[0]) && GlobalConfig.getBoolean(BOUND[2]));
    }
}
