/*
 * Synchronizes one local table with a cloud table through SdClient. Subclasses supply the table
 * name, the DAO, the cloud record class and the field mapping. A run starts with initSession,
 * which creates the client and an empty syncedKeys list. syncWithPull then pages server changes
 * into the local database from a saved cursor, while sync skips that step. Both then upload
 * locally added rows, then locally updated ones, and finally empty syncedKeys. syncedKeys is the
 * state these steps share: each key written locally or uploaded during the run is recorded so
 * uploadUpdates does not send it back.
 */
package com.baidu.caimishu.datasyn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.baidu.caimishu.bo.CloudBase;
import com.baidu.caimishu.database.BaseDao;
import com.baidu.caimishu.util.Log;
import com.baidu.caimishu.util.TimeUtil;
import com.baidu.caimishu.util.Util;
import com.baidu.caims.cloud.sd.SdClient;
import com.baidu.caims.cloud.sd.model.Record;
import com.baidu.caims.cloud.sd.model.RecordChange;
import com.baidu.caims.cloud.sd.model.RecordSet;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @param <T>
 * @param <V> 数据同步抽象类
 */
public abstract class AbstractDataSynService<T extends CloudBase & Serializable, V> {

  protected String tableName;
  protected SdClient client = null;
  protected SdClient.Records records = null;
  protected String cloudAccount;
  protected Context context;
  protected String cursorKey;
  protected BaseDao<T> dao;
  protected String ownerId;

  // 这个是每次同步的过程中已经更新到服务端的数据，已经同步完毕了。后面可以忽略
  private List<String> syncedKeys = null;

  // 每批处理的单位个数，包括联系人，记录，笔记等
  private int batchSize = 500;

  // 标记本次同步开始的时间
  protected String lastSyncTime;

  public static final String LOG_TAG = "AbstractDataSynService";

  /**
   * 初始化数据
   */
  private void initSession(Handler handler) {
    // A fresh list and client are made for each run, so keys from an earlier run never suppress
    // uploads in this one.
    syncedKeys = new ArrayList<String>();
    client = new SdClient(cloudAccount);
    records = client.records();
    lastSyncTime = TimeUtil.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
    // A full syncWithPull adds 2 + 4 + 4 = 10 to the shared counter and sync adds 2 + 4 = 6. Each
    // increment is paired with a message 1001 to the caller's handler.
    Util.counter += 2;
    handler.sendEmptyMessage(1001);
  }

  /**
   * 清理下同步成功的缓存
   */
  private void clearSyncedKeys() {
    syncedKeys.clear();
  }

  /**
   * 从云端拉取数据到本地，整体的同步分为2，3步，先这里从云端拉取，然后本地新建的数据到云端，在对已经修改过的的数据进行更新上传
   * 
   * @param handler
   * @throws IOException
   */
  private void pullChanges(Handler handler) throws IOException {
    List<Record> recordList = new ArrayList<Record>();
    SharedPreferences sp = context.getSharedPreferences("common", Context.MODE_PRIVATE);
    // Null until a pull for this table has completed once and stored a cursor under cursorKey.
    String cursor = sp.getString(cursorKey, null);
    // The first page is applied before the loop. Each later page replaces recordList, so only one
    // page is held at a time.
    RecordChange recordChange = client.records().diff(tableName, cursor, ownerId).execute();
    recordList.addAll(recordChange.getEntries());
    cursor = recordChange.getCursor();
    applyRemoteRecords(recordList);
    while (recordChange.hasMore()) {
      recordList.clear();
      recordChange = records.diff(tableName, cursor, ownerId).execute();
      recordList.addAll(recordChange.getEntries());
      cursor = recordChange.getCursor();
      applyRemoteRecords(recordList);
    }
    // The cursor is saved only after every page has been applied. If applyRemoteRecords throws,
    // the IOException leaves the old cursor in place and the next pull starts from it again.
    SharedPreferences.Editor ed = sp.edit();
    ed.putString(cursorKey, cursor);
    ed.commit();
    Util.counter += 4;
    handler.sendEmptyMessage(1001);
  }

