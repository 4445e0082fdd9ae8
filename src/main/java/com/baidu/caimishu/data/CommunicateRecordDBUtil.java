/*
 * Stores and reads call records in the tb_communicate_record table of a per-account SQLite
 * database, and builds the display rows that pair each record with its contact, note and task.
 * getInstance keeps one instance per account in the inherited cache and points it at that
 * account's DatabaseHelper. Most methods take the shared LOCK, open a transaction, query, and turn
 * rows into CommunicateRecord objects with cursorToRecord, whose columns come from getKeyColumns.
 * Deletion is soft: is_delete becomes '1' and l_mtime is stamped, and every read filters on
 * is_delete = 0. Linked rows in tb_note and tb_task are found through their record_id column.
 */
package com.baidu.caimishu.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.CommunicateRecordDataFBO;
import com.baidu.caimishu.bo.Note;
import com.baidu.caimishu.bo.Resource;
import com.baidu.caimishu.bo.Task;
import com.baidu.caimishu.database.BaseDao;
import com.baidu.caimishu.database.DatabaseHelper;
import com.baidu.caimishu.ui.CaimishuApplication;
import com.baidu.caimishu.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CommunicateRecordDBUtil extends BaseDao {
	
	final static private String LOG_TAG = "CommunicateRecordDBUtil";
	
	/**
	 * Static and shared by all accounts: each getInstance call with a non-empty account overwrites
	 * it, and ensureInstance returns whatever it last held.
	 */
	private static CommunicateRecordDBUtil instance;
	
	private final String tableName = "tb_communicate_record";
	
	private CommunicateRecordDBUtil(String userName) {
		super(userName);
	}
	
	/**
	 * Returns null when the current user name is empty. Otherwise it uses the cache key account +
	 * "_CommunicateRecordDBUtil", so account "u1" maps to "u1_CommunicateRecordDBUtil". On a cache
	 * hit it swaps in the helper stored in helperCache for that account, so a reused instance
	 * works on that account's current database.
	 */
	public static CommunicateRecordDBUtil getInstance() {
		CommunicateRecordDBUtil ins = null;
		String account = CaimishuApplication.getCurrentUserName();
		if (!"".equals(account)) {
			String key = account + "_CommunicateRecordDBUtil";
			instance = (CommunicateRecordDBUtil) cache.get(key);
			if(instance == null) {
				instance = new CommunicateRecordDBUtil(account);
				cache.put(key, instance);
			} else {
				instance.dbHelper = (DatabaseHelper)helperCache.get(account);
			}
			ins = instance;
		}
		return ins;
	}




	private List<CommunicateRecordDataFBO> loadRecordsById(SQLiteDatabase db, int id) {
		List<CommunicateRecordDataFBO> list = new ArrayList<CommunicateRecordDataFBO>();
		new ArrayList<CommunicateRecordDataFBO>();
		return list;
	}
	
	/**
	 * Builds and caches an instance only while the static field is null. Otherwise it returns the
	 * field as last set, without checking which account it was built for. Unlike getInstance, it
	 * does not test for an empty account name.
	 */
	protected static CommunicateRecordDBUtil ensureInstance() {
		if(instance == null) {
			String account = null;
			
			account = CaimishuApplication.getCurrentUserName();
			String key = account + "_CommunicateRecordDBUtil";
			
			instance = new CommunicateRecordDBUtil(account);
			cache.put(key, instance);
		}
		return instance;
	}
    
    

    public int insertRecord(SQLiteDatabase db, CommunicateRecord record, List<Resource> resources) {
        return 0;
    }

    /**
     * Returns -1 when record is null or when insertRecord throws. In the error case the
     * transaction ends without being marked successful, so its writes roll back. Otherwise it
     * returns insertRecord's result.
     */
    @Deprecated
    public int insertRecordWithResources(CommunicateRecord record, List<Resource> resources) {
        int result = -1;
        if (record != null) {
            synchronized (LOCK) {
                SQLiteDatabase db = dbHelper.getDatabase();
                db.beginTransaction();
                try {
                    result = insertRecord(db, record, resources);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.e("T", "insert values error!", e);
                    result = -1;
                } finally {
                    db.endTransaction();
                }
            }
        }
        return result;
    }

	
	/**
	 * Writes the shared base columns through putBaseValues, then the record's own columns. The
	 * keys are the same column names cursorToRecord reads back, so a new field must be added in
	 * both places.
	 */
	public ContentValues toContentValues(CommunicateRecord record){
		ContentValues values = new ContentValues();
		super.putBaseValues(values, record);
		values.put("contact_id", record.getContact_id());
		values.put("contact_key", record.getContact_key());
		values.put("phone_number", record.getPhone_number());
		values.put("type", record.getType());
		values.put("start_time", record.getStart_time());
		values.put("end_time", record.getEnd_time());
		values.put("content", record.getContent());
		values.put("gaps_time", record.getGaps_time());
		values.put("note_id", record.getNote_id());
		values.put("note_key", record.getNote_key());
		return values;
	}

    /**
     * Casts its argument to CommunicateRecord, so any other type throws ClassCastException instead
     * of producing values.
     */
    @Override
    public ContentValues toContentValues(Object obj) {
        return toContentValues((CommunicateRecord) obj);
    }
	
	/**
	 * Reads only the row the cursor is on and never moves it, so the caller must position the
	 * cursor first. It looks each column up by name, which lets it read the r.* columns of the
	 * joined query in getAllWithContacts as well.
	 */
	public CommunicateRecord cursorToRecord(Cursor cursor) {
		CommunicateRecord record = new CommunicateRecord();
		record.setId(cursor.getLong(cursor.getColumnIndex("id")));
		record.setC_key(cursor.getString(cursor.getColumnIndex("c_key")));
		record.setC_ctime(cursor.getString(cursor.getColumnIndex("c_ctime")));
		record.setC_mtime(cursor.getString(cursor.getColumnIndex("c_mtime")));
		record.setL_ctime(cursor.getString(cursor.getColumnIndex("l_ctime")));
		record.setL_mtime(cursor.getString(cursor.getColumnIndex("l_mtime")));
		record.setIs_delete(cursor.getString(cursor.getColumnIndex("is_delete")));
		record.setExtend_1(cursor.getString(cursor.getColumnIndex("extend_1")));
		record.setExtend_2(cursor.getString(cursor.getColumnIndex("extend_2")));
		
		record.setContact_id(cursor.getLong(cursor.getColumnIndex("contact_id")));
		record.setContact_key(cursor.getString(cursor.getColumnIndex("contact_key")));
		record.setPhone_number(cursor.getString(cursor.getColumnIndex("phone_number")));
		record.setType(cursor.getInt(cursor.getColumnIndex("type")));
		record.setStart_time(cursor.getString(cursor.getColumnIndex("start_time")));
		record.setEnd_time(cursor.getString(cursor.getColumnIndex("end_time")));
		record.setContent(cursor.getString(cursor.getColumnIndex("content")));
		record.setGaps_time(cursor.getString(cursor.getColumnIndex("gaps_time")));
		record.setNote_id(cursor.getLong(cursor.getColumnIndex("note_id")));
		record.setNote_key(cursor.getString(cursor.getColumnIndex("note_key")));
		return record;
	}


    /**
     * Returns the first non-deleted row whose c_key equals key, or null when none matches. For
     * example, key "abc" runs the query with arguments {"abc", "0"}. Any exception also yields
     * null, and the transaction is ended without the success flag.
     */
    public CommunicateRecord getByKey(String key) {
        synchronized (LOCK) {
            CommunicateRecord record = null;
            SQLiteDatabase db = dbHelper.getDatabase();
            db.beginTransaction();
            try {
                Cursor cursor = db.query(tableName, getKeyColumns(),
                        "c_key = ? and is_delete = ? ", new String[]{key, "0"}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        record = cursorToRecord(cursor);
                    }
                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(LOG_TAG, "get record by key failed."+e);
                return null;
            } finally {
                db.endTransaction();
            }
            return record;
        }
    }

	
    /**
     * If loading throws, the result is replaced by a new empty list, so callers get a list rather
     * than null.
     */
    public List<CommunicateRecordDataFBO> getListById(int id) {
        List<CommunicateRecordDataFBO> list = null;
        synchronized (LOCK) {
            SQLiteDatabase db = dbHelper.getDatabase();
            db.beginTransaction();
            try {
                list = loadRecordsById(db, id);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("T", "getListById values error!", e);
                list = new ArrayList<CommunicateRecordDataFBO>();
            } finally {
                db.endTransaction();
            }
        }
        return list;
    }

	
	/**
	 * Returns non-deleted records for the note, newest start_time first. An exception is only
	 * logged, so the caller receives whatever rows were added before the failure.
	 */
	public List<CommunicateRecord> getListByNoteId(Long noteId) {
		List<CommunicateRecord> list = new ArrayList<CommunicateRecord>();
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();
			db.beginTransaction();
			try {
				Cursor cursor = db.query(tableName, ensureInstance().getKeyColumns(), "is_delete=? and note_id = ? ",
						new String[]{"0",""+noteId}, null, null, "start_time desc");
				if(cursor != null) {
					while (cursor.moveToNext()) {
						list.add(ensureInstance().cursorToRecord(cursor));
					}
					cursor.close();
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("T", "getAllList values error!", e);
			} finally {
				db.endTransaction();
			}
		}
		return list;
	}

    public void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Moves a record to a new id and repoints notes and tasks that referenced the old id; their
     * record_key is set to the new id as well. The three updates share one transaction, so on
     * failure none of them is kept. Unlike most methods here, it does not take LOCK.
     */
    public void updateRecordId(Long oldId, Long newId){
        SQLiteDatabase db = dbHelper.getDatabase();
        try{
            db.beginTransaction();
            db.execSQL("update tb_communicate_record set id = ? where id = ?",new Long[]{newId,oldId});
            db.execSQL("update tb_note set record_id = ?,record_key = ? where record_id = ? ", new Long[]{newId,newId,oldId});
            db.execSQL("update tb_task set record_id = ?,record_key = ? where record_id = ? ", new Long[]{newId,newId,oldId});
            db.setTransactionSuccessful();
        }catch(Exception e){
            Log.e("T", "insert values error!", e);
        }finally{
            db.endTransaction();
        }
    }
	
    public boolean saveWithResources(CommunicateRecord record, List<Resource> notes, List<Resource> tasks) {
        boolean result = true;
        synchronized (LOCK) {
            SQLiteDatabase db = dbHelper.getDatabase();
            db.beginTransaction();
            try {
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("T", "insert values error!", e);
                return false;
            } finally {
                db.endTransaction();
            }
        }
        return result;
    }
	

	/**
	 * Returns false without touching the database when recordId is null. It returns true only
	 * after all five updates ran inside the committed transaction.
	 */
	public boolean deleteAndReassign(Long recordId,Long noteId ,Long contactId) {
		boolean result = false;
		if(recordId != null)
		{
			Date now = new Date();
			String nowstr = formatDate(now);
			synchronized (LOCK) {
				SQLiteDatabase db = dbHelper.getDatabase();
				db.beginTransaction();
				try {
					// Reassign the task and note of this record, then mark the record deleted
					db.execSQL(" update tb_task set contact_id = '" + contactId + "' , l_mtime = '" + nowstr  +"' where record_id = "+recordId );
					// Must run after the contact_id update above: it changes record_id away from
					// recordId, so a later WHERE record_id = recordId would no longer match these
					// tasks. The same order holds for the two tb_note updates below.
					db.execSQL(" update tb_task set record_id = '" + noteId + "' , l_mtime = '" + nowstr  +"' where record_id = "+recordId );
					db.execSQL("update tb_note set contact_id = '" + contactId + "' , l_mtime = '" + nowstr  +"' where record_id = "+recordId );
					db.execSQL("update tb_note set record_id = '" + noteId + "' , l_mtime = '" + nowstr  +"' where record_id = "+recordId );
					// Soft delete: the row stays in the table with is_delete '1', and the reads
					// here filter it out.
					db.execSQL(" update tb_communicate_record set is_delete = '1' , l_mtime = '" + nowstr  +"' where id = "+recordId );
					db.setTransactionSuccessful();
					result = true;
				} catch (Exception e) {
					Log.e("T", "delete values error!", e);
				} finally {
					db.endTransaction();
				}
			}
		}
		return result;
	}
	
	public CommunicateRecordDataFBO getDataById(int id) {
		CommunicateRecordDataFBO fbo = null;
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();
			db.beginTransaction();
			try {
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e("T", "getListById values error!", e);
				fbo = null;
			} finally {
				db.endTransaction();
			}
		}
		return fbo;
	}

	@Override
	public Object fromCursor(Cursor cursor) {
		return cursorToRecord(cursor);
	}
	
	/**
	 * Delegates to NoteDbUtil and reports true only for a non-null, non-empty list of notes for
	 * the record.
	 */
	public boolean hasNote(Long recordId) {
		boolean result = false;
		List<Note> noteList = NoteDbUtil.getCurrentInstance().getNotesByRecordId(recordId);
		if (noteList != null && noteList.size() > 0) {
			result = true;
		}
		return result;
	}

	@Override
	public String[] getKeyColumns() {
		// These names must cover every column cursorToRecord reads, because it looks each one up by
		// name in the cursor.
		return new String[]{"id", "c_key", "c_ctime", "c_mtime", "l_ctime", "l_mtime", "is_delete", "extend_1",
                "extend_2", "contact_id", "contact_key", "phone_number", "type", "start_time", "end_time", "content",
                "gaps_time", "note_id", "note_key"};
	}

	@Override
	public String getTableName() {
		return this.tableName;
	}
	
	/**
	 * Same check as hasNote, but against the tasks TaskDao returns for the record.
	 */
	public boolean hasTask(Long recordId){
		boolean result = false;
		List<Task> tasks = TaskDao.getCurrentInstance().getTasksByRecordId(recordId);
		if(tasks != null && tasks.size() > 0) {
			result = true;
		}
		return result;
	}

	
	/**
	 * Same filter and newest-first order as getListByNoteId, keyed on contact_id, and the same
	 * partial-result behaviour when an exception is logged.
	 */
	public List<CommunicateRecord> getListByContactId(Long contactId) {
		List<CommunicateRecord> list = new ArrayList<CommunicateRecord>();
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();
			db.beginTransaction();
			try {
				Cursor cursor = db.query(tableName, ensureInstance().getKeyColumns(), "is_delete=? and contact_id = ? ",
						new String[]{"0",""+contactId}, null, null, "start_time desc");
				if(cursor != null) {
					while (cursor.moveToNext()) {
						list.add(ensureInstance().cursorToRecord(cursor));
					}
					cursor.close();
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("T", "getAllList values error!", e);
			} finally {
				db.endTransaction();
			}
		}
		return list;
	}
	

	/**
	 * A null contactId returns null before any locking. The limit "1", applied after sorting by
	 * start_time descending, returns only the newest non-deleted record for the contact.
	 */
	public CommunicateRecord getLatestByContactId(Long contactId) {
		if(contactId == null) {
			return null;
		}
		CommunicateRecord record = null;
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();
			db.beginTransaction();
			try {
				Cursor cursor = db.query(tableName, ensureInstance().getKeyColumns(), "is_delete=? and contact_id = ? ",
						new String[]{"0",""+contactId}, null, null, "start_time desc", "1");
				if(cursor != null) {
					if(cursor.moveToNext()) {
						record = ensureInstance().cursorToRecord(cursor);
					}
					cursor.close();
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("T", "getAllList values error!", e);
			} finally {
				db.endTransaction();
			}
		}
		return record;
	}
	
	
	/**
	 * Runs without LOCK or a transaction, unlike the other readers. The inner join drops records
	 * whose contact_id has no tb_contact row. Only the 5000 newest records are returned.
	 */
	public List<CommunicateRecordDataFBO> getAllWithContacts() {
		List<CommunicateRecordDataFBO>  mList = null;
		SQLiteDatabase db = dbHelper.getDatabase();
	
		try {
			mList = new ArrayList<CommunicateRecordDataFBO>();
			// The join selects only name, name_sortkey and head_image_uri from tb_contact, so the
			// record's own columns, including id, come through r.* without a name clash.
			Cursor c = db.rawQuery("select r.*,t.name,t.name_sortkey,t.head_image_uri from "+tableName+" r,tb_contact t "+
					" where r.contact_id = t.id and r.is_delete = 0 "+
					" order by r.start_time desc"+
					" limit 5000",null);
			// The note and task maps are each loaded once and keyed by record id, so every row
			// gets at most one note and one task by lookup instead of a query per row.
			Map<Long,Note> map = NoteDbUtil.getCurrentInstance().getNoteMapByRecordId();
			Map<Long,Task> taskMap = TaskDao.getCurrentInstance().getTaskMapByRecordId();
			CommunicateRecordDataFBO fbo = null;
			if(c != null) {
				while (c.moveToNext()) {
                    fbo = new CommunicateRecordDataFBO();
                    CommunicateRecord record = ensureInstance().cursorToRecord(c);
                    fbo.setCommunicateRecord(record);
                    fbo.setName_sortkey(c.getString(c.getColumnIndex("name_sortkey")));
                    fbo.setContact_name(c.getString(c.getColumnIndex("name")));
                    fbo.setHead_image_uri(c.getString(c.getColumnIndex("head_image_uri")));
                    Note note = map.get(fbo.getCommunicateRecord().getId());
                    if(note != null) {
                        fbo.setNote(note);
                    }
                    Task task = taskMap.get(fbo.getCommunicateRecord().getId());
                    if(task != null){
                        fbo.setTask(task);
                    }
                    mList.add(fbo);
				}
				c.close();
			}
		} catch (Exception e) {
			Log.e("T", "getAllList values error!", e);
			// On any exception the rows already collected are discarded and an empty list is
			// returned.
			mList = new ArrayList<CommunicateRecordDataFBO>();
		} 
		return mList;
	}
    
    
    /**
     * Runs in two phases. It first collects the contact's non-deleted records, newest first. Only
     * if there are any does it look up the contact once and the note and task for each record.
     */
    public List<CommunicateRecordDataFBO> getDataByContactId(Long contactId) {
    List<CommunicateRecordDataFBO> list = null;
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();
			db.beginTransaction();
			try {
				list = new ArrayList<CommunicateRecordDataFBO>();
				Cursor records = db.query(tableName, ensureInstance().getKeyColumns(), "is_delete=? and contact_id = ? ",
						new String[]{"0",""+contactId}, null, null, "start_time desc");
				if(records != null) {
					while (records.moveToNext()){
						CommunicateRecordDataFBO fbo = new CommunicateRecordDataFBO();
						CommunicateRecord record = ensureInstance().cursorToRecord(records);
						fbo.setCommunicateRecord(record);
						list.add(fbo);
					}
					records.close();
				}
				if (list.size() > 0) {
					Cursor contact = db.query("tb_contact", 
							ContactDbUtil.getInstance().getKeyColumns(), "id=? and is_delete = ? ", 
							new String[]{""+contactId,"0"}, null, null, null, null);
					// Stay empty strings when the contact row is missing or deleted, so every row
					// then shows an empty name, image and sort key.
					String contactName = "";
					String head_image_uri = "";
					String name_sortkey = "";
					if(contact != null && contact.moveToNext()){
						contactName = contact.getString(contact.getColumnIndex("name"));
						head_image_uri = contact.getString(contact.getColumnIndex("head_image_uri"));
						name_sortkey = contact.getString(contact.getColumnIndex("name_sortkey"));
					}
					contact.close();
					for(CommunicateRecordDataFBO fbo : list){
						fbo.setContact_name(contactName);
						fbo.setHead_image_uri(head_image_uri);
						fbo.setName_sortkey(name_sortkey);
						long id = fbo.getCommunicateRecord().getId();
						
						// Only the first non-deleted note per record is attached; any further
						// notes for the same record are ignored.
						Cursor note_c = db.query("tb_note", 
								NoteDbUtil.getInstance().getKeyColumns(), "record_id=? and is_delete = ? ", 
								new String[]{""+id,"0"}, null, null, null);
						if(note_c != null && note_c.moveToNext()){
							Note note = NoteDbUtil.getInstance().cursorToNote(note_c);
							fbo.setNote(note);
						}
						note_c.close();
						
						// As with notes, only the first matching non-deleted task is attached.
						Cursor task_c = db.query("tb_task", 
								TaskDao.getInstance().getKeyColumns(), "record_id=? and is_delete=? ", 
								new String[]{""+id,"0"}, null, null, null, null);
						if(task_c != null && task_c.moveToNext()){
							Task task = TaskDao.getInstance().cursorToTask(task_c);
							fbo.setTask(task);
						}
						task_c.close();
					}
					
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e("T", "getAllList values error!", e);
				// A failure anywhere in either phase replaces the whole result with an empty list.
				list = new ArrayList<CommunicateRecordDataFBO>();
			} finally {
				db.endTransaction();
			}
		}
		return list;
	}

	
	public boolean flush() {
		boolean result = false;
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();
			db.beginTransaction();
			try {
				db.setTransactionSuccessful();
				result = true;
			} catch (Exception e) {
				Log.e("T", "insert values error!", e);
			} finally {
				db.endTransaction();
			}
		}
		return result;
	}

	/**
	 * Returns the current helper, which getInstance may have replaced since this instance was
	 * created.
	 */
	@Override
	public DatabaseHelper getHelper() {
		return dbHelper;
	}
	
	
	/**
	 * Soft-deletes one record and stamps l_mtime with the formatted current time. It returns false
	 * for a null id or a failed update, and leaves linked notes and tasks untouched, unlike
	 * deleteAndReassign.
	 */
	public boolean markDeleted(Long id)
	{
		boolean result = false;
		if(id != null)
		{
			Date now = new Date();
			String nowstr = formatDate(now);
			synchronized (LOCK) {
				SQLiteDatabase db = dbHelper.getDatabase();
				db.beginTransaction();
				try {
					db.execSQL(" update "+tableName+" set is_delete = '1' , l_mtime = '" + nowstr  +"' where id = "+id );
					db.setTransactionSuccessful();
					result = true;
				} catch (Exception e) {
					Log.e("T", "delete values error!", e);
				} finally {
					db.endTransaction();
				}
			}
		}
		return result;
	}
}
