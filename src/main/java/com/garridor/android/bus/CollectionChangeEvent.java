/*
 * Declares an empty class whose only information is its own type.
 */
package com.garridor.android.bus;

public class CollectionChangeEvent {
}
