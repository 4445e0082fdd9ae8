/*
 * Keeps cross-table references between contacts, communicate records, notes, tasks and resources
 * consistent in two directions. The relink methods walk synced parent rows and copy each parent's
 * server key (c_key) onto child rows found by the parent's local id. The resolve methods walk
 * synced child rows and look up parents by those stored keys to fill in local ids. relinkAll runs
 * only the resolve methods. Each row is handled in its own try and written back through its DAO's
 * updateById, so one bad row does not stop the rest.
 */
package com.baidu.caimishu.datasyn;

import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.bo.Note;
import com.baidu.caimishu.bo.Resource;
import com.baidu.caimishu.bo.Task;
import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.data.ResourceDBUtil;
import com.baidu.caimishu.data.TaskDao;
import com.baidu.caimishu.util.Log;

import java.util.List;

public class DataRelatedSynServiceImpl {


  private static final String LOG_TAG = "DataRelatedSynServiceImpl";

  /**
   * 解决所有的数据重新连接
   */
  public void relinkAll() {
    // Each resolve step reads parent tables by c_key and none of them changes a c_key. The order
    // therefore only decides which child table is rewritten first.
    resolveNoteIds();

    resolveTaskIds();

    resolveRecordIds();

    resolveResourceIds();
  }

  /**
   * 用这种方法维护各个数据之间的关系，维护服务器端唯一key与本地唯一id之间的关系映射
   */
  public void relinkContacts() {
    // Only synced rows with flag "0" are walked, and rows with a null key or id are skipped below.
    // Contacts without a server key are therefore not propagated.
    List<Contact> contactList = ContactDbUtil.getCurrentInstance().listBySync(true, "0");
    if ((contactList == null) || contactList.isEmpty()) {
      Log.d(LOG_TAG, "contact list is empty");
    } else {
      // 遍历所有对应的数据，然后处理好关系后更新上云端
      for (Contact contact : contactList) {
        try {
          String contactKey = contact.getC_key();
          Long contactId = contact.getId();
          if ((contactKey == null) || (contactId == null)) {
            continue;
          }
          // 照片,好像都是本地的
          List<Resource> resourceList =
              ResourceDBUtil.getCurrentInstance().findByRidAndTable(contactId, "tb_contact");
          if ((resourceList != null) && (resourceList.size() > 0)) {
            for (Resource r : resourceList) {
              r.setTable_rkey(contactKey);
              ResourceDBUtil.getCurrentInstance().updateById(r, r.getId());
            }
          }
          // 沟通记录
          List<CommunicateRecord> recordList =
              CommunicateRecordDBUtil.getInstance().getListByContactId(contactId);
          if ((recordList != null) && (recordList.size() > 0)) {
            for (CommunicateRecord r : recordList) {
              r.setContact_key(contactKey);
              CommunicateRecordDBUtil.getInstance().updateById(r, r.getId());
            }
          }
          // 笔记
          List<Note> noteList = NoteDbUtil.getCurrentInstance().getNotesByContactId(contactId);
          if ((noteList != null) && (noteList.size() > 0)) {
            for (Note r : noteList) {
              r.setContact_key(contactKey);
              NoteDbUtil.getCurrentInstance().updateById(r, r.getId());
            }
          }
          // 任务
          List<Task> taskList = TaskDao.getCurrentInstance().getTasksByContactId(contactId);
          if ((taskList != null) && (taskList.size() > 0)) {
            for (Task r : taskList) {
              r.setContact_key(contactKey);
              TaskDao.getCurrentInstance().updateById(r, r.getId());
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          Log.d(LOG_TAG, "data related failed. contact:=" + contact.getId());
        }
      }
    }
  }

  /**
   * Copies each synced communicate record's c_key onto the notes and tasks linked to it by record
   * id, following the pattern of relinkContacts.
   */
  public void relinkRecords() {
    List<CommunicateRecord> recordlist =
        CommunicateRecordDBUtil.getInstance().listBySync(true, "0");
    if ((recordlist == null) || recordlist.isEmpty()) {
      Log.d(LOG_TAG, "record list is empty");
    } else {
      // 遍历所有对应的数据，然后处理好关系后更新上云端
      for (CommunicateRecord record : recordlist) {
        // An exception in this try is caught with no log, and the next record is processed.
        try {
          String recordKey = record.getC_key();
          Long recordId = record.getId();
          if ((recordKey == null) || (recordId == null)) {
            continue;
          }
          List<Note> noteList = NoteDbUtil.getCurrentInstance().getNotesByRecordId(recordId);
          if ((noteList != null) && (noteList.size() > 0)) {
            for (Note r : noteList) {
              r.setRecord_key(recordKey);
              NoteDbUtil.getCurrentInstance().updateById(r, r.getId());
            }
          }
          List<Task> taskList = TaskDao.getCurrentInstance().getTasksByRecordId(recordId);
          if ((taskList != null) && (taskList.size() > 0)) {
            for (Task r : taskList) {
              r.setRecord_key(recordKey);
              TaskDao.getCurrentInstance().updateById(r, r.getId());
            }
          }

        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * Propagates each synced note's key to the communicate records that refer to it by note id,
   * setting their note_key.
   */
  public void relinkNotes() {
    List<Note> list = NoteDbUtil.getCurrentInstance().listBySync(true, "0");
    if ((list == null) || list.isEmpty()) {
      Log.d(LOG_TAG, "note list is empty");
    } else {
      // 遍历所有对应的数据，然后处理好关系后更新上云端
      for (Note note : list) {
        try {
          String key = note.getC_key();
          Long id = note.getId();
          if ((key == null) || (id == null)) {
            continue;
          }
          // 沟通记录
          List<CommunicateRecord> recordList =
              CommunicateRecordDBUtil.getInstance().getListByNoteId(id);
          if ((recordList != null) && (recordList.size() > 0)) {
            for (CommunicateRecord r : recordList) {
              r.setNote_key(key);
              CommunicateRecordDBUtil.getInstance().updateById(r, r.getId());
            }
          }

        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * 根据服务端的key找到本地id，更新笔记的关联
   */
  public void resolveNoteIds() {

    // For each synced note, the contact and record keys it carries are looked up by c_key. A miss
    // leaves that local id as it was, and the note is written back either way.
    List<Note> list = NoteDbUtil.getCurrentInstance().listBySync(true, "0");
    if ((list == null) || list.isEmpty()) {
      Log.d(LOG_TAG, "note list is empty");
    } else {
      // 进行local id 的同步解决，这里面有一些id 对关系具体的映射到本地数据表中了
      for (Note note : list) {
        try {
          String contactKey = note.getContact_key();
          if (contactKey != null) {
            Contact temp = (Contact) ContactDbUtil.getCurrentInstance().findFirstByCKey(contactKey);
            if (temp != null) {
              note.setContact_id(temp.getId());
            }
          }
          String recordKey = note.getRecord_key();
          if (recordKey != null) {
            CommunicateRecord record =
                (CommunicateRecord) CommunicateRecordDBUtil.getInstance().findFirstByCKey(recordKey);
            if (record != null) {
              note.setRecord_id(record.getId());
            }
          }
          // TODO 其他关联项去掉
          NoteDbUtil.getCurrentInstance().updateById(note, note.getId());
        } catch (Exception e) {
          e.printStackTrace();
          Log.d(LOG_TAG, "update note .note:=" + note.getId());
        }
      }
    }
  }

  /**
   * 任务id与联系人，记录id等有关联 ，所以在记录，联系人同步完才能同步
   */
  public void resolveTaskIds() {

    // Resolves contact_id and record_id from the task's stored keys, as resolveNoteIds does for
    // notes. A null or empty list is passed over without a log.
    List<Task> list = TaskDao.getCurrentInstance().listBySync(true, "0");
    if ((list != null) && !list.isEmpty()) {
      // 进行local id 的同步解决，这里面有一些id 对关系具体的映射到本地数据表中了
      for (Task task : list) {
        try {
          String contactKey = task.getContact_key();
          if (contactKey != null) {
            Contact temp = (Contact) ContactDbUtil.getCurrentInstance().findFirstByCKey(contactKey);
            if (temp != null) {
              task.setContact_id(temp.getId());
            }
          }
          String recordKey = task.getRecord_key();
          if (recordKey != null) {
            CommunicateRecord record =
                (CommunicateRecord) CommunicateRecordDBUtil.getInstance().findFirstByCKey(recordKey);
            if (record != null) {
              task.setRecord_id(record.getId());
            }
          }
          // TODO 其他关联项去掉
          TaskDao.getCurrentInstance().updateById(task, task.getId());
        } catch (Exception e) {
          e.printStackTrace();
          Log.d(LOG_TAG, "task update failed.task:=" + task.getId());
        }
      }
    }
  }

  /**
   * 对应下不同表之间的数据
   */
  public void resolveRecordIds() {

    // Communicate records point to contacts and notes, so both contact_id and note_id are resolved
    // here from the stored keys.
    List<CommunicateRecord> list = CommunicateRecordDBUtil.getInstance().listBySync(true, "0");
    if ((list == null) || list.isEmpty()) {
      Log.d(LOG_TAG, "record list is empty");
    } else {
      // 进行local id 的同步解决，这里面有一些id 对关系具体的映射到本地数据表中了
      for (CommunicateRecord record : list) {
        try {
          String contactKey = record.getContact_key();
          if (contactKey != null) {
            Contact temp = (Contact) ContactDbUtil.getCurrentInstance().findFirstByCKey(contactKey);
            if (temp != null) {
              record.setContact_id(temp.getId());
            }
          }
          String noteKey = record.getNote_key();
          if (noteKey != null) {
            Note note = (Note) NoteDbUtil.getCurrentInstance().findFirstByCKey(noteKey);
            if (note != null) {
              record.setNote_id(note.getId());
            }
          }
          // TODO 其他关联项去掉
          CommunicateRecordDBUtil.getInstance().updateById(record, record.getId());
        } catch (Exception e) {
          e.printStackTrace();
          Log.d(LOG_TAG, "do record data related failed.record:=" + record.getId());
        }
      }
    }
  }

  /**
   * 这里需要对应的关联的字段id也都调
   */
  public void resolveResourceIds() {

    // Only resources owned by tb_contact (matched ignoring case) get table_rid resolved, and other
    // owners are written back unchanged. A null owner name or key skips the row with no update.
    List<Resource> listRes = ResourceDBUtil.getCurrentInstance().listBySync(true, "0");
    if ((listRes != null) && !listRes.isEmpty()) {
      for (Resource rs : listRes) {
        try {
          String hostName = rs.getTable_name();
          String key = rs.getTable_rkey();
          if ((hostName == null) || (key == null)) {
            continue;
          } else if ("tb_contact".equalsIgnoreCase(hostName)) {
            Contact found = (Contact) ContactDbUtil.getCurrentInstance().findFirstByCKey(key);
            if (found != null) {
              rs.setTable_rid(found.getId());
            }
          }
          ResourceDBUtil.getCurrentInstance().updateById(rs, rs.getId());
        } catch (Exception ex) {
          ex.printStackTrace();
          Log.d(LOG_TAG, "do resource data related failed. r:=" + rs.getId());
        }

      }
    }
  }

}
