/*
 * Base for one service call: it holds the client, an optional URL suffix, the HTTP method and the
 * body fields, and it routes execution through its client. The client in turn calls this object's
 * methods for URL building, sending, status codes, timeouts and parsing. Subclasses can therefore
 * override the non-final ones to change a single request, and their own fields become query
 * parameters. Body values are kept as BodyValue objects and turned into text only when sent.
 */
package com.baidu.caims.client.service;

import com.baidu.caims.client.http.BodyValue;
import com.baidu.caims.client.http.HttpMethod;
import com.baidu.caims.client.http.JsonBodyValue;
import com.baidu.caims.client.http.StringBodyValue;
import com.baidu.caims.common.check.Precondition;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <em>ServiceRequest</em>表示服务请求的抽象基类
 * 
 * <p>
 * <em>ServiceRequest</em>描述了一个服务请求的基本信息, 包括资源定位, 操作类型, 请求内容等. 
 * <em>ServiceRequest</em>可以建立连接给出响应.
 */
public abstract class ServiceRequest {
	
	/**
	 * Keyed by field name. Adding a key again replaces its earlier value, and iteration order is
	 * not fixed.
	 */
	private final Map<String, BodyValue> contents = new HashMap<String, BodyValue>();
	private final ServiceClient client;
	private final String extendUrl;
	private final HttpMethod httpMethod;

	public ServiceRequest(ServiceClient serviceClient,String extendUrl,
			HttpMethod httpMethod) {
		this.client=Precondition.notNull(serviceClient);
		// extendUrl may be null, in which case buildRequestUrl appends nothing. httpMethod is
		// stored unchecked and selects the request class in ServiceClient.
		this.extendUrl=extendUrl;
		this.httpMethod=httpMethod;
	}
	
	/**
	 * 执行请求, 获取响应.
	 */
	public abstract Object execute() throws IOException;
	
	/**
	 * 执行请求并序列化Json字符串
	 */
	protected <T> T execute(Class<T> returnType) throws IOException {
		// returnType is checked here, before the client builds the URL, sends the request and
		// parses the reply.
		Precondition.notNull(returnType);
		ServiceClient client = getClient();
		return client.execute(this, returnType);
	}
	
	protected InputStream executeUnparsed(String url) throws IOException {
		ServiceClient client = getClient();
		return client.executeUnparsed(this, url);
	}
	
	/**
	 * 添加请求报文内容
	 */
	public final void addContent(String key, BodyValue value) {
		contents.put(Precondition.notNull(key), Precondition.notNull(value));
	}
	
	/**
	 * 添加JSON格式的请求报文内容
	 */
	public final void addJsonContent(String key, Object value) {
		addContent(Precondition.notNull(key), new JsonBodyValue(Precondition.notNull(value)));
	}
	/**
	 * 添加Null的请求报文内容
	 */
	public final void addNullContent(String key) {
		// The field is sent with an empty string value rather than left out.
		addStringContent(Precondition.notNull(key), "");
	}
	/**
	 * 添加String的请求报文内容
	 */
	public final void addStringContent(String key, String value) {
		addContent(Precondition.notNull(key), new StringBodyValue(Precondition.notNull(value)));
	}
	/**
	 * 返回建立完整请求的URL实例
	 */
	protected String buildRequestUrl() {
		return getClient().buildRequestUrl(this);
	}

	// Getters and Setters
		
	/**
	 * 得到请求响应连接超时时间
	 */
	public int getConnectTimeout() {
		// These getters ask the client on every call, so later client setter calls affect this
		// request too. Subclasses may override them to give one request its own value.
		return this.getClient().getConnectTimeout();
	}

	/**
	 * 获取执行该请求的客户端.
	 * 
	 * @return 执行该请求的客户端
	 * @see ServiceClient
	 */
	public final ServiceClient getClient() {
		return client;
	}
	public String getContentEncoding() {
		return "UTF-8";
	}
	public final Map<String, BodyValue> getContents() {
		// The live map is returned, so callers can change the body directly.
		return contents;
	}
	public final String getExtendUrl() {
		return extendUrl;
	}
	public final HttpMethod getHttpMethod() {
		return httpMethod;
	}
	
	/**
	 * 得到请求响应超时时间
	 */
	public int getReadTimeout() {
		return this.getClient().getReadTimeout();
	}
	/**
	 * 得到请求超时的重发次数
	 */
	public int getRetryTimes() {
		return this.getClient().getRetryTimes();
	}
	protected List<Integer> getSuccessStatusCodes() {
		return getClient().getSuccessStatusCodes();
	}
	public final boolean hasContent() {
		// An empty map means POST, PUT and PATCH are sent with no entity.
		return !contents.isEmpty();
	}
	
	/**
	 * 序列化返回的Json字符串
	 */
	protected <T> T parseResponse(InputStream contentSteam,Class<T> returnType) throws IOException {
		ServiceClient client = getClient();
		return client.parseResponse(contentSteam, returnType);
	}
}
