/*
 * Sends a ServiceRequest over HTTP and turns the reply into an object. Control goes back and forth
 * between request and client: the request asks the client to execute, and the client calls back
 * into the request to build the URL, send the call and parse the reply, so request subclasses can
 * override those steps. Each send retries on IOException, checks the status against the success
 * codes and reads the first body line as URL-encoded JSON. Timeouts and retry count are stored
 * here and read through the request at send time.
 */
package com.baidu.caims.client.service;

import android.annotation.SuppressLint;

import com.baidu.caims.client.http.BodyValue;
import com.baidu.caims.client.http.HttpMethod;
import com.baidu.caims.client.util.ClassInfo;
import com.baidu.caims.client.util.DataSecTool;
import com.baidu.caims.client.util.FieldInfo;
import com.baidu.caims.cloud.sd.impl.GsonFacade;
import com.baidu.caims.common.check.Precondition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * <em>ServiceClient</em>是服务的HTTP客户端
 * 
 * <p>
 * <em>ServiceClient</em>负责与服务器建立连接, 发送HTTP请求,
 * 实现HTTP请求和HTTP响应的转换.该客户端不是线程安全的.
 * 
 */
public class ServiceClient {
	
	// 格式化Gson的序列化过程中时间问题
	static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	// 该客户端的默认值
	private int retryTimes=3;
	/**
	 * Milliseconds: 20*1000 gives 20 seconds for the connection timeout, and readTimeout below
	 * sets the socket read timeout the same way.
	 */
	private int connectTimeout=20*1000;
	private int readTimeout=20*1000;
	
	private String serviceUrl;
	private String accessToken;
	
	/**
	 * Both arguments go through Precondition.notNull, and its return value is what gets stored.
	 */
	public ServiceClient(String serviceUrl,String accessToken){
		this.serviceUrl=Precondition.notNull(serviceUrl);
		this.accessToken=Precondition.notNull(accessToken);
	}
	
	/**
	 * Calls getValue on each entry here, so JSON values are serialized when the request is sent.
	 * Pair order follows the map's iteration order.
	 */
	public static List<NameValuePair> contents2NameValuePairs(Map<String, BodyValue> content) {
		Precondition.notNull(content);
		List<NameValuePair> ret = new LinkedList<NameValuePair>();
		for (Map.Entry<String, BodyValue> entry : content.entrySet()) {
			ret.add(new BasicNameValuePair(
					entry.getKey(), entry.getValue().getValue()));
		}
		return ret;
	}
	
	/**
	 * The \\A delimiter makes the whole stream one token, so the full body becomes the text. An
	 * empty body yields the empty string.
	 */
	public static String parseErrorInformation(InputStream inputStream) {
		Scanner scanner = new Scanner(inputStream, "UTF-8").useDelimiter("\\A");
		return scanner.hasNext() ? scanner.next() : "";
	}
	
