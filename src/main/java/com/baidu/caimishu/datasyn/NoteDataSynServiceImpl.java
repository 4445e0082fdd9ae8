/*
 * Binds the generic sync flow to notes: table tb_note, NoteDbUtil as DAO and CloudNote as cloud
 * type. Extending the raw base type makes the hooks take Object and CloudBase, so
 * populateCloudRecord casts them before delegating to populateCloudNote.
 */
package com.baidu.caimishu.datasyn;

import android.content.Context;

import com.baidu.caimishu.bo.CloudBase;
import com.baidu.caimishu.bo.Note;
import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caims.cloud.sd.model.CloudNote;

public class NoteDataSynServiceImpl extends AbstractDataSynService {


  public static final String NOTE_LOG_TAG = "NoteDataSynServiceImpl";

  /**
   * 填充云端数据结构，这里实际上就是自己的自定义数据结构，与服务端的字段一一对应
   * 
   * @param cloudType
   * @param localDate
   * @param isDelete
   */
  protected void populateCloudNote(CloudNote cloudType, Note localDate, byte isDelete) {

    cloudType.setIsdelete(isDelete);
    // The cloud id is parsed from c_key, so a null or non-numeric key throws NumberFormatException
    // back into uploadUpdates.
    cloudType.setId(Long.parseLong(localDate.getC_key()));
    // TODO 缺少的字段这里还需要一一处理
  }

  /**
   * Fields stay null; only the three-argument constructor prepares the instance for a sync.
   */
  public NoteDataSynServiceImpl() {}

  /**
   * 这里也需要准备相关的云数据操作行为
   * 
   * @param context
   * @param cloudAccount
   * @param ownerId
   */
  public NoteDataSynServiceImpl(Context context, String cloudAccount, String ownerId) {
    this.context = context;
    this.tableName = "tb_note";
    this.cloudAccount = cloudAccount;
    // The stored cursor key becomes cursor_tb_note.
    this.cursorKey = "cursor_" + this.tableName;
    this.dao = NoteDbUtil.getCurrentInstance();
    this.ownerId = ownerId;
  }

  /**
   * 实际上就是创建一个本地存储的类型
   */
  @Override
  protected CloudBase createEntity() {
    Note realEntity = newNote();
    return realEntity;
  }

  /**
   * 创建实体类,响应的相关属性还没有设置
   * 
   * @return
   */
  protected Note newNote() {
    Note real = new Note();
    return real;
  }

  /**
   * 填充一个实体,这个与服务端的数据相关联
   * 
   * @param remoteDate
   * @param localType
   * @param isDelete
   */
  @Override
  protected void populateCloudRecord(Object remoteDate, CloudBase localType, byte isDelete) {
    populateCloudNote((CloudNote) remoteDate, (Note) localType, isDelete);
  }

  @Override
  protected Class getCloudType() {
    return CloudNote.class;
  }

}
