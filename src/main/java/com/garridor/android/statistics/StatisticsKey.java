/*
 * Declares no members; implementing types share only this common type.
 */
package com.garridor.android.statistics;

public interface StatisticsKey {
}
