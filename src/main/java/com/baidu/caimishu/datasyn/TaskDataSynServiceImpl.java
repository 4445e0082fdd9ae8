/*
 * Binds the generic sync flow to tasks: table tb_task, TaskDao as DAO and CloudTask as cloud type.
 * Since the base type is raw, populateCloudRecord takes Object and CloudBase and casts them for
 * populateCloudTask.
 */
package com.baidu.caimishu.datasyn;

import android.content.Context;

import com.baidu.caimishu.bo.CloudBase;
import com.baidu.caimishu.bo.Task;
import com.baidu.caimishu.data.TaskDao;
import com.baidu.caims.cloud.sd.model.CloudTask;

public class TaskDataSynServiceImpl extends AbstractDataSynService {


  public static final String TASK_LOG_TAG = "TaskDataSynServiceImpl";

  /**
   * 填充云端数据结构，这里实际上就是自己的自定义数据结构，与服务端的字段一一对应
   * 
   * @param cloudType
   * @param localDate
   * @param isDelete
   */
  protected void populateCloudTask(CloudTask cloudType, Task localDate, byte isDelete) {

    cloudType.setIsdelete(isDelete);
    // c_key must be a numeric string; null or other text throws NumberFormatException out of
    // uploadUpdates.
    cloudType.setId(Long.parseLong(localDate.getC_key()));
    // TODO 缺少的字段这里还需要一一处理
  }

  /**
   * All fields stay null, so sync relies on the three-argument constructor.
   */
  public TaskDataSynServiceImpl() {}

  /**
   * 这里也需要准备相关的云数据操作行为
   * 
   * @param context
   * @param cloudAccount
   * @param ownerId
   */
  public TaskDataSynServiceImpl(Context context, String cloudAccount, String ownerId) {
    this.context = context;
    this.tableName = "tb_task";
    this.cloudAccount = cloudAccount;
    // The cursor is stored under cursor_tb_task.
    this.cursorKey = "cursor_" + this.tableName;
    this.dao = TaskDao.getCurrentInstance();
    this.ownerId = ownerId;
  }

  /**
   * 实际上就是创建一个本地存储的类型
   */
  @Override
  protected CloudBase createEntity() {
    Task realEntity = newTask();
    return realEntity;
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
    populateCloudTask((CloudTask) remoteDate, (Task) localType, isDelete);
  }

  /**
   * 创建实体类,响应的相关属性还没有设置
   * 
   * @return
   */
  protected Task newTask() {
    Task real = new Task();
    return real;
  }

  @Override
  protected Class getCloudType() {
    return CloudTask.class;
  }

}
