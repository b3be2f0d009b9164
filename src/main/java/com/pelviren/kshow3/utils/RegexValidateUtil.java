/*
 * Checks a mainland mobile number. After trimming, it accepts exactly 11 digits: a 1, then a digit
 * from 3 to 9, then nine more digits. Null always fails.
 */
package com.pelviren.kshow3.utils;

import java.util.regex.Pattern;

public class RegexValidateUtil {
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	/** 11-digit mainland mobile number starting 13-19. */
	public static boolean isPhoneNum(String phone) {
		return phone != null && PHONE.matcher(phone.trim()).matches();
	}
}
