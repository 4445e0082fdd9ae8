/*
 * Carries one batch of changed rows for a table together with its paging state: the has_more flag,
 * a cursor and a reset flag. Some getters are aliases over one field: getRequestId and
 * getRequest_id, getTable and getTableName, and hasMore and isHas_more.
 */
package com.baidu.caims.cloud.sd.model;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * @description 云端返回的表记录改变
 */
public class RecordChange extends AbstractResult {
    boolean             has_more;
    long                request_id;
    boolean             reset;
    String              table  = "";
    String              cursor = "null";
    List<Record>        entries;

    /**
     * Starting with an empty list keeps getEntries non-null until setEntries is given null.
     */
    public RecordChange() {
        entries = new LinkedList<Record>();
    }

    public String getCursor() {
        return cursor;
    }

    public List<Record> getEntries() {
        return entries;
    }

    public long getRequestId() {
        return request_id;
    }

    public long getRequest_id() {
        return request_id;
    }

    public String getTable() {
        return table;
    }

    public String getTableName() {
        return table;
    }

    public boolean hasMore() {
        return has_more;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public boolean isReset() {
        return reset;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setEntries(List<Record> entries) {
        this.entries = entries;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setRequest_id(long request_id) {
        this.request_id = request_id;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    public void setTable(String table) {
        this.table = table;
    }

}
