/*
 * Lists the request methods that ServiceClient maps to HttpClient request classes.
 */
package com.baidu.caims.client.http;

/**
 * HTTP协议定义的请求方法类型
 * 
 */
public enum HttpMethod {

	GET,
	POST,
	HEAD,
	PATCH,
	PUT,
	DELETE;
}
