/*
 * Interface that declares no methods.
 */
package com.garridor.android.fragment.rank;

public interface ITimeListener {
}
