/*
 * Parses and formats date strings with SimpleDateFormat patterns, compares dates at day precision,
 * counts whole days between dates and turns timestamps into relative labels. Parse failures are
 * caught and turned into null, false or the input text rather than thrown.
 */
package com.pelviren.kshow.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

	/**
	 * 可以比较duration与当前时间，看看离得远不远
	 * 
	 * @param createtime
	 * @return
	 */
	public static String getDistance(String createtime) {
		// 注意月份是MM
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Parsing with a ParsePosition returns null on failure instead of throwing, so unparseable
		// text comes back unchanged.
		ParsePosition pos = new ParsePosition(0);
		if (createtime == null) {
			return "";
		}
		Date d1 = sd.parse(createtime, pos);
		if (d1 == null) {
			return createtime;
		}

		// Elapsed milliseconds picks the label: under 10 s "just now", then seconds, minutes and
		// hours up to 23; 90 s gives 90000 / 60000 = 1 minute, and 5.5 hours gives 5 hours.
		long time = (new Date()).getTime() - d1.getTime();
		String interval = "";
		if ((time / 1000) < 10 && (time / 1000) >= 0) {
			interval = "刚刚";
		} else if ((time / 1000) < 60 && (time / 1000) > 0) {
			int se = (int) ((time % 60000) / 1000);
			interval = se + "秒前";
		} else if ((time / 60000) < 60 && (time / 60000) > 0) {
			int m = (int) ((time % 3600000) / 60000);
			interval = m + "分钟前";
		} else if ((time / 3600000) < 24 && (time / 3600000) >= 0) {
			int h = (int) (time / 3600000);
			interval = h + "小时前";
		} else {
			// For older times the input is re-parsed and re-formatted without seconds.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			ParsePosition pos2 = new ParsePosition(0);
			Date d2 = sdf.parse(createtime, pos2);
			interval = sdf.format(d2);
		}
		return interval;
	}

	/**
	 * 时间转换可以过滤掉时分秒的时间
	 * 
	 * @param srcDate
	 * @return
	 */
	public static String formatDate(String srcDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String str = null;
		try {
			// Parsing reads only the leading yyyy-MM-dd, so any time of day is dropped; parse
			// failure returns null.
			Date date = sdf.parse(srcDate);
			str = sdf.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 比较日期时间大小（参数：两个“yyyy-MM-dd HH:mm:ss”或“yyyy-MM-dd”格式的时间）
	 * @param dateStart
	 *            开始时间
	 * @param dateEnd
	 *            结束时间
	 * @return true为yyyy-MM-dd小于或等于yyyy-MM-dd
	 */
	public static boolean cmpTimeEq(String dateStart, String dateEnd) {
		boolean startBeforeEnd = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date1 = sdf.parse(dateStart);
			Date date2 = sdf.parse(dateEnd);
			// Both values are cut to their day, so two times on the same day count as equal and
			// give true; parse failure gives false.
			if (date1.getTime() <= date2.getTime()) {
				startBeforeEnd = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return startBeforeEnd;
	}

	/**
	 * 比较日期时间大小（参数：两个“yyyy-MM-dd HH:mm:ss”或“yyyy-MM-dd”格式的时间）
	 * @param dateStart
	 *            开始时间
	 * @param dateEnd
	 *            结束时间
	 * @return true为yyyy-MM-dd前面比后面大（也就是前面更晚）
	 */
	public static boolean cmpTime(String dateStart, String dateEnd) {
		boolean startAfterEnd = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date1 = sdf.parse(dateStart);
			Date date2 = sdf.parse(dateEnd);
			// Strictly later: the same day gives false, as does a parse failure.
			if (date1.getTime() > date2.getTime()) {
				startAfterEnd = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return startAfterEnd;
	}
	
	/**
	 * 将Date日期对象转化为指定格式的String对象
	 * @param date
	 *            待转化的日期
	 * @param pattern
	 *            准备转化为的格式,如yyyy-MM-dd等
	 * @return result
	 *            转化后的日期String对象
	 */
	public static String DateToStr(Date date, String pattern) {
	    SimpleDateFormat format = new SimpleDateFormat(pattern);
	    String str = format.format(date);
	    return str;
	}

	/**
	 * 将String日期对象转化为指定格式的Date对象
	 * @param str
	 *            待转化的日期
	 * @param pattern
	 *            准备转化为的格式,如yyyy-MM-dd等
	 * @return result
	 *            转化后的Date对象
	 */
	public static Date StrToDate(String str, String pattern){
	    SimpleDateFormat format = new SimpleDateFormat(pattern);
	    Date date = null;
		try {
			date = format.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	/**
	 * 根据输入时间格式参数pattern，将时间格式化为指定格式
	 */
	public static String strForDatePatternStr(String date, String pattern){
		if ("null".equals(date) || TextUtils.isEmpty(date)) {
			return "";
		}
		Date parsed = TimeUtil.StrToDate(date, pattern);
		// Parsing and re-formatting with the same pattern normalizes the text; text that does not
		// parse is returned as it was.
		return parsed == null ? date : TimeUtil.DateToStr(parsed, pattern);
	}

	/**
	 * 计算两个日期之间相差的天数
	 * @param start 开始日期
	 * @param end   结束日期
	 * @return  相差天数
	 */
	public static long calcDayDistance( Date start ,Date end ){
		// Integer division truncates, so 36 hours counts as 1 day; Math.abs makes argument order
		// irrelevant.
		long distance = (start.getTime() - end.getTime()) / (24*60*60*1000);
		return Math.abs(distance);
	}

	public static String dateWithPlaceHolder(String date){
		// Empty text or any text containing "0000" is shown as "----".
		return TextUtils.isEmpty(date) || date.contains("0000") ? "----" : date;
	}
}
