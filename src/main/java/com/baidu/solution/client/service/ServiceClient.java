/*
 * Sends one service request over HTTP and turns the reply into a typed object. The request and
 * this client call back and forth: execute asks the request for its URL and its raw stream, and
 * the request gets both through this client's buildRequestUrl and executeUnparsed before parsing
 * through parseResponse, so a ServiceRequest subclass can override any step. The URL carries the
 * access token and every non-null annotated field of the request, and the body carries the
 * request's contents as a form. Timeouts and the retry count are kept here and are read through
 * the request on each call.
 */
package com.baidu.solution.client.service;

import com.baidu.caims.client.http.BodyValue;
import com.baidu.caims.client.http.HttpMethod;
import com.baidu.solution.client.util.ClassInfo;
import com.baidu.solution.client.util.FieldInfo;
import com.baidu.caims.common.check.Precondition;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Scanner;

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
 * 用于访问指定服务的客户端（单一服务）
 *
 * @see ServiceRequest
 * @see ServiceException
 */
public class ServiceClient {

    /*
     * 相关属性
     */
    private int connectTimeout = 20 * 1000; // 连接超时时间

    /**
     * Both timeouts default to 20 * 1000 = 20000 ms, which is 20 seconds, and are applied to each
     * attempt when executeUnparsed sets the client parameters.
     */
    private int readTimeout = 20 * 1000; // 读数据的超时时间

    /**
     * Counts extra attempts only: with the default of 3, executeUnparsed tries up to 4 times
     * before it rethrows the last IOException.
     */
    private int retryTimes = 3; // 重试次数（除首次请求外）

    private String serviceUrl; // 服务请求地址

    private String accessToken; // 访问令牌

    /**
     * 构造一个客户端
     *
     * @param serviceUrl  指定服务请求地址
     * @param accessToken 访问令牌
     */
    public ServiceClient(String serviceUrl, String accessToken) {
        // Both values are required, and the token is sent as the access_token query parameter on
        // every URL that buildRequestUrl builds.
        this.serviceUrl = Precondition.notNull(serviceUrl);
        this.accessToken = Precondition.notNull(accessToken);
    }

