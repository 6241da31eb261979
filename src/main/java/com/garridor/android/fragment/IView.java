/*
 * Declares IView, an empty interface with no methods or constants.
 */
package com.garridor.android.fragment;

public interface IView {

}
