/*
 * Masks random UUID bits to non-negative and redraws any value below 1000000.
 */
package com.baidu.caimishu.util;

import java.util.UUID;

/**
 * 生成全局唯一的正数id(用于上传前替换本地的小id, 以及图片文件名).
 */
public class UuidUtil {

	public static Long getUUID() {
		long id;
		do {
			id = UUID.randomUUID().getLeastSignificantBits() & Long.MAX_VALUE;
		} while (id < 1000000);
		return id;
	}
}
