/*
 * Checks the settings screen opened from the Mine tab: the account row's sign-in and sign-out, the
 * screen each row opens, and the version check. openSettings opens the Mine tab first because the
 * settings button sits on the main screen's title bar. Network steps are followed by settle before
 * their results are read.
 */
package com.garridor.android.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.garridor.android.AboutActivity;
import com.garridor.android.DisclaimerActivity;
import com.garridor.android.FinanceTestActivity;
import com.garridor.android.LoginActivity;
import com.garridor.android.QuickSettingsActivity;
import com.garridor.android.R;
import com.garridor.android.SettingActivity;
import com.garridor.android.codelock.CodedLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The settings screen, reached from the Mine tab's right title button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MineTestBase {

    SettingActivity openSettings() {
        openMineTab();
        main.getTitleBar().findViewById(R.id.right_btn).performClick();
        return follow(main, SettingActivity.class);
    }

    @Test
    public void theAccountRowSignsInWithQqAndOut() {
        SettingActivity settings = openSettings();
        // Each test starts signed out, so the account row shows Not signed in and the button
        // offers Sign in.
        assertEquals("Not signed in", text(settings, R.id.account_info));
        assertEquals("Sign in", text(settings, R.id.account_btn));

        settings.findViewById(R.id.account_btn).performClick();
        LoginActivity login = follow(settings, LoginActivity.class);
        // A second sign-in provider, for which the server returns a different user, whose name the
        // account row then shows.
        login.findViewById(R.id.qq_container).performClick();
        settle();
        assertTrue(login.isFinishing());
        // the QQ stand-in's user is Bob on the server
        assertEquals("Bob", text(settings, R.id.account_info));
        assertEquals("Sign out", text(settings, R.id.account_btn));

        // The same button now signs out.
        settings.findViewById(R.id.account_btn).performClick();
        settle();
        assertEquals("Not signed in", text(settings, R.id.account_info));
    }

    @Test
    public void eachRowOpensItsScreen() {
        SettingActivity settings = openSettings();
        View root = settings.getWindow().getDecorView();
        clickRow(root, R.id.about);
        assertEquals("1.0", text(follow(settings, AboutActivity.class), R.id.version_name));
        clickRow(root, R.id.disclaimer_text);
        follow(settings, DisclaimerActivity.class);
        clickRow(root, R.id.finance_test_guid);
        follow(settings, FinanceTestActivity.class);
        clickRow(root, R.id.push_setting);
        follow(settings, QuickSettingsActivity.class);
        clickRow(root, R.id.coded_lock);
        follow(settings, CodedLockActivity.class);

        // The feedback row starts no screen here, so its request is read from the log under the
        // FeedbackAgent tag.
        clickRow(root, R.id.feed_back);
        assertEquals("feedback screen asked for by com.garridor.android",
                ShadowLog.getLogsForTag("FeedbackAgent").get(0).msg);
        clickRow(root, R.id.love_app);
        // The popup cannot be found by id, so the private mPopupMenu field is read by reflection.
        assertTrue(ReflectionHelpers.<PopupWindow>getField(settings, "mPopupMenu").isShowing());
    }

    @Test
    public void theVersionCheckSaysWhenThisIsTheLatestVersion() {
        SettingActivity settings = openSettings();
        View root = settings.getWindow().getDecorView();
        // the server's latest version code is 2; this build is 1: the update SDK offers the newer one
        clickRow(root, R.id.check_version);
        // The dialog shown while the check runs must close once it settles. With a newer version
        // on the server, no toast appears.
        Dialog checking = ShadowDialog.getLatestDialog();
        assertTrue(checking.isShowing());
        settle();
        assertFalse(checking.isShowing());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // installed version 2: the server answers "no upgrade"
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        clickRow(root, R.id.check_version);
        settle();
        assertEquals("This is the latest version", ShadowToast.getTextOfLatestToast());
    }
}
