/*
 * Converts dp to pixels by screen density, adding 0.5 before truncating so the result rounds: 3 dp
 * at density 1.5 gives 5. A null context acts as density 1.
 */
package com.garridor.android.util;

import android.content.Context;

public class DensityUtil {
    public static int dpToPx(Context context, float dpValue) {
        if (context == null) {
            return (int) dpValue;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
