/*
 * Holds one task reminder as a mutable bean, with a getter and setter per field and no logic. When
 * it is filled through Record.toType, JSON keys must match field names exactly because GsonFacade
 * applies no naming policy. Any failed conversion makes toType return null rather than a partly
 * filled task.
 */
package com.baidu.caims.cloud.sd.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * @description 云端任务提醒实体
 */
public class CloudTask implements Serializable {

    /**
     * contactKey and recordKey are boxed, so an absent value stays null; check before unboxing.
     */
    private Long              contactKey;
    private String            content;
    /**
     * ctime and mtime are Dates parsed with GsonFacade's yyyy-MM-dd HH:mm:ss pattern, and any
     * other layout fails the conversion.
     */
    private Date              ctime;
    private String            device;
    /**
     * execTime and remindTime are plain strings rather than Dates, so they skip that pattern and
     * keep whatever form the source sent; status is text too.
     */
    private String            execTime;
    private String            extend1;
    private String            extend2;
    private Long              id;
    /**
     * Record.isDelete reads the same column and treats 1 as deleted.
     */
    private Byte              isdelete;
    private Date              mtime;
    private Long              recordKey;
    private String            remindTime;
    private String            status;
    private Long              uid;

    public Long getContactKey() {
        return contactKey;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored Date itself rather than a copy; getMtime behaves the same.
     */
    public Date getCtime() {
        return ctime;
    }

    public String getDevice() {
        return device;
    }

    public String getExecTime() {
        return execTime;
    }

    public String getExtend1() {
        return extend1;
    }

    public String getExtend2() {
        return extend2;
    }

    public Long getId() {
        return id;
    }

    public Byte getIsdelete() {
        return isdelete;
    }

    public Date getMtime() {
        return mtime;
    }

    public Long getRecordKey() {
        return recordKey;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public String getStatus() {
        return status;
    }

    public Long getUid() {
        return uid;
    }

    public void setContactKey(Long contactKey) {
        this.contactKey = contactKey;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setExecTime(String execTime) {
        this.execTime = execTime;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsdelete(Byte isdelete) {
        this.isdelete = isdelete;
    }

    public void setMtime(Date mtime) {
        this.mtime = mtime;
    }

    public void setRecordKey(Long recordKey) {
        this.recordKey = recordKey;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

}
