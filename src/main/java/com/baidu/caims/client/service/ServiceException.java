/*
 * Carries a failed request's raw response body as its message, which toErrorInformation parses as
 * JSON into a class the caller chooses.
 */
package com.baidu.caims.client.service;

import com.baidu.caims.common.check.Precondition;
import com.google.gson.Gson;

import java.io.IOException;

/**
 * <em>ServiceException</em>导致服务请求异常的异常
 * 
 */
public class ServiceException extends IOException {

	private static final long serialVersionUID = 654257895452442798L;

	public ServiceException(String msg) {
		super(Precondition.notNull(msg));
	}
	
	public <T> T toErrorInformation(Class<T> clazz) {
		Precondition.notNull(clazz);
		Gson gson = new Gson();
		// The message text is given to Gson unchanged.
		return gson.fromJson(getMessage(), clazz);
	}
}
