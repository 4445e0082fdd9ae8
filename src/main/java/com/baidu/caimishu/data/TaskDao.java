/*
 * Stores and reads tasks in the tb_task SQLite table for the signed-in user, on top of the shared
 * helpers and caches in BaseDao. Writes go through saveTask, updateTask and deleteTask, which
 * stamp local times and then use the base insert and updateById. Reads take LOCK, open a
 * transaction on the helper's database and map each row with cursorToTask. The TaskBundle readers
 * also look up the task's contact name and its linked communicate record, with that record's own
 * contact name. getCurrentInstance should run first, because it picks the per-user instance and
 * the database helper.
 */
package com.baidu.caimishu.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.bo.Task;
import com.baidu.caimishu.bo.md.TaskConstant;
import com.baidu.caimishu.database.BaseDao;
import com.baidu.caimishu.database.DatabaseHelper;
import com.baidu.caimishu.ui.CaimishuApplication;
import com.baidu.caimishu.ui.model.TaskBundle;
import com.baidu.caimishu.util.TimeUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Deletes are soft: rows keep is_delete "1", and every query here except getTaskItems filters on
 * is_delete = "0".
 */
public class TaskDao extends BaseDao {
	private static final String TAG = "TaskDBUtil";
	private final String tableName = "tb_task";
	/**
	 * Last instance handed out by either factory, shared across users; getCurrentInstance
	 * overwrites it on each call.
	 */
	private static TaskDao instance = null;

	private TaskDao(String userName) {
		super(userName);
	}

