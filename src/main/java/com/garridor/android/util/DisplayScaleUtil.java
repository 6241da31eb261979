/*
 * scaleValue multiplies by the static scale, which stays 1.0 within this class, and dipToPx rounds
 * dp times density the same way DensityUtil does.
 */
package com.garridor.android.util;

import android.content.Context;

public class DisplayScaleUtil {
    private static float scale = 1.0f;

    public static int scaleValue(int origPx) {
        int scaledPx = (int) (origPx * scale);
        return scaledPx;
    }

    public static int dipToPx(Context context, float dipVal) {
        if (context == null) {
            return (int)dipVal;
        }
        // This local shadows the static scale field, so dipToPx reads only the display density.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipVal * scale + 0.5);
    }
}
