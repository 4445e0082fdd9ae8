package com.baidu.solution.client.service;

import com.baidu.caims.common.check.Precondition;
import com.google.gson.Gson;

import java.io.IOException;

/**
 * 服务端的请求出错
 */
public class ServiceException extends IOException {

    private static final long serialVersionUID = 654257895452442798L;

    /**
     * 构造函数
     *
     * @param message 错误信息
     */
    public ServiceException(String message) {
        // The message must be non-null. It holds the raw error body returned by the service.
        super(Precondition.notNull(message));
    }

    /**
     * 将错误信息转换为指定的错误类型
     *
     * @param <T>   输出错误的类型
     * @param clazz 指定的错误类型
     * @return 错误类型的实例
     */
    public <T> T toErrorInformation(Class<T> clazz) {
        Precondition.notNull(clazz);
        // The message is parsed as JSON, so a non-JSON body raises JsonSyntaxException.
        return new Gson().fromJson(getMessage(), clazz);
    }

}
