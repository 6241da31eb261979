package com.garridor.android.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotUtilTest {

    @Test
    public void workerThreadGetsTheDecorViewDrawnAtItsSize() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View content = new View(activity);
        content.setBackgroundColor(Color.RED);
        activity.setContentView(content);
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();

        final Bitmap[] shot = new Bitmap[1];
        Thread task = new Thread(() -> shot[0] = ScreenshotUtil.captureScreen(activity));
        task.start();
        task.join();

        assertEquals(decor.getWidth(), shot[0].getWidth());
        assertEquals(decor.getHeight(), shot[0].getHeight());
        assertEquals(Color.RED, shot[0].getPixel(decor.getWidth() / 2, decor.getHeight() - 2));
    }
}
