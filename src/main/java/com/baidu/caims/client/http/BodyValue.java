/*
 * Supplies the text sent as the value of one request body field.
 */
package com.baidu.caims.client.http;

/**
 * Http请求中的报文内容
 * 
 */
public interface BodyValue {

	public String getValue();
}