  /**
   * 主要是将本地新建的数据上传到云端
   */
  private void uploadLocalAdds() {
    // 本地新增的数据到服务器
    List<T> localAddedList = dao.listBySync(false, "0");
    if (localAddedList != null && !localAddedList.isEmpty()) {
      // l counts full batches and the loop runs l + 1 times. 1200 rows give l = 2 and slices
      // [0,500), [500,1000) and [1000,1200). 1000 rows also give l = 2, with an empty last slice
      // [1000,1000).
      int l = localAddedList.size() / batchSize;
      for (int i = 0; i <= l; i++) {
        List<T> subAddedList =
            localAddedList.subList(i * batchSize, ((i + 1) * batchSize < localAddedList.size()) ? ((i + 1) * batchSize)
                : localAddedList.size());
        List<V> ddcList = new ArrayList<V>();
        for (T t : subAddedList) {
          @SuppressWarnings("unchecked")
          V ddc = (V) t.create(ownerId);
          ddcList.add(ddc);
        }
        try {
          RecordSet recordSet = records.insert(tableName, ddcList).execute();
          // A failed, null or empty reply leaves this batch's rows unchanged locally.
          if ((recordSet == null) || (recordSet.getError_code() != 0) || (recordSet.getRecordKeys() == null)
              || (recordSet.getRecords().size() <= 0)) {
            // TODO do something
          } else {
            List<Record> recordList = recordSet.getRecords();
            // Returned record j is paired with local row j of the slice, so the reply must keep
            // the request order.
            for (int j = 0; j < recordList.size(); j++) {
              T t = subAddedList.get(j);
              String c_key = recordList.get(j).getKey();
              t.setC_key(c_key);
              TimeUtil.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
              t.setC_ctime(recordList.get(j).getCreateTimeStr());
              t.setC_mtime(recordList.get(j).getModifyTimeStr());
              // l_mtime gets the server's modify time. A later pull then sees equal times, and
              // applyRemoteRecords overwrites only when the server time is strictly newer.
              t.setL_mtime(recordList.get(j).getModifyTimeStr());
              // Recorded so that uploadUpdates in this same run skips the row just inserted.
              syncedKeys.add(c_key);
              dao.updateById(t, t.getId());
            }
          }
        } catch (Exception e) {
          // A failure abandons only this batch; later batches are still sent.
          e.printStackTrace();
          Log.d(LOG_TAG, "add_upload failed. contact:=," + e);
        }
      }
    } else {
      Log.i(LOG_TAG, "no syn and valid contact list is empty!");
    }

  }

  /**
   * 与服务器进行同步
   */
  public void sync(Handler handler) {

    // sync has no pull step, so it only uploads local adds and updates.
    initSession(handler);

    pushLocalChanges(handler);

    clearSyncedKeys();

  }

  /**
   * 其实就是将本地的数据同步到服务器，涉及到创建，修改的操作
   */
  private void pushLocalChanges(Handler handler) {
    // Adds go first, so keys recorded while inserting are excluded from the update upload that
    // follows.
    uploadLocalAdds();

    uploadUpdates();

    Util.counter += 4;
    handler.sendEmptyMessage(1001);
  }

