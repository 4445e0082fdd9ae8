/*
 * Holds one audio, video or image entry as a mutable bean, with a getter and setter per field and
 * no logic. Record.toType can fill it only when the JSON keys equal these field names exactly,
 * since GsonFacade applies no naming policy, and a failed conversion returns null.
 */
package com.baidu.caims.cloud.sd.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * @description 音频，视频，图片
 */
public class CloudResource implements Serializable {

    /**
     * ctime and mtime follow GsonFacade's yyyy-MM-dd HH:mm:ss pattern; any other layout makes the
     * whole conversion return null.
     */
    private Date              ctime;
    private String            device;
    private String            extend1;
    private String            extend2;
    private Long              id;
    /**
     * Record.isDelete treats the value 1 in this column as deleted.
     */
    private Byte              isdelete;
    private Date              mtime;
    /**
     * serverUri and tableName are kept as plain text with no checks.
     */
    private String            serverUri;
    private String            tableName;
    /**
     * Boxed like id, type and uid, so a missing value is null, not 0.
     */
    private Long              tableRkey;
    private Byte              type;
    private Long              uid;

    /**
     * Returns the stored Date itself, so edits to it change this bean; getMtime works alike.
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

    public String getServerUri() {
        return serverUri;
    }

    public String getTableName() {
        return tableName;
    }

    public Long getTableRkey() {
        return tableRkey;
    }

    public Byte getType() {
        return type;
    }

    public Long getUid() {
        return uid;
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

    public void setServerUri(String serverUri) {
        this.serverUri = serverUri;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTableRkey(Long tableRkey) {
        this.tableRkey = tableRkey;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

}
