/*
 * Shared base for cloud replies, holding the error code that subclasses such as RecordSet inherit.
 */
package com.baidu.caims.cloud.sd.model;

/**
 * 
 * @description 云端返回结果的公共部分, error_code为0表示成功
 */
public abstract class AbstractResult {
    int                 error_code;

    public int getError_code() {
        return error_code;
    }

}
