package com.baidu.caimishu.util;

/**
 * 应用配置.
 */
public class AppConfig {

	/** 应用服务器地址(末尾不带"/"), 可在运行时改写 */
	public static String SERVER_IP = "http://127.0.0.1:8080";
}
