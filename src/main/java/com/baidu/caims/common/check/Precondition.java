/*
 * Fails fast with a bare NullPointerException when a required argument is null.
 */
package com.baidu.caims.common.check;

/**
 * 参数检查
 * 
 */
public class Precondition {

	/**
	 * 检查对象不为null, 并原样返回
	 */
	public static <T> T notNull(T reference) {
		if (reference == null) {
			throw new NullPointerException();
		}
		return reference;
	}
}
