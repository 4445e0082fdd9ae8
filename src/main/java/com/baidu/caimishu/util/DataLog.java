package com.baidu.caimishu.util;

/**
 * 调试数据日志: i 写入 logcat, sys 写到标准输出.
 */
public class DataLog {

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, String.valueOf(msg));
	}

	public static void sys(String tag, String msg) {
		System.out.println(tag + ": " + msg);
	}
}