  /**
   * 着重处理本地数据更新的同步工作
   */
  private void uploadUpdates() {
    // 本地更新的数据同步到服务器
    List<T> localUpdates = dao.listUnsynced();
    if (localUpdates != null && !localUpdates.isEmpty()) {
      int l = localUpdates.size() / batchSize;
      for (int i = 0; i <= l; i++) {
        List<T> subAddedList =
            localUpdates.subList(i * batchSize, ((i + 1) * batchSize < localUpdates.size()) ? ((i + 1) * batchSize)
                : localUpdates.size());
        List<V> ddcList = new ArrayList<V>();
        // 实际参与上传的本地数据，与服务端返回的记录按顺序对应
        List<T> uploadList = new ArrayList<T>();
        for (T t : subAddedList) {
          @SuppressWarnings("unchecked")
          V ddc = (V) t.create(ownerId);
          // 上传的数据中分包含已经上传的和删除的数据
          // 未更新上传本地，已经更新者不参与第二次上传了,标记
          if (syncedKeys.contains(t.getC_key())) {
            Log.d(LOG_TAG, "just now syn. local_id:=" + t.getId());
            continue;
          }
          // A non-numeric is_delete throws NumberFormatException here, outside the batch's try,
          // which ends the whole push. The subclasses' populateCloudRecord parses c_key the same
          // way.
          byte is_delete = Byte.parseByte(t.getIs_delete());
          populateCloudRecord(ddc, t, is_delete);
          ddcList.add(ddc);
          uploadList.add(t);
        }
        try {
          RecordSet recordSet = records.update(tableName, ddcList).execute();
          if ((recordSet == null) || (recordSet.getError_code() != 0) || (recordSet.getRecordKeys() == null)
              || (recordSet.getRecordKeys().size() <= 0)) {
            // TODO do something
          } else {
            List<Record> records = recordSet.getRecords();
            for (int j = 0; j < records.size(); j++) {
              // uploadList is indexed rather than the slice, because skipped rows would otherwise
              // shift the pairing with the returned records.
              T t = uploadList.get(j);
              t.setL_mtime(records.get(j).getModifyTimeStr());
              t.setC_mtime(records.get(j).getModifyTimeStr());
              syncedKeys.add(records.get(j).getKey());
              dao.updateById(t, t.getId());
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          Log.d(LOG_TAG, "add_upload failed. contact:=," + e);
        }
      }
    } else {
      Log.i(LOG_TAG, "syn and valid contact list is empty!");
    }

  }

  /**
   * 填充一个实体,这个与服务端的数据相关联
   * 
   * @param cloudDate
   * @param localType
   * @param isDelete
   */
  protected abstract void populateCloudRecord(V cloudDate, T localType, byte isDelete);

  /**
   * 这里创建的是相关对应到客户端的类型，名称
   * 
   * @return
   */
  protected abstract Class getCloudType();

  /**
   * 根据服务端变化返回的数据，做相关的本地数据处理工作
   * 
   */
  protected void applyRemoteRecords(List<Record> recordList) throws IOException {

    if ((recordList == null) || recordList.isEmpty()) {
      Log.i(LOG_TAG, "recordList is empty");
    } else {
      try {

        List<T> localRecords = dao.listBySync(true, "0");
        // Rows deleted here count as known too, so a server copy of them is not inserted again.
        localRecords.addAll(dao.listBySync(true, "1"));
        // Keyed by c_key. If two local rows share a key, the later one in the list wins.
        Map<String, T> localMapping = new HashMap<String, T>();
        for (T c : localRecords) {
          localMapping.put(c.getC_key(), c);
        }
        for (Record record : recordList) {
          @SuppressWarnings("unchecked")
          V cReal = (V) record.toType(getCloudType());
          T tLocal = localMapping.get(record.getKey());
          // With no matching local row, a server deletion is ignored. Any other record becomes a
          // new local row: its local and cloud times both come from the record's ctime and mtime,
          // and is_delete is set to "0".
          if (tLocal == null) {
            if (record.isDelete()) {
              Log.i(LOG_TAG, "the record on server has been deleted!");
              continue;
            }
            // 实际上就是创建一个本地存储的类型
            tLocal = createEntity();
            tLocal.copy(cReal);
            syncedKeys.add(record.getKey());
            tLocal.setC_key(record.getKey());
            tLocal.setL_ctime(record.get("ctime").toString());
            tLocal.setL_mtime(record.get("mtime").toString());
            tLocal.setC_ctime(record.get("ctime").toString());
            tLocal.setC_mtime(record.get("mtime").toString());
            tLocal.setIs_delete("0");
            dao.insert(tLocal);
          } else {
            // 只有服务器的修改时间比本地的新时才覆盖本地数据
            Date lastDatabseTime = TimeUtil.StringToDate(tLocal.getL_mtime(), "yyyy-MM-dd HH:mm:ss");
            // The comparison is strict. Equal times, as left by uploadLocalAdds and uploadUpdates,
            // keep the local row untouched.
            if (TimeUtil.fromLongToDate(record.getModifyTime()).compareTo(lastDatabseTime) > 0) {
              tLocal.copy(cReal);
              tLocal.setL_mtime(record.get("mtime").toString());
              tLocal.setC_mtime(record.get("mtime").toString());
              syncedKeys.add(record.getKey());
              dao.updateById(tLocal, tLocal.getId());
            }
          }

        }
      } catch (Exception e) {
        throw new IOException("Fail to apply the pulled records", e);
      }

    }
  }

  /**
   * 创建实体对象
   * 
   * @return
   */
  protected abstract T createEntity();

  /**
   * 格式化创建时间
   * 
   * @param record
   * @return
   */
  protected String formatCreateTime(Record record) {
    return TimeUtil.fromLongToDateString(record.getCreateTime());
  }

  protected String formatModifyTime(Record record) {
    return TimeUtil.fromLongToDateString(record.getModifyTime());
  }

  /**
   * 拉取服务端的数据到本地
   * 
   * @param string
   * @param handler
   */
  public void syncWithPull(String string, Handler handler) throws IOException {

    // Pulling first puts every pulled key into syncedKeys, so pushLocalChanges does not upload
    // rows that changed only because of the pull.
    initSession(handler);

    // 从服务器拉取数据到本地
    pullChanges(handler);

    pushLocalChanges(handler);

    clearSyncedKeys();

  }

}
