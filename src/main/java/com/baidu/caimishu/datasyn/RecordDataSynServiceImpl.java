/*
 * Binds the generic sync flow to communicate records: table tb_communicate_record,
 * CommunicateRecordDBUtil as DAO and CloudCommunicateRecord as cloud type. Because the base type
 * is used raw, populateCloudRecord receives Object and CloudBase and casts both before calling
 * populateCloudCommunicateRecord.
 */
package com.baidu.caimishu.datasyn;

import android.content.Context;

import com.baidu.caimishu.bo.CloudBase;
import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caims.cloud.sd.model.CloudCommunicateRecord;

public class RecordDataSynServiceImpl extends
    AbstractDataSynService {


  public static final String RECORD_LOG_TAG = "RecordDataSynServiceImpl";

  /**
   * 填充云端数据结构，这里实际上就是自己的自定义数据结构，与服务端的字段一一对应
   * 
   * @param cloudType
   * @param localDate
   * @param isDelete
   */
  protected void populateCloudCommunicateRecord(CloudCommunicateRecord cloudType,
      CommunicateRecord localDate, byte isDelete) {

    cloudType.setIsdelete(isDelete);
    // Parsing c_key as a long fails with NumberFormatException when the key is null or not
    // numeric. The exception reaches uploadUpdates outside its batch try.
    cloudType.setId(Long.parseLong(localDate.getC_key()));
    // TODO 缺少的字段这里还需要一一处理
  }

  /**
   * Context, DAO, table and owner remain null here, so sync needs the three-argument constructor
   * instead.
   */
  public RecordDataSynServiceImpl() {}

  /**
   * 这里也需要准备相关的云数据操作行为
   * 
   * @param context
   * @param cloudAccount
   * @param ownerId
   */
  public RecordDataSynServiceImpl(Context context, String cloudAccount, String ownerId) {
    this.context = context;
    this.tableName = "tb_communicate_record";
    this.cloudAccount = cloudAccount;
    // The preferences entry for this table's cursor is cursor_tb_communicate_record.
    this.cursorKey = "cursor_" + this.tableName;
    this.dao = CommunicateRecordDBUtil.getInstance();
    this.ownerId = ownerId;
  }

  /**
   * 实际上就是创建一个本地存储的类型
   */
  @Override
  protected CloudBase createEntity() {
    CommunicateRecord record = newRecord();
    return record;
  }

  /**
   * 创建实体类,响应的相关属性还没有设置
   * 
   * @return
   */
  protected CommunicateRecord newRecord() {
    CommunicateRecord record = new CommunicateRecord();
    return record;
  }

  /**
   * 填充一个实体,这个与服务端的数据相关联
   * 
   * @param cloudDate
   * @param localType
   * @param isDelete
   */
  @Override
  protected void populateCloudRecord(Object cloudDate, CloudBase localType, byte isDelete) {
    populateCloudCommunicateRecord((CloudCommunicateRecord) cloudDate,
        (CommunicateRecord) localType, isDelete);
  }

  @Override
  protected Class getCloudType() {
    return CloudCommunicateRecord.class;
  }

}
