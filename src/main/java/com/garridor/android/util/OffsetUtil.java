/*
 * Returns the decimal text of base plus 100, so 5 gives "105".
 */
package com.garridor.android.util;

public class OffsetUtil {
    public static String offsetFromBase(long base) {
        return String.valueOf(100 + base);
    }
}
