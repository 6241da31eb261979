/*
 * Holds the sole menu resource ID, main, used for menu inflation.
 */
package com.garridor.android;

public final class R$menu {
	public static final int main=0x7f0d0000;
}
