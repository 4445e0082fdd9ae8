/*
 * A checked exception that carries a string error code alongside the usual message and cause. The
 * constructors differ only in which of these values they pass on to Exception.
 */
package com.baidu.caimishu.exception;

/**
 * 带错误码的异常
 */
public class ServiceException extends Exception {

	private static final long serialVersionUID = -766919068676582704L;

	private String errorCode;

	/**
	 * 构造函数
	 */
	public ServiceException() {
		// Leaves errorCode null, so getErrorCode returns null for exceptions built this way.
		super();
	}

	/**
	 * 构造函数
	 */
	public ServiceException(String errorCode) {
		super();
		this.errorCode = errorCode;
	}

	/**
	 * 构造函数
	 */
	public ServiceException(String message, String errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	/**
	 * 构造函数
	 */
	public ServiceException(String message, Throwable cause, String errorCode) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	/**
	 * 构造函数
	 */
	public ServiceException(Throwable cause, String errorCode) {
		super(cause);
		this.errorCode = errorCode;
	}

	/**
	 * 获取错误码
	 */
	public String getErrorCode() {
		return errorCode;
	}

}
