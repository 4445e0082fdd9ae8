/*
 * Holds one call record as a mutable bean, with a getter and a setter per field and no logic in
 * any of them. When Record.toType fills it, GsonFacade applies no naming policy, so a JSON key
 * must equal the field name exactly (isdelete, not isDelete). A key that does not match leaves its
 * field null.
 */
package com.baidu.caims.cloud.sd.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * @description 云端通话记录
 */
public class CloudCommunicateRecord implements Serializable {

    /**
     * Every field has a boxed or reference type, so absent keys stay null, and callers must check
     * before unboxing contactKey, noteKey, id, uid, isdelete or type.
     */
    private Long              contactKey;
    private String            content;
    /**
     * ctime and mtime are parsed with the pattern yyyy-MM-dd HH:mm:ss. A value in another layout
     * makes toType return null for the whole bean rather than a partly filled one.
     */
    private Date              ctime;
    private String            device;
    /**
     * endTime, gapsTime and startTime are plain strings, so they pass through unparsed in whatever
     * form the source sent.
     */
    private String            endTime;
    private String            extend1;
    private String            extend2;
    private String            gapsTime;
    private Long              id;
    /**
     * Record.isDelete reads the same key and treats 1 as deleted, while this bean keeps the raw
     * Byte.
     */
    private Byte              isdelete;
    private Date              mtime;
    private Long              noteKey;
    private String            phoneNumber;
    private String            startTime;
    private Byte              type;
    private Long              uid;

    public Long getContactKey() {
        return contactKey;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored Date itself, so changing it changes this bean; the same holds for
     * getMtime.
     */
    public Date getCtime() {
        return ctime;
    }

    public String getDevice() {
        return device;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExtend1() {
        return extend1;
    }

    public String getExtend2() {
        return extend2;
    }

    public String getGapsTime() {
        return gapsTime;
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

    public Long getNoteKey() {
        return noteKey;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public Byte getType() {
        return type;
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

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public void setGapsTime(String gapsTime) {
        this.gapsTime = gapsTime;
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

    public void setNoteKey(Long noteKey) {
        this.noteKey = noteKey;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }
}
