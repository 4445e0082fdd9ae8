/*
 * Tests whether a string parses with a given pattern.
 */
package com.baidu.caimishu.util.timeutils;

import java.text.SimpleDateFormat;

/**
 * 判断字符串是否为指定格式的日期
 */
public class JudgeDate {

	public static boolean isDate(String date, String format) {
		try {
			// Lenient parsing lets "2012-13-40" pass "yyyy-MM-dd"; a null string or an invalid
			// pattern gives false.
			new SimpleDateFormat(format).parse(date);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