	/**
	 * Returns null for a null id, for no match, or for a soft-deleted record; only the first
	 * matching row is mapped.
	 */
	private CommunicateRecord loadRecord(Long recordId, SQLiteDatabase db) {
		CommunicateRecord record = null;
		if (recordId != null) {
			Cursor cursor = db.query("tb_communicate_record",
					CommunicateRecordDBUtil.ensureInstance().getKeyColumns(),
					"id = ? and is_delete = ? ", new String[] { recordId + "",
							"0" }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					record = CommunicateRecordDBUtil.ensureInstance()
							.cursorToRecord(cursor);
				}
				cursor.close();
			}
		}
		return record;
	}

	/**
	 * Builds an instance only when none exists yet, so after a user switch it keeps returning the
	 * earlier user's instance until getCurrentInstance replaces the static field.
	 */
	protected static TaskDao getInstance() {
		if (instance == null) {
			String userName = CaimishuApplication.getCurrentUserName();
			String key = userName + "_TaskDBUtil";
			instance = new TaskDao(userName);
			cache.put(key, instance);
		}
		return instance;
	}

	/**
	 * Returns the epoch when the input is null or does not match the format, so that such tasks
	 * still sort. A new SimpleDateFormat is built on every call because that class is not
	 * thread-safe.
	 */
	public static Date parseDate(String input, String format) {
		DateFormat fmt = new SimpleDateFormat(format);
		Date date = new Date(0);
		try {
			date = fmt.parse(input);
		} catch (Exception e) {
		}
		return date;
	}

	/**
	 * Gives "" rather than null for a null id, a null cursor, or no non-deleted contact, so
	 * callers can set it as a subject directly.
	 */
	private String getContactName(Long contactId, SQLiteDatabase db) {
		String contactName = "";
		if (contactId == null) {
			return contactName;
		}
		Cursor cursor = db.query("tb_contact",
				ContactDbUtil.getInstance().getKeyColumns(),
				"id = ? and is_delete = ? ",
				new String[] { contactId + "", "0" }, null, null, null);
		if (cursor == null)
			return contactName;

		Contact contact = null;
		if (cursor.moveToNext()) {
			contact = ContactDbUtil.getInstance().cursorToContact(cursor);
		}
		cursor.close();
		if (contact == null) {
			return "";
		} else {
			return contact.getName();
		}
	}

	/**
	 * Looks up the instance cached under "<user>_TaskDBUtil" and makes it the static instance. On
	 * a cache hit it also swaps the shared dbHelper to that user's helper from helperCache.
	 * Returns null when the current user name is empty.
	 */
	public static TaskDao getCurrentInstance() {
		String userName = CaimishuApplication.getCurrentUserName();
		if (!"".equals(userName)) {
			String key = userName + "_TaskDBUtil";
			instance = (TaskDao) cache.get(key);
			if (instance == null) {
				instance = new TaskDao(userName);
				cache.put(key, instance);
			} else {
				dbHelper = (DatabaseHelper) helperCache.get(userName);
			}
			return instance;
		}
		return null;
	}

	/**
	 * The base columns come from putBaseValues; the task-specific columns follow and are written
	 * even when null.
	 */
	public ContentValues toContentValues(Task task) {
		ContentValues contentValues = new ContentValues();
		super.putBaseValues(contentValues, task);

		contentValues.put("content", task.getContent());
		contentValues.put("exec_time", task.getExec_time());
		contentValues.put("remind_time", task.getRemind_time());
		contentValues.put("contact_id", task.getContact_id());
		contentValues.put("contact_key", task.getContact_key());

		contentValues.put("status", task.getStatus());
		contentValues.put("record_id", task.getRecord_id());
		contentValues.put("record_key", task.getRecord_key());
		return contentValues;
	}

	/**
	 * Throws ClassCastException for anything that is not a Task.
	 */
	@Override
	public ContentValues toContentValues(Object bo) {
		return toContentValues((Task) bo);
	}

	/**
	 * Columns are found by name, so the cursor's projection must contain every name in
	 * getKeyColumns or getColumnIndex returns -1.
	 */
	public Task cursorToTask(Cursor cursor) {
		Task task = new Task();
		task.setId(cursor.getLong(cursor.getColumnIndex("id")));
		task.setC_key(cursor.getString(cursor.getColumnIndex("c_key")));
		task.setC_ctime(cursor.getString(cursor.getColumnIndex("c_ctime")));
		task.setC_mtime(cursor.getString(cursor.getColumnIndex("c_mtime")));
		task.setL_ctime(cursor.getString(cursor.getColumnIndex("l_ctime")));
		task.setL_mtime(cursor.getString(cursor.getColumnIndex("l_mtime")));
		task.setIs_delete(cursor.getString(cursor.getColumnIndex("is_delete")));
		task.setExtend_1(cursor.getString(cursor.getColumnIndex("extend_1")));
		task.setExtend_2(cursor.getString(cursor.getColumnIndex("extend_2")));

		task.setContent(cursor.getString(cursor.getColumnIndex("content")));
		task.setExec_time(cursor.getString(cursor.getColumnIndex("exec_time")));
		task.setRemind_time(cursor.getString(cursor
				.getColumnIndex("remind_time")));
		// contact_id and record_id are checked with isNull so that a missing link stays null
		// instead of reading as a number.
		task.setContact_id(cursor.isNull(cursor.getColumnIndex("contact_id")) ? null : cursor.getLong(cursor.getColumnIndex("contact_id")));
		task.setContact_key(cursor.getString(cursor
				.getColumnIndex("contact_key")));

		task.setStatus(cursor.getString(cursor.getColumnIndex("status")));
		task.setRecord_id(cursor.isNull(cursor.getColumnIndex("record_id")) ? null : cursor.getLong(cursor.getColumnIndex("record_id")));
		task.setRecord_key(cursor.getString(cursor.getColumnIndex("record_key")));
		return task;
	}

	/**
	 * Returns the first non-deleted task with this c_key, or null when none matches or the query
	 * throws.
	 */
	public Task getTaskByCKey(String c_key) {
		Task task = null;
		synchronized (LOCK) {
			SQLiteDatabase db = getHelper().getDatabase();
			db.beginTransaction();
			try {
				Cursor cursor = db
						.query(tableName, getKeyColumns(),
								"c_key = ? and is_delete = ? ", new String[] {
										c_key, "0" }, null, null, null);
				if (cursor != null) {
					if (cursor.moveToNext()) {
						task = cursorToTask(cursor);
					}
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d(TAG, "get task by c_key error" + e);
				task = null;
			} finally {
				db.endTransaction();
			}

		}
		return task;
	}

	/**
	 * Returns null for a null id, and an empty list when no task matches. Rows come
	 * newest-modified first; l_mtime strings share one fixed-width format, so text order is time
	 * order.
	 */
	public List<Task> getTasksByContactId(Long contactId) {
		if (contactId == null) {
			return null;
		}
		List<Task> tasks = new ArrayList<Task>();
		synchronized (LOCK) {
			SQLiteDatabase db = getHelper().getDatabase();
			db.beginTransaction();
			try {
				Cursor cursor = db
						.query(tableName,
								TaskDao.getInstance().getKeyColumns(),
								"is_delete = ? and contact_id = ? ",
								new String[] { "0", contactId + "" }, null,
								null, "l_mtime desc ");
				// The early return still runs the finally block, so the transaction is ended.
				if (cursor == null) {
					return tasks;
				}
				while (cursor.moveToNext()) {
					Task task = TaskDao.getInstance().cursorToTask(cursor);
					tasks.add(task);
				}
				cursor.close();
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e("T", "getListById values error!", e);
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
		return tasks;
	}

	public List<Task> queryTasks(String content, Date lastModifyTime,
			String sort, Integer limit) {
		return null;
	}

	protected void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		List<String> sqls = new ArrayList<String>();
	}

	/**
	 * Rewrites the primary key of one row. It does not take LOCK, and errors are logged and
	 * swallowed, so the caller cannot tell whether a row changed.
	 */
	public void updateTaskId(Long task_id, Long new_task_id) {
		SQLiteDatabase db = getHelper().getDatabase();
		try {
			db.beginTransaction();
			db.execSQL("update tb_task set id = ? where id = ?", new Long[] {
					new_task_id, task_id });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("T", "insert values error!", e);
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Marks the task live, with both local timestamps set to now, and returns the id from insert;
	 * a null task gives null.
	 */
	public Long saveTask(Task task) {
		Long id = null;
		if (task != null) {
			String current = TimeUtil.DateToString(new Date(),
					"yyyy-MM-dd HH:mm:ss");
			task.setL_ctime(current);
			task.setL_mtime(current);
			task.setIs_delete("0");
			// When only the record link is set, the contact is copied from that record, so
			// contact-based queries still find the task.
			if (task.getContact_id() == null && task.getRecord_id() != null) {
				SQLiteDatabase db = getHelper().getDatabase();
				CommunicateRecord record = loadRecord(task.getRecord_id(), db);
				if (record != null) {
					task.setContact_id(record.getContact_id());
				}
			}
			id = insert(task);
		}
		return id;
	}

	@Override
	public Object fromCursor(Cursor cursor) {
		return cursorToTask(cursor);
	}

	/**
	 * Same contract as getTasksByContactId, filtered on record_id instead.
	 */
	public List<Task> getTasksByRecordId(Long recordId) {
		if (recordId == null) {
			return null;
		}
		List<Task> tasks = new ArrayList<Task>();
		synchronized (LOCK) {
			SQLiteDatabase db = getHelper().getDatabase();
			db.beginTransaction();
			try {
				Cursor cursor = db
						.query(tableName,
								TaskDao.getInstance().getKeyColumns(),
								"is_delete = ? and record_id = ? ",
								new String[] { "0", recordId + "" }, null,
								null, "l_mtime desc ");
				if (cursor == null) {
					return tasks;
				}
				while (cursor.moveToNext()) {
					Task task = TaskDao.getInstance().cursorToTask(cursor);
					tasks.add(task);
				}
				cursor.close();
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e("T", "getListById values error!", e);
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
		return tasks;
	}

	@Override
	public String[] getKeyColumns() {
		String[] columns = new String[] { "id", "c_key", "c_ctime", "c_mtime",
				"l_ctime", "l_mtime", "is_delete", "extend_1", "extend_2",
				"content", "exec_time", "remind_time", "contact_id",
				"contact_key", "status", "record_id", "record_key" };
		return columns;
	}

	@Override
	public String getTableName() {
		return tableName;
	}

	/**
	 * Returns null for a null id or on any error. Every bundle gets this one contact as its
	 * subject, plus its linked record when that record is not deleted.
	 */
	public List<TaskBundle> getTaskItemsByContactId(Long contactId) {
		if (contactId == null)
			return null;
		synchronized (LOCK) {
			SQLiteDatabase db = getHelper().getDatabase();
			List<TaskBundle> taskItems = null;
			db.beginTransaction();
			try {
				Task task = null;
				Cursor cursor = null;
				taskItems = new ArrayList<TaskBundle>();
				cursor = db
						.query(tableName, TaskDao.getInstance().getKeyColumns(),
								"is_delete = ? and contact_id = ? ",
								new String[] { "0", contactId + "" }, null,
								null, "l_mtime desc ");

				if (cursor == null) {
					return taskItems;
				}
				TaskBundle item = null;
				while (cursor.moveToNext()) {
					task = TaskDao.getInstance().cursorToTask(cursor);
					item = new TaskBundle();
					item.setTask(task);
					taskItems.add(item);
				}
				cursor.close();
				if (taskItems.isEmpty())
					return taskItems;
				CommunicateRecord record = null;
				// One lookup serves all bundles, since every row matched the same contact_id.
				String name = getContactName(contactId, db);
				for (TaskBundle taskItem : taskItems) {
					if (taskItem.getTask() != null) {
						taskItem.setSubject(name);
						// The record's contact may differ from the task's, so its name is fetched
						// separately and stored on the record.
						record = loadRecord(taskItem.getTask().getRecord_id(),
								db);
						if (record != null) {
							String contact_name = getContactName(
									record.getContact_id(), db);
							record.setContact_name(contact_name);
						}
						taskItem.setRecord(record);
					}
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e("T", "getListById values error!", e);
				taskItems = null;
			} finally {
				db.endTransaction();
			}
			return taskItems;
		}
	}

	/**
	 * Returns false without writing when the task or its id is null; otherwise refreshes l_mtime
	 * and returns updateById's result.
	 */
	public boolean updateTask(Task task) {
		boolean result = false;
		if (task != null && task.getId() != null) {
			task.setL_mtime(TimeUtil.DateToString(new Date(),
					"yyyy-MM-dd HH:mm:ss"));
			result = updateById(task, task.getId());
		}
		return result;
	}

	// 只是将is_delete置1
	public boolean deleteTask(Task task) {
		boolean result = false;
		if (task != null && task.getId() != null) {
			task.setL_mtime(TimeUtil.DateToString(new Date(),
					"yyyy-MM-dd HH:mm:ss"));
			task.setIs_delete("1");
			result = updateById(task, task.getId());
		}
		return result;
	}

	/**
	 * Builds the main task list: open tasks by ascending exec_time, then completed tasks by
	 * descending exec_time. Returns null on any error and an empty list when no live task exists.
	 */
	public List<TaskBundle> getAllTaskItems() {
		synchronized (LOCK) {
			SQLiteDatabase db = getHelper().getDatabase();
			List<TaskBundle> taskItems = null;
			db.beginTransaction();
			try {
				Task task = null;
				Cursor cursor = null;
				taskItems = new ArrayList<TaskBundle>();
				cursor = db.query(tableName, TaskDao.getInstance()
						.getKeyColumns(), "is_delete = ? ",
						new String[] { "0" }, null, null, "l_mtime desc ");

				if (cursor == null) {
					return taskItems;
				}
				TaskBundle item = null;
				while (cursor.moveToNext()) {
					task = TaskDao.getInstance().cursorToTask(cursor);
					item = new TaskBundle();
					item.setTask(task);
					taskItems.add(item);
				}
				cursor.close();
				if (taskItems.isEmpty())
					return taskItems;
				CommunicateRecord record = null;
				List<TaskBundle> comList = new ArrayList<TaskBundle>();
				List<TaskBundle> undoList = new ArrayList<TaskBundle>();
				for (TaskBundle taskItem : taskItems) {
					if (taskItem.getTask() != null) {
						String name = getContactName(taskItem.getTask()
								.getContact_id(), db);
						taskItem.setSubject(name);
						record = loadRecord(taskItem.getTask().getRecord_id(),
								db);
						if (record != null) {
							String contact_name = getContactName(
									record.getContact_id(), db);
							record.setContact_name(contact_name);
						}
						taskItem.setRecord(record);
					}
					// Only a status equal to TaskConstant.COMPLETED counts as done; a null or any
					// other status goes to the open list.
					String status = taskItem.getTask().getStatus();
					if (status != null && status.equals(TaskConstant.COMPLETED)) {
						comList.add(taskItem);
					} else {
						undoList.add(taskItem);
					}
				}
				// open tasks: earliest execution time first
				Collections.sort(undoList, new Comparator<TaskBundle>() {
					@Override
					public int compare(TaskBundle item0, TaskBundle item1) {
						// An empty or unparsable exec_time becomes the epoch. That task sorts
						// before every dated open task and after every dated completed task.
						Date date0 = parseDate(item0.getTask().getExec_time(),
								"yyyy-MM-dd HH:mm");
						Date date1 = parseDate(item1.getTask().getExec_time(),
								"yyyy-MM-dd HH:mm");
						return date0.compareTo(date1);
					}
				});

				// completed tasks: latest execution time first
				Collections.sort(comList, new Comparator<TaskBundle>() {
					@Override
					public int compare(TaskBundle item0, TaskBundle item1) {
						Date date0 = parseDate(item0.getTask().getExec_time(),
								"yyyy-MM-dd HH:mm");
						Date date1 = parseDate(item1.getTask().getExec_time(),
								"yyyy-MM-dd HH:mm");
						return date0.compareTo(date1) * -1;
					}
				});
				// Refills the same list object, open tasks first, so completed tasks always trail
				// the open ones.
				taskItems.clear();
				taskItems.addAll(undoList);
				taskItems.addAll(comList);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e("T", "getListById values error!", e);
				taskItems = null;
			} finally {
				db.endTransaction();
			}
			return taskItems;
		}
	}

	public void onTaskChanged(Task task) {
	}

	/**
	 * Maps record_id to a partly filled task carrying only id, content and record_id. If two live
	 * tasks share a record_id, the row read later replaces the earlier one. This method does not
	 * take LOCK.
	 */
	public Map<Long, Task> getTaskMapByRecordId() {
		SQLiteDatabase db = getHelper().getDatabase();
		Task task = null;
		Cursor cursor = null;
		Map<Long, Task> taskMap = new HashMap<Long, Task>();
		db.beginTransaction();
		try {
			cursor = db
					.query(tableName,
							new String[] { "id", "content", "record_id" },
							"is_delete = ? ", new String[] { "0" }, null, null,
							null);
			if (cursor == null) {
				return taskMap;
			}
			while (cursor.moveToNext()) {
				task = new Task();
				task.setId(cursor.getLong(cursor.getColumnIndex("id")));
				task.setContent(cursor.getString(cursor.getColumnIndex("content")));
				task.setRecord_id(cursor.getLong(cursor.getColumnIndex("record_id")));
				taskMap.put(task.getRecord_id(), task);
			}
			cursor.close();
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("T", "getListById values error!", e);
			// On failure the caller gets null, not a partial map.
			taskMap = null;
		} finally {
			db.endTransaction();
		}
		return taskMap;
	}

	@Override
	public DatabaseHelper getHelper() {
		return dbHelper;
	}

	/**
	 * Like getAllTaskItems but with no is_delete filter and no status split, so soft-deleted tasks
	 * are included, ordered only by l_mtime, newest first.
	 */
	public List<TaskBundle> getTaskItems() {
		synchronized (LOCK) {
			SQLiteDatabase db = getHelper().getDatabase();
			List<TaskBundle> taskItems = null;
			db.beginTransaction();
			try {
				Task task = null;
				Cursor cursor = null;
				taskItems = new ArrayList<TaskBundle>();
				cursor = db.query(tableName, TaskDao.getInstance()
						.getKeyColumns(), null, null, null, null,
						"l_mtime desc ");

				if (cursor == null) {
					return taskItems;
				}
				TaskBundle item = null;
				while (cursor.moveToNext()) {
					task = TaskDao.getInstance().cursorToTask(cursor);
					item = new TaskBundle();
					item.setTask(task);
					taskItems.add(item);
				}
				cursor.close();
				if (taskItems.isEmpty())
					return taskItems;
				CommunicateRecord record = null;
				for (TaskBundle taskItem : taskItems) {
					if (taskItem.getTask() != null) {
						// Each task's subject is looked up from that task's own contact_id, which
						// may be null and then yields "".
						String name = getContactName(taskItem.getTask()
								.getContact_id(), db);
						taskItem.setSubject(name);
						record = loadRecord(taskItem.getTask().getRecord_id(),
								db);
						if (record != null) {
							String contact_name = getContactName(
									record.getContact_id(), db);
							record.setContact_name(contact_name);
						}
						taskItem.setRecord(record);
					}
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e("T", "getListById values error!", e);
				taskItems = null;
			} finally {
				db.endTransaction();
			}
			return taskItems;
		}
	}

}
