/*
 * Emptiness checks that accept null: a null collection counts as empty, so isNotEmpty(null) is
 * false.
 */
package com.garridor.android.util;

import java.util.Collection;

public class CollectionUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
