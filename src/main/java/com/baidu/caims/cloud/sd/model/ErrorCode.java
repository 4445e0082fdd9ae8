package com.baidu.caims.cloud.sd.model;

/**
 * 
 * @description 请求类错误码
 */
public class ErrorCode {
    /**
     * 参数错误异常
     */
    public static final int PARAM_ERROR = 101;
    /**
     * 错误的操作异常
     */
    public static final int NO_KEY      = 102;
    /**
     * 系统问题
     */
    public static final int SYS_ERROR   = 500;
}
