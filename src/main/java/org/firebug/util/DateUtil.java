/*
 * Thin date helpers. Formatting builds a new SimpleDateFormat on each call and maps a null date to
 * null; parsing is delegated to TimeUtil.StringToDate.
 */
package org.firebug.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.baidu.caimishu.util.TimeUtil;

/**
 * 日期格式化与解析.
 */
public class DateUtil {

	public static String formatDate(Date date, String pattern) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String format(Date date, String pattern) {
		return formatDate(date, pattern);
	}

	/**
	 * 无法解析时返回null.
	 */
	public static Date parseDate(String str, String pattern) {
		return TimeUtil.StringToDate(str, pattern);
	}
}
