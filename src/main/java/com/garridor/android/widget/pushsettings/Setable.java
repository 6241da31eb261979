/*
 * Marker interface with no methods, implemented by the quick-settings base row.
 */
package com.garridor.android.widget.pushsettings;

public interface Setable {

}
