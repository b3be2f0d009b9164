/*
 * Hashes a string to hex MD5 text; checked exceptions are rethrown unchecked, so a null input ends
 * in a RuntimeException.
 */
package com.pelviren.kshow.util;

import java.security.MessageDigest;

public class MD5Util {
	/** 32 lower-case hex digits of the UTF-8 bytes' MD5. */
	public static String getMD5Str(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff reads the byte unsigned, so -1 prints "ff"; %02x pads to two
				// digits, so 0x0a prints "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
