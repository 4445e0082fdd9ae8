/*
 * Reply to an insert or update request. The record list starts out empty rather than null, while
 * recordKeys stays null until it is set.
 */
package com.baidu.caims.cloud.sd.model;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * @description 云端返回的新增或修改后的表记录, 与请求中的记录顺序一致
 */
public class RecordSet extends AbstractResult {
    List<String>        recordKeys;
    List<Record>        records;

    public RecordSet() {
        records = new LinkedList<Record>();
    }

    public List<String> getRecordKeys() {
        return recordKeys;
    }

    public List<Record> getRecords() {
        return records;
    }

}
