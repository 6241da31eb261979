/*
 * Hashes strings with MD5 and writes bytes as upper-case hexadecimal, two characters per byte.
 */
package com.garridor.android.crypt;

import com.garridor.android.util.LogUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptHelper {

	public static String toHexString(byte[] bytes) {
		String value = "";
		if (bytes != null) {
		    StringBuffer buf = new StringBuffer(bytes.length * 2);
		    for (int i = 0; i < bytes.length; i++) {
		        appendHexByte(buf, bytes[i]);
		    }
		    value = buf.toString();
		}
		return value;
	}
	
	private static void appendHexByte(StringBuffer buf, byte b) {
		// Masking with 0xf after the shift keeps negative bytes in range: for 0xAB (-85) the high
		// nibble is 10, giving "AB".
		buf.append("0123456789ABCDEF".charAt((b >> 4) & 0xf)).append("0123456789ABCDEF".charAt(b & 0xf));
	}
	
	public static String md5Hex(String str) {
		String result = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// A null str throws NullPointerException here.
			md5.update(str.getBytes());
			result = toHexString(md5.digest());
		} catch (NoSuchAlgorithmException e) {
			LogUtil.error("CryptHelper", "", e);
			result = "NUHC";
		}
		return result; 
	}
	
}
