/*
 * Checks that the image loader decodes a PNG named by a local file URL and shows it in an
 * ImageView, and that the view's tag stays as the caller set it. The test writes a small bitmap to
 * the app cache, passes its file URL to displayImage, and then polls until a BitmapDrawable
 * appears on the view.
 */
package com.garridor.android.imageloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode gives bitmaps real pixel storage, so the compressed and decoded image keeps
 * its size and colour for the asserts below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderManagerTest {

    @Test
    public void localFileIsShownAndTheCallersTagKept() throws Exception {
        Bitmap source = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = "file://" + file.getAbsolutePath();
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setTag(url);

        ImageLoaderManager.getInstance().displayImage(url, 0, 0, 0, true, null, view, null);
        // Polls at most 250 times, 20 ms apart, which is about 5 seconds. Each pass runs the main
        // looper's queued work, so a result posted from another thread can reach the view.
        for (int i = 0; i < 250 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(12, shown.getWidth());
        // Pixel (6, 4) is the middle of the 12 by 8 image.
        assertEquals(Color.BLUE, shown.getPixel(6, 4));
        assertEquals(url, view.getTag());
    }
}
