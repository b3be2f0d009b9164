/*
 * Formats and parses the app's date strings. All formatting goes through format, which builds a
 * new SimpleDateFormat with Locale.CHINA on every call, so no formatter is shared. The yyyy-M-d
 * helpers give statistics days (today, a week back, a month back); the others give stored
 * timestamps, file names and ids, and getDay2 and getFriendlyTime parse through TimeUtil.
 */
package com.pelviren.kshow.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** yyyy-MM-dd HH:mm:ss, the form stored times and trial end times use. */
	public static String formatDate2(Date date) {
		return format("yyyy-MM-dd HH:mm:ss", date);
	}

	public static String getDetailDate() {
		return formatDate2(new Date());
	}

	/** yyyy-MM-dd HH:mm */
	public static String getSimpleDateTime() {
		return format("yyyy-MM-dd HH:mm", new Date());
	}

	/** yyyy-MM-dd */
	public static String getSimpleDate() {
		return format("yyyy-MM-dd", new Date());
	}

	/** Statistics dates, yyyy-M-d like the date picker's. */
	public static String getCurrentDate() {
		return format("yyyy-M-d", new Date());
	}

	public static String getPreWeek() {
		return daysAgo(Calendar.DATE, 7);
	}

	public static String getPreMonth() {
		return daysAgo(Calendar.MONTH, 1);
	}

	private static String daysAgo(int field, int amount) {
		Calendar c = Calendar.getInstance();
		// Calendar.add clamps the day when a month is subtracted: from the 31st of a month after
		// February, one month back lands on the last day of February.
		c.add(field, -amount);
		return format("yyyy-M-d", c.getTime());
	}

	/** yyyyMMddHHmmss, a name for a new local photo or record. */
	public static String getCurrentDate2() {
		return BitmapUtils.getPhotoFileName();
	}

	/** MMddHHmmss: fits an int, used as a local sid base. */
	public static String getCurrentDate3() {
		// The largest possible value, 1231235959, stays below Integer.MAX_VALUE, 2147483647.
		return format("MMddHHmmss", new Date());
	}

	/** yyyyMMddHHmmssSSS, a local record id. */
	public static String getDateForId() {
		return format("yyyyMMddHHmmssSSS", new Date());
	}

	/** The date part (yyyy-MM-dd) of a stored time; other text comes back unchanged. */
	public static String getDate(String time) {
		// Ten or more characters with '-' at index 4 are taken as a date-led time and cut to the
		// first ten; text like "abc" comes back as it is, and null becomes "".
		if (time == null || time.length() < 10 || time.charAt(4) != '-') {
			return time == null ? "" : time;
		}
		return time.substring(0, 10);
	}

	/** Whole days left until the given end time (yyyy-MM-dd[ HH:mm:ss]); 0 once it has passed. */
	public static int getDay2(String endTime) {
		// Longer than ten characters is parsed with the time part, otherwise as a date only; a
		// null end time is passed as "", and an unparsable one gives 0.
		Date end = TimeUtil.StrToDate(endTime == null ? "" : endTime, endTime != null && endTime.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
		if (end == null) {
			return 0;
		}
		long left = end.getTime() - System.currentTimeMillis();
		// Ceiling division by 86,400,000 ms a day: 1 ms left counts as 1 day, exactly two days as
		// 2, and two days plus 1 ms as 3.
		return left <= 0 ? 0 : (int) ((left + 86400000L - 1) / 86400000L);
	}

	/** 刚刚 / n秒前 / n分钟前 / n小时前, else the date and time. */
	public static String getFriendlyTime(String time, Context context) {
		return TimeUtil.getDistance(time);
	}
}
