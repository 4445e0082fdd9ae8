package com.baidu.solution.client.service;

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
 * 封装的应用服务中单个服务的请求，具体需要自己实现
 *
 * @see ServiceClient
 * @see ServiceException
 */
public abstract class ServiceRequest {

    /**
     * http请求的内容
     */
    private final Map<String, BodyValue> contents =
            new HashMap<String, BodyValue>();

    /**
     * 请求需要的客户端实例
     */
    private final ServiceClient client;

    /**
     * 请求的扩展路径
     */
    private final String extendUrl;

    /**
     * 向服务端发送请求的HTTP方法
     */
    private final HttpMethod httpMethod;

    /**
     * 构造函数
     *
     * @param client     服务请求需要的客户端
     * @param extendUrl  请求的扩展路径，**不包含应用地址**
     * @param httpMethod 向服务端发送请求的HTTP方法
     */
    public ServiceRequest(ServiceClient client, String extendUrl,
                          HttpMethod httpMethod) {
        // Only the client is checked. A null extendUrl adds nothing to the URL.
        this.client = Precondition.notNull(client);
        this.extendUrl = extendUrl;
        this.httpMethod = httpMethod;
    }

    /**
     * 设置HTTP请求的内容
     *
     * @param key   内容所对应的字段
     * @param value 值，必须确保不能为<code>null</code>
     */
    public final void addContent(String key, BodyValue value) {
        // A repeated key replaces the earlier value. Contents are sent only for POST, as a form
        // body, and GET requests ignore them.
        contents.put(Precondition.notNull(key),
                Precondition.notNull(value));
    }

    /**
     * 添加json类型的请求内容
     *
     * @param key    内容所对应的字段
     * @param object 数据对象
     */
    public final void addJsonContent(String key, Object object) {
        addContent(Precondition.notNull(key), new JsonBodyValue(Precondition
                .notNull(object)));
    }

    /**
     * 添加null类型的请求内容
     *
     * @param key 内容所对应的字段
     */
    public final void addNullContent(String key) {
        // The key is sent with an empty string as its value rather than left out.
        addStringContent(Precondition.notNull(key), "");
    }

    /**
     * 添加字符串类型的请求内容
     *
     * @param key   内容所对应的字段
     * @param value 字符串
     */
    public final void addStringContent(String key, String value) {
        addContent(Precondition.notNull(key), new StringBodyValue(
                Precondition.notNull(value)));
    }

    /**
     * 执行请求，由子类实现
     *
     * @return 请求结果
     */
    public abstract Object execute();

    /**
     * 构造请求的url地址
     *
     * @return 请求的url地址
     */
    protected String buildRequestUrl() {
        // The overridable hooks here all delegate to the client by default, so a subclass can
        // change one request without changing the shared client.
        return getClient().buildRequestUrl(this);
    }

    /**
     * 执行一个服务请求，根据传入的参数同步执行并解析成指定类型的值
     * <p/>
     * 注意：该方法执行后会调用 {@link ServiceClient#parseResponse}
     *
     * @param <T>   指定的响应类型
     * @param clazz 指定的响应类型的类
     * @return 指定类型的结果
     * @throws IOException 服务异常或者io异常
     */
    protected <T> T execute(Class<T> clazz) throws IOException {
        Precondition.notNull(clazz);
        // This routes back through this request's own hooks; see ServiceClient.execute.
        return getClient().execute(this, clazz);
    }

    /**
     * 执行服务请求，输出流可供解析
     *
     * @param uri 请求地址
     * @return http version of echo stream
     * @throws IOException 服务异常或者io异常
     */
    protected InputStream executeUnparsed(String uri) throws IOException {
        return getClient().executeUnparsed(this, uri);
    }

    /**
     * 得到请求需要的客户端实例
     *
     * @return 请求需要的客户端实例
     */
    public final ServiceClient getClient() {
        return client;
    }

    /**
     * 得到连接超时时间（单位：ms）
     *
     * @return 连接超时时间（单位：ms）
     */
    public int getConnectTimeout() {
        return getClient().getConnectTimeout();
    }

    /**
     * 得到请求的编码，默认为UTF-8
     *
     * @return 编码字符串
     */
    public String getContentEncoding() {
        // This is the charset of the POST form body only. The URL query is always encoded as
        // UTF-8.
        return "UTF-8";
    }

    /**
     * http请求的内容
     *
     * @return http请求的内容
     */
    public final Map<String, BodyValue> getContents() {
        // This returns the live map rather than a copy, so changes made through it alter what is
        // sent.
        return contents;
    }

    /**
     * 请求的扩展路径
     *
     * @return 请求的扩展路径
     */
    public final String getExtendUrl() {
        return extendUrl;
    }

    /**
     * 向服务端发送请求的HTTP方法
     *
     * @return 向服务端发送请求的HTTP方法
     */
    public final HttpMethod getHttpMethod() {
        return httpMethod;
    }

    /**
     * 得到读取流时的超时时间（单位：ms）
     *
     * @return 读取流时的超时时间（单位：ms）
     */
    public int getReadTimeout() {
        return getClient().getReadTimeout();
    }

    /**
     * 得到重试次数
     * <p/>
     * 注意：包括连接失败的次数
     *
     * @return 重试次数
     * @see ServiceClient#setRetryTimes(int)
     */
    public int getRetryTimes() {
        // The value is read on each send, so changing the client setting affects requests not yet
        // sent.
        return getClient().getRetryTimes();
    }

    /**
     * 得到异常请求成功的http响应码列表
     *
     * @return 成功的http响应码列表
     */
    protected List<Integer> getSuccessStatusCodes() {
        // Override this to accept extra status codes for this request. Any other code becomes a
        // ServiceException.
        return getClient().getSuccessStatusCodes();
    }

    /**
     * 请求携带数据
     *
     * @return 请求是否携带数据
     */
    public final boolean hasContent() {
        // A POST without content is sent with no body.
        return !contents.isEmpty();
    }

    /**
     * 解析输出流，以<code>type</code>的方式返回
     *
     * @param <T>    会被强制转换的T类型
     * @param stream 流
     * @param clazz  指定的类型的类
     * @return 响应类型
     * @throws IOException 当解析错误或者输入输出错误时
     */
    protected <T> T parseResponse(InputStream stream, Class<T> clazz)
            throws IOException {
        return getClient().parseResponse(stream, clazz);
    }

}
