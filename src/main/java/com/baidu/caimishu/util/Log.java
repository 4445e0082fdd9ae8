/*
 * Every method passes msg through String.valueOf, so a null message is logged as the text "null".
 */
package com.baidu.caimishu.util;

/**
 * 日志工具: 转交给 android.util.Log.
 */
public class Log {

	/**
	 * Tag used only by the one-argument i method.
	 */
	private static final String DEFAULT_TAG = "caimishu";

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, String.valueOf(msg));
	}

	public static void i(String msg) {
		android.util.Log.i(DEFAULT_TAG, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		android.util.Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable tr) {
		android.util.Log.e(tag, String.valueOf(msg), tr);
	}

	public static String getStackTraceString(Throwable tr) {
		return android.util.Log.getStackTraceString(tr);
	}
}