    /**
     * 解析请求的内容，转换为http-client需要的形式
     *
     * @param contents 请求的内容
     * @return http-client所需要的可设置的部分
     */
    public static List<NameValuePair> contents2NameValuePairs(
            Map<String, BodyValue> contents) {
        Precondition.notNull(contents);
        // Each entry becomes one form pair, keyed by the map key and holding the BodyValue's
        // string value; the order of pairs follows the map's iteration order, which is unspecified
        // for the HashMap in ServiceRequest.
        List<NameValuePair> pairs = new LinkedList<NameValuePair>();
        for (Entry<String, BodyValue> entry : contents.entrySet()) {
            pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()
                    .getValue()));
        }
        return pairs;
    }

    /**
     * 将从流中解析为错误信息，默认实现为将其转字符串
     *
     * @param stream 流
     * @return 用户指定的错误信息
     */
    public static String parseErrorInformation(InputStream stream) {
        // "\\A" matches only at the start of input, so the single token is the whole stream,
        // decoded as UTF-8. An empty stream gives "".
        Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    /**
     * 构造请求的url地址
     *
     * @param request 请求实例
     * @return 请求地址
     */
    protected String buildRequestUrl(ServiceRequest request) {
        Precondition.notNull(request);

        StringBuilder builder = new StringBuilder(serviceUrl);
        if (request.getExtendUrl() != null) {
            builder.append(request.getExtendUrl());
        }
        builder.append("?");

        List<NameValuePair> parameters = new LinkedList<NameValuePair>();
        // The token always comes first, ahead of the field values.
        parameters.add(new BasicNameValuePair("access_token", accessToken));
        // Uses the runtime class, so annotated fields from the concrete subclass and from its
        // superclasses all become parameters, named by the annotation key and not by the Java
        // field name.
        ClassInfo info = ClassInfo.of(request.getClass());
        for (String name : info.getNames()) {
            FieldInfo fieldInfo = info.getFieldInfo(name);
            Object object = fieldInfo.getValue(request);
            // Null fields are left out entirely instead of being sent empty; other values are sent
            // through toString.
            if (object != null) {
                parameters.add(new BasicNameValuePair(fieldInfo.getKey(),
                        object.toString()));
            }
        }
        // For example, serviceUrl "S", extendUrl "/list", token "t" and a field keyed "page"
        // holding 2 give "S/list?access_token=t&page=2"; a null extendUrl adds nothing, and the
        // field pairs have no fixed order because ClassInfo keeps them in a HashMap.
        return builder.append(URLEncodedUtils.format(parameters, "UTF-8"))
                .toString();
    }

    /**
     * 执行一个服务请求，根据传入的参数同步执行并解析成指定类型的值
     * <p/>
     * 注意：该方法执行后会调用 {@link ServiceClient#parseResponse}
     *
     * @param <T>   指定的响应类型
     * @param request 服务请求实例
     * @param clazz 指定的响应类型的类
     * @return 指定类型的结果
     * @throws IOException 服务异常或者io异常
     */
    protected <T> T execute(ServiceRequest request, Class<T> clazz)
            throws IOException {
        // Both steps go through the request instead of calling this client directly, so a
        // subclass's overrides of buildRequestUrl, executeUnparsed or parseResponse take effect.
        InputStream stream = request.executeUnparsed(request
                .buildRequestUrl());
        try {
            return request.parseResponse(stream, clazz);
        } finally {
            // The stream is closed whether parsing succeeds or throws.
            stream.close();
        }
    }

    /**
     * 执行服务请求，输出流可供解析,默认使用UTF-8编码
     *
     * @param request 服务请求实例
     * @param url     请求地址
     * @return http version of echo stream
     * @throws IOException 服务异常或者io异常
     */
    protected InputStream executeUnparsed(ServiceRequest request, String url)
            throws IOException {
        Precondition.notNull(request);

        // 构建子类具体的请求实现
        HttpRequestBase requestBase = null;
        // 选择http-client的通用行为需要的参数
        int remaining = request.getRetryTimes();
        // remaining starts at the retry count and is decremented in finally after every attempt,
        // and a failed attempt is retried only while remaining is positive before that decrement.
        // With 3, the attempts see 3, 2, 1 and 0, so the fourth failure is rethrown; with 0 or a
        // negative count only one attempt is made.
        HttpResponse response = null;
        do {
            if (response != null) {
                response = null;
            }
            // The request object is rebuilt on every pass, so each retry sends a new request
            // object for the same url.
            switch (request.getHttpMethod()) {
                case GET:
                    requestBase = new HttpGet(url);
                    break;
                case HEAD:
                    requestBase = new HttpHead(url);
                    break;
                case DELETE:
                    requestBase = new HttpDelete(url);
                    break;
                case POST:
                case PUT:
                case PATCH:
                    // POST, PUT and PATCH share this branch; the nested conditional picks HttpPut
                    // or HttpPatch and otherwise uses HttpPost.
                    HttpEntityEnclosingRequestBase httpPost = request.getHttpMethod() == HttpMethod.PUT ? new HttpPut(url)
                            : request.getHttpMethod() == HttpMethod.PATCH ? new HttpPatch(url) : new HttpPost(url);
                    requestBase = httpPost;
                    // When the contents map is empty the request is sent with no entity; otherwise
                    // the contents are form-encoded in the request's content encoding, which is
                    // UTF-8 by default.
                    if (request.hasContent()) {
                        List<NameValuePair> nameValuePairs = contents2NameValuePairs(request
                                .getContents());
                        UrlEncodedFormEntity data = new UrlEncodedFormEntity(
                                nameValuePairs, request.getContentEncoding());
                        httpPost.setEntity(data);
                    }
                    break;
                default:
                    requestBase = null;
                    break;
            }
            // A fresh client for each attempt carries timeouts read from the request, which
            // delegate to this client's settings unless a subclass overrides them.
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams,
                    request.getConnectTimeout());
            HttpConnectionParams.setSoTimeout(httpParams,
                    request.getReadTimeout());
            httpClient.setParams(httpParams);
            //发送请求，如果发生IOException，那么会重新发送请求
            //重试次数由retry参数指定
            try {
                response = httpClient.execute(requestBase);
                // Any HTTP response, including an error status, ends the loop; only an IOException
                // from execute leads to a retry.
                break;
            } catch (IOException e) {
                if (remaining > 0) {
                    // In a do-while, continue jumps to the while (true) test, and the finally
                    // block still decrements remaining before the next attempt.
                    continue;
                } else {
                    throw e;
                }
            } finally {
                remaining--;
            }
        } while (true);

        // 打开输入流
        InputStream is = response.getEntity().getContent();
        // The status is checked against the request's list, which is only 200 by default; for any
        // other code the body is read into the message of a ServiceException, which callers can
        // convert with toErrorInformation.
        if (!request.getSuccessStatusCodes().contains(
                response.getStatusLine().getStatusCode())) {
            throw new ServiceException(parseErrorInformation(is));
        }
        // On success the open stream is returned, and the caller must close it, as execute does.
        return is;
    }

    /**
     * 得到连接超时时间（单位：ms）
     *
     * @return 连接超时时间（单位：ms）
     */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * 得到读取流时的超时时间（单位：ms）
     *
     * @return 读取流时的超时时间（单位：ms）
     */
    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * 得到重试次数
     * <p/>
     * 注意：包括连接失败的次数
     *
     * @return 重试次数
     * @see #setRetryTimes(int)
     */
    public int getRetryTimes() {
        return retryTimes;
    }

    /**
     * 得到异常请求成功的http响应码列表
     * <p/>
     * 默认仅返回200码的列表
     *
     * @return 成功的http响应码列表
     */
    public List<Integer> getSuccessStatusCodes() {
        // Each call builds a new fixed-size list with one element, 200.
        return Arrays.asList(HttpStatus.SC_OK);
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
        Precondition.notNull(clazz);
        Precondition.notNull(stream);
        T object = null;
        try {
            // Gson returns null for an empty body, which is reported below as an IOException.
            // Malformed JSON raises the unchecked JsonSyntaxException, which passes through
            // unwrapped. The reader decodes UTF-8.
            Gson gson = new Gson();
            object = gson.fromJson(new BufferedReader(new InputStreamReader(
                    stream, "UTF-8")), clazz);
        } catch (JsonIOException e) {
            throw new IOException("Fail to parse response of service request", e);
        }
        if (object == null) {
            throw new IOException("Fail to parse response of service request");
        }
        return object;
    }

    /**
     * 设置连接超时时间（单位：ms）
     *
     * @param connectTimeout 连接超时时间（单位：ms）
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * 设置读取流的连接超时时间（单位：ms）
     *
     * @param readTimeout 连接超时时间（单位：ms）
     */
    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * 设置重试次数
     * <p/>
     * 注意：包括连接失败的次数
     *
     * @param retryTimes 重试次数
     */
    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

}
