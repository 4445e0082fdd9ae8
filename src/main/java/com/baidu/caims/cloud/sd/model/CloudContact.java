/*
 * Holds one contact as a mutable bean, with a plain getter and setter per field and no validation.
 * When it is filled through Record.toType, each JSON key must match a field name exactly, because
 * GsonFacade sets no naming policy. Keys that match no field are ignored, and fields whose key is
 * absent stay null.
 */
package com.baidu.caims.cloud.sd.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * @description 云端联系人实体
 */
public class CloudContact implements Serializable {

    /**
     * address and most other fields, including phone1, phone2, qq and vipLevel, are text. They are
     * stored exactly as received, with no format checks.
     */
    private String            address;
    private String            company;
    /**
     * ctime and mtime go through GsonFacade's yyyy-MM-dd HH:mm:ss date pattern. A value in any
     * other layout makes toType return null for the whole contact.
     */
    private Date              ctime;
    private String            device;
    private String            duty;
    private String            email;
    private String            extend1;
    private String            extend2;
    private String            headImageUri;
    /**
     * A Long id matches what Record.getKey reports as text: a row id read as 42.0 is reported as
     * "42" there and lands here as 42.
     */
    private Long              id;
    /**
     * Record.isDelete treats 1 in this column as deleted; the bean only keeps the raw Byte.
     */
    private Byte              isdelete;
    private Date              mtime;
    private String            name;
    private String            nameSortkey;
    private String            phone1;
    private String            phone2;
    private String            qq;
    private String            selfField;
    /**
     * Boxed, like id and isdelete, so an absent uid stays null, and unboxing it without a check
     * throws NullPointerException.
     */
    private Long              uid;
    private String            vipLevel;
    private String            webSite;

    public String getAddress() {
        return address;
    }

    public String getCompany() {
        return company;
    }

    /**
     * Returns the stored Date object, not a copy, so changes made to it show up in this contact;
     * getMtime behaves the same.
     */
    public Date getCtime() {
        return ctime;
    }

    public String getDevice() {
        return device;
    }

    public String getDuty() {
        return duty;
    }

    public String getEmail() {
        return email;
    }

    public String getExtend1() {
        return extend1;
    }

    public String getExtend2() {
        return extend2;
    }

    public String getHeadImageUri() {
        return headImageUri;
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

    public String getName() {
        return name;
    }

    public String getNameSortkey() {
        return nameSortkey;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getQq() {
        return qq;
    }

    public String getSelfField() {
        return selfField;
    }

    public Long getUid() {
        return uid;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public void setHeadImageUri(String headImageUri) {
        this.headImageUri = headImageUri;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setNameSortkey(String nameSortkey) {
        this.nameSortkey = nameSortkey;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSelfField(String selfField) {
        this.selfField = selfField;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

}