	protected String buildRequestUrl(ServiceRequest serviceRequest) {
		Precondition.notNull(serviceRequest);
		StringBuilder url = new StringBuilder(serviceUrl);
		if(serviceRequest.getExtendUrl()!=null){
			url.append(serviceRequest.getExtendUrl());
		}
		// The '?' is always appended, so the URL ends in '?' when no pairs follow.
		url.append("?");
		List<NameValuePair> nvps = new LinkedList<NameValuePair>();
		// If DESEncrypt throws, the stack trace is printed and the URL is built without
		// access_token.
		try {
			nvps.add(new BasicNameValuePair(
					"access_token", DataSecTool.DESEncrypt(accessToken, null)));
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Each field that ClassInfo lists for the request's runtime class becomes a query pair
		// under its FieldInfo key, with toString as the text. Null values are skipped.
		ClassInfo classInfo = ClassInfo.of(serviceRequest.getClass());
		for (String name : classInfo.getNames()) {
			FieldInfo fieldInfo = classInfo.getFieldInfo(name);
			Object val = fieldInfo.getValue(serviceRequest);
			if (val != null) {
				nvps.add(new BasicNameValuePair(fieldInfo.getKey(),val.toString()));
			}
		}
		// Example: extendUrl "/items" and a field keyed id holding 5 give serviceUrl +
		// "/items?access_token=<encrypted>&id=5".
		String nvpsStr = URLEncodedUtils.format(nvps, "UTF-8");
		url.append(nvpsStr);
		return url.toString();
	}
	
	/**
	 * Goes through the request's own buildRequestUrl, executeUnparsed and parseResponse, so
	 * overrides in a request subclass apply here.
	 */
	protected <T> T execute(ServiceRequest serviceRequest,
			Class<T> returnType) throws IOException {
		InputStream inputStream = serviceRequest.executeUnparsed(serviceRequest.buildRequestUrl());
		return serviceRequest.parseResponse(inputStream, returnType);
	}
	
	protected InputStream executeUnparsed(ServiceRequest serviceRequest,String url) throws IOException{
		Precondition.notNull(serviceRequest);
		HttpResponse httpResponse = null;
		// Worked case with the default of 3: attempts fail with the counter at 3, 2 and 1, and
		// each one sleeps and retries. The fourth failure, at 0, rethrows. That allows up to
		// retryTimes+1 attempts, and a single attempt when the count is 0 or below.
		int retryTimes = serviceRequest.getRetryTimes();
		/* 在请求异常的情况下进行重连 */
		boolean atLeastOnce = true;
		while (atLeastOnce) {
			if (httpResponse != null)
				httpResponse = null;
			// The loop repeats only when the catch below sets atLeastOnce again.
			atLeastOnce = false;
			HttpRequestBase httpRequestBase = null;
			switch (serviceRequest.getHttpMethod()) {
			case GET:
				httpRequestBase = new HttpGet(url);
				break;
			case HEAD:
				httpRequestBase = new HttpHead(url);
				break;
			case DELETE:
				httpRequestBase = new HttpDelete(url);
				break;
			case POST:
			case PUT:
			case PATCH:
				// POST, PUT and PATCH share this branch. The ternary picks the concrete class, and
				// the form body is attached the same way for all three.
				HttpEntityEnclosingRequestBase httpPost = serviceRequest.getHttpMethod() == HttpMethod.PUT ? new HttpPut(url)
						: serviceRequest.getHttpMethod() == HttpMethod.PATCH ? new HttpPatch(url) : new HttpPost(url);
				if (serviceRequest.hasContent()) {
					List<NameValuePair> nvps = contents2NameValuePairs(serviceRequest
							.getContents());
					// Values from JsonBodyValue are already URL-encoded, and the form entity
					// encodes them once more with the request's content encoding.
					HttpEntity httpEntity = new UrlEncodedFormEntity(nvps,
							serviceRequest.getContentEncoding());
					httpPost.setEntity(httpEntity);
				}
				httpRequestBase = httpPost;
				break;
			default:
				break;
			}
			// A fresh client and parameter set are made for each attempt. Timeouts are read from
			// the request, so a subclass can override them.
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 
					serviceRequest.getConnectTimeout());
			HttpConnectionParams.setSoTimeout(httpParams, 
					serviceRequest.getReadTimeout());
			httpClient.setParams(httpParams);
			try {
				httpResponse = httpClient.execute(httpRequestBase);
			} catch (IOException e) {
				if (retryTimes > 0) {
					atLeastOnce = true;
					try {
						// Fixed 3-second pause between attempts. An interrupt during the pause is
						// caught, and the retry goes ahead.
						Thread.sleep(3000);
					} catch (InterruptedException ree) {
					}
				} else {
					throw e;
				}
			}
			retryTimes--;
		}

		// The stream is returned open. parseResponse closes it through its reader.
		InputStream inputStream = httpResponse.getEntity().getContent();
		// With the default success list only 200 passes, so a 201 or 204 reply is also raised as a
		// ServiceException carrying the body text.
		if (!serviceRequest.getSuccessStatusCodes().contains(
				httpResponse.getStatusLine().getStatusCode())) {
			String errorMsg = parseErrorInformation(inputStream);
			throw new ServiceException(errorMsg);
		}
		return inputStream;
	}
	
	// Getters and Setters
	
	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public int getRetryTimes() {
		return retryTimes;
	}
	
	/**
	 * Returns a new list holding only 200 on each call. ServiceRequest.getSuccessStatusCodes can
	 * be overridden to widen it for one request.
	 */
	public List<Integer> getSuccessStatusCodes() {
		return Arrays.asList(HttpStatus.SC_OK);
	}
	// Internal using methods
	
	@SuppressLint("NewApi")
	protected <T> T parseResponse(InputStream contentSteam, Class<T> returnType) throws IOException {
		Precondition.notNull(returnType);
		Precondition.notNull(contentSteam);
		BufferedReader bufferedReader = null;
		try {
			T ret = null;
			try {
				bufferedReader = new BufferedReader(new InputStreamReader(contentSteam));
				// Only the first line is read, then URL-decoded and trimmed before parsing. An
				// empty stream gives a null line, which fails in decode and comes out as the
				// wrapped IOException.
				String objectJson = bufferedReader.readLine();
				objectJson = URLDecoder.decode(objectJson,"UTF-8");
				ret = GsonFacade.fromJson(objectJson.trim(), returnType);
			} catch (Exception e) {
				throw new IOException("Fail to parse response of service request", e);
			}
			// A null result from GsonFacade is reported as a parse failure too.
			if (ret != null){
				return ret;
			}
			else{
				throw new IOException("Fail to parse response of service request");
			}
		} finally {
			if (bufferedReader != null){
				// Closing the reader also closes the response stream.
				bufferedReader.close();
			}
		}
	}
	
	// Setter
	
	/**
	 * 设置连接超时时间
	 */
	public void setConnectTimeout(int connectTimeout) {
		// Requests read these values from their client at send time, so changes here also reach
		// requests that already exist.
		this.connectTimeout = connectTimeout;
	}
	/**
	 * 设置读取超时时间
	 */
	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}
	/**
	 * 设置请求超时的重发次数
	 */
	public void setRetryTimes(int retryTimes) {
		this.retryTimes = retryTimes;
	}
}
