/*
 * Binds the generic sync flow to contacts: the tb_contact table, ContactDbUtil as DAO,
 * CloudContact as the cloud type, and a field mapping used when uploading updates. The class
 * extends the raw base type, so the hooks take Object and CloudBase and cast them to the concrete
 * types.
 */
package com.baidu.caimishu.datasyn;

import android.content.Context;

import com.baidu.caimishu.bo.CloudBase;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caims.cloud.sd.model.CloudContact;

public class ContactDataSynServiceImpl extends AbstractDataSynService {


  public static final String CONTACT_LOG_TAG = "ContactDataSynServiceImpl";

  /**
   * 填充云端数据结构，这里实际上就是自己的自定义数据结构，与服务端的字段一一对应
   * 
   * @param cloudType
   * @param localDate
   * @param isDelete
   */
  protected void populateCloudContact(CloudContact cloudType, Contact localDate, byte isDelete) {

    cloudType.setIsdelete(isDelete);
    // Long.parseLong throws NumberFormatException on a null or non-numeric c_key. uploadUpdates
    // calls this outside its try block.
    cloudType.setId(Long.parseLong(localDate.getC_key()));
    // TODO 后面这里还有很多属性对象
  }

  /**
   * Leaves the context, table, cursor key, DAO and owner null, so a sync needs the three-argument
   * constructor.
   */
  public ContactDataSynServiceImpl() {}

  /**
   * 这里也需要准备相关的云数据操作行为
   * 
   * @param context
   * @param cloudAccount
   * @param ownerId
   */
  public ContactDataSynServiceImpl(Context context, String cloudAccount, String ownerId) {
    this.context = context;
    this.tableName = "tb_contact";
    this.cloudAccount = cloudAccount;
    // Gives the preferences key cursor_tb_contact.
    this.cursorKey = "cursor_" + this.tableName;
    this.dao = ContactDbUtil.getCurrentInstance();
    this.ownerId = ownerId;
  }

  /**
   * 实际上就是创建一个本地存储的类型
   */
  @Override
  protected CloudBase createEntity() {
    Contact contact = newContact();
    return contact;
  }

  /**
   * 创建实体类,响应的相关属性还没有设置
   * 
   * @return
   */
  protected Contact newContact() {
    Contact contact = new Contact();
    return contact;
  }

  /**
   * The base class's clearSyncedKeys is private, so this public no-op does not replace it inside
   * sync or syncWithPull.
   */
  public void clearSyncedKeys() {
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
    populateCloudContact((CloudContact) remoteDate, (Contact) localType, isDelete);
  }

  @Override
  protected Class getCloudType() {
    return CloudContact.class;
  }


}
