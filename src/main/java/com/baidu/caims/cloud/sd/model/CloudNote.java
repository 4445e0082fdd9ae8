/*
 * Holds one note as a mutable bean, with a getter and setter per field and no logic. When
 * Record.toType builds it, JSON keys must equal these field names because GsonFacade sets no
 * naming policy, and any failed conversion yields null instead of a note.
 */
package com.baidu.caims.cloud.sd.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * @description 云端笔记实体
 */
public class CloudNote implements Serializable {

    /**
     * contactKey and recordKey are boxed Longs, so a note that lacks either keeps null there;
     * check before unboxing.
     */
    private Long              contactKey;
    private String            content;
    /**
     * ctime and mtime must arrive in the yyyy-MM-dd HH:mm:ss layout that GsonFacade's date format
     * expects.
     */
    private Date              ctime;
    private String            device;
    private String            extend1;
    private String            extend2;
    private Long              id;
    /**
     * Record.isDelete reads the same column and treats 1 as deleted.
     */
    private Byte              isdelete;
    private Date              mtime;
    private Long              recordKey;
    private String            title;
    private Long              uid;

    public Long getContactKey() {
        return contactKey;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored Date itself rather than a copy; getMtime does the same.
     */
    public Date getCtime() {
        return ctime;
    }

    public String getDevice() {
        return device;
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

    public String getTitle() {
        return title;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

}
