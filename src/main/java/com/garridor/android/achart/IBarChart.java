/*
 * Declares an empty interface with no members, usable only as a marker type.
 */
package com.garridor.android.achart;

public interface IBarChart {
}
