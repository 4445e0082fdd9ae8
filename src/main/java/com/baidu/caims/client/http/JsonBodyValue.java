/*
 * Wraps any object as a body value whose text is its Gson JSON form, URL-encoded as UTF-8 and
 * rebuilt on each getValue call.
 */
package com.baidu.caims.client.http;

import com.baidu.caims.common.check.Precondition;
import com.google.gson.Gson;

import java.net.URLEncoder;

/**
 * 值为JSON格式的BodyValue
 *
 */
public class JsonBodyValue implements BodyValue{

	Object content;
	
	public JsonBodyValue(Object content){
		this.content = content;
	}
	
	/**
	 * 将对象序列化成JSON字符串并进行URL编码
	 */
	public static String parseContent(Object content) {
		Precondition.notNull(content);
		Gson gson = new Gson();
		String result = gson.toJson(content);
		try {
			result = URLEncoder.encode(result, "UTF-8");
		}catch (Exception e){
			e.printStackTrace();
			// If encoding fails, the stack trace is printed and null becomes the field's value.
			result = null;
		}
		return result;
	}

	@Override
	public String getValue() {
		return parseContent(content);
	}
}
