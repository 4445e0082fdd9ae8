/*
 * Wraps a fixed string as a BodyValue and returns it unchanged.
 */
package com.baidu.caims.client.http;

/**
 * 值为普通字符串的BodyValue
 *
 */
public class StringBodyValue implements BodyValue{

	String content;
	
	public StringBodyValue(String content){
		this.content = content;
	}

	@Override
	public String getValue() {
		return content;
	}
}
