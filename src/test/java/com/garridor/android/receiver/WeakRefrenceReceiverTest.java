/*
 * Shows that a WeakRefrenceReceiver subclass gets send's result code and Bundle through onResult,
 * running on the Handler it was built with. Screen is the target the receiver is handed, and
 * ScreenReceiver copies the result into it.
 */
package com.garridor.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeakRefrenceReceiverTest {

    private static class Screen {
        /**
         * Starting at -1 keeps it off any code sent, so a 2 afterwards can only come from
         * onResult.
         */
        int resultCode = -1;
        Bundle data;
    }

    private static class ScreenReceiver extends WeakRefrenceReceiver<Screen> {
        ScreenReceiver(Handler handler, Screen screen) {
            super(handler, screen);
        }

        @Override
        protected void onResult(Screen screen, int resultCode, Bundle resultData) {
            screen.resultCode = resultCode;
            screen.data = resultData;
        }
    }

    @Test
    public void subclassReceivesTheResultOnItsHandler() {
        Screen screen = new Screen();
        Bundle data = new Bundle();
        data.putInt("com.garridor.android.extra.count", 3);

        new ScreenReceiver(new Handler(Looper.getMainLooper()), screen).send(2, data);
        // The result arrives through the main-looper Handler, so nothing reaches screen until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, screen.resultCode);
        // The very same instance is required: the Bundle reaches onResult as it was passed.
        assertSame(data, screen.data);
    }
}
