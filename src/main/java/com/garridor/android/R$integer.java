/*
 * Holds integer resource IDs for indicator defaults; each constant is a lookup key for a resource,
 * not the default value itself.
 */
package com.garridor.android;

public final class R$integer {
	public static final int default_circle_indicator_orientation=0x7f080000;
	public static final int default_title_indicator_footer_indicator_style=0x7f080001;
	public static final int default_title_indicator_line_position=0x7f080002;
	public static final int default_underline_indicator_fade_delay=0x7f080003;
	public static final int default_underline_indicator_fade_length=0x7f080004;
}
