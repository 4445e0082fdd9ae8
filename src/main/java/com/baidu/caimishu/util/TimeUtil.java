/*
 * Static date conversions. Each call creates its own SimpleDateFormat, so no formatter is shared
 * between threads.
 */
package com.baidu.caimishu.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期与字符串、毫秒数之间的转换.
 */
public class TimeUtil {

	private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static String DateToString(Date date, String pattern) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 无法解析时返回null.
	 */
	public static Date StringToDate(String str, String pattern) {
		if (str == null) {
			return null;
		}
		try {
			// DateFormat.parse(String) reads from the start and may ignore trailing text, so
			// "2012-01-01 extra" still parses with a "yyyy-MM-dd" pattern.
			return new SimpleDateFormat(pattern).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	public static Date fromLongToDate(long time) {
		return new Date(time);
	}

	/**
	 * 毫秒数转为"yyyy-MM-dd HH:mm:ss".
	 */
	public static String fromLongToDateString(long time) {
		// Formats in the device's default time zone, so the same millisecond value can print
		// differently on another device.
		return DateToString(new Date(time), DEFAULT_PATTERN);
	}
}
