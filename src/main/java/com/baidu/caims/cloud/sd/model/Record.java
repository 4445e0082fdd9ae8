/*
 * Represents one table row returned by the cloud as a map from column name to value. Helpers read
 * the ctime, mtime, id and isdelete entries, and toType turns the whole row into a bean by
 * round-tripping it through GsonFacade's JSON.
 */
package com.baidu.caims.cloud.sd.model;

import com.baidu.caims.cloud.sd.impl.GsonFacade;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 
 * @description 云端返回的表记录
 */
public class Record extends HashMap<String, Object> {
    private static final long serialVersionUID = -4346362065041724486L;
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Parses in the default time zone. An unparseable string gives 0, the same result as an absent
     * column.
     */
    private long changeTimeToLong(String timeStamp) {
        DateFormat df = new SimpleDateFormat(TIME_FORMAT);
        long dateTime = 0;
        try {
            Date date = df.parse(timeStamp);
            dateTime = date.getTime();
        } catch (ParseException e) {
        }
        return dateTime;
    }

    public long getCreateTime() {
        return this.get("ctime") != null ? changeTimeToLong(this.get("ctime").toString()) : 0;
    }

    public String getCreateTimeStr() {
        return this.get("ctime") != null ? this.get("ctime").toString() : "";
    }

    /**
     * An id held as a Double prints with a fraction, so 42.0 becomes "42". A Long 42 has no dot
     * and is returned unchanged.
     */
    public String getKey() {
        Object key = this.get("id");
        if (key != null) {
            return key.toString().indexOf(".") > 0 ? key.toString().substring(0, key.toString().lastIndexOf(".")) : key.toString();
        }
        return "";
    }

    public long getModifyTime() {
        return this.get("mtime") != null ? changeTimeToLong(this.get("mtime").toString()) : 0;
    }

    public String getModifyTimeStr() {
        return this.get("mtime") != null ? this.get("mtime").toString() : "";
    }

    /**
     * A missing isdelete throws NullPointerException on unboxing, and a non-numeric value throws
     * ClassCastException.
     */
    public boolean isDelete() {
        return ((Number) this.get("isdelete")).intValue() == 1;
    }
    
    /**
     * 把record的json转换成具体的JavaBean
     * @param clazz
     * @return
     */
    public <T> T toType(Class<T> clazz) {
        // Returns null if either conversion step fails.
        return GsonFacade.fromJson(GsonFacade.toJson(this), clazz);
    }

}
