/*
 * Generic SQLite data access base that subclasses complete by naming a table, its key columns and
 * how one entity maps to and from a row through toContentValues and fromCursor. On top of these it
 * offers queries, single and batch inserts, updates and deletes, soft deletes, and lists of rows
 * by sync state. Every instance shares one static DatabaseHelper and the global LOCK, which
 * serializes the calls made through them. Query methods return open cursors that the caller must
 * close, while the list and find methods read rows with fromCursor and close the cursor
 * themselves. Rows follow a shared convention: is_delete holds "1" or "0", c_key marks a
 * server-known row, and l_mtime versus c_mtime shows unsynced local edits.
 */
package com.baidu.caimishu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.caimishu.bo.CloudBase;
import com.baidu.caimishu.util.Log;
import com.baidu.caimishu.util.TimeUtil;

import org.firebug.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class BaseDao<T> {
	private static final String TAG = "DataBaseUtil";

	private static final boolean DEBUG = false;
	/**
	 * Static, so every DAO uses the same helper, and whichever constructor ran last decides which
	 * database file later calls use.
	 */
	protected static DatabaseHelper dbHelper;
	/**
	 * Public monitor that serializes database calls across all DAOs; code outside this class can
	 * synchronize on it too.
	 */
	public static final Object LOCK = new Object();

	protected static Map<String, Object> cache = new HashMap<String, Object>();
	/**
	 * Maps a database name to its helper, so each named file gets a single DatabaseHelper however
	 * many DAOs open it.
	 */
	protected static Map<String, Object> helperCache = new HashMap<String, Object>();
	private String logTag;

	public BaseDao() {
		// Creates the default helper only when none exists yet; otherwise the helper currently in
		// the static field is reused, whichever file it points at.
		if (dbHelper == null) {
			synchronized (LOCK) {
				dbHelper = new DatabaseHelper();
			}
		}
	}
	public BaseDao(String databaseName) {
		synchronized (LOCK) {
			// Looks up or creates the helper under LOCK and stores it in the static field, which
			// also switches every other DAO to this database.
			dbHelper = (DatabaseHelper) helperCache.get(databaseName);
			if (dbHelper == null) {
				dbHelper = new DatabaseHelper(databaseName);
				helperCache.put(databaseName, dbHelper);
			}
		}
		// The subclass's simple name tags the error logs written by the batch methods.
		logTag = logTag == null ? this.getClass().getSimpleName() : logTag;
	}

	/**
	 * @param distinct
	 * @param table
	 * @param columns
	 * @param selection
	 * @param selectionArgs
	 * @param sortOrder
	 * @return
	 */
	public Cursor queryDistinct(boolean distinct, String table, String[] columns,
			String selection, String[] selectionArgs, String sortOrder) {

		synchronized (LOCK) {
			// distinct true adds SELECT DISTINCT; groupBy, having and limit are always null here.
			return dbHelper.getDatabase().query(distinct, table, columns, selection, selectionArgs, null, null, sortOrder, null);
		}
	}

	/**
	 * 查询出对象列表
	 * 
	 * @param selection
	 *            选择的字段
	 * @param selectionArgs
	 *            字段值
	 * @param orderBy
	 * @param limit
	 * @return
	 */
	public List<T> queryList(String selection, String[] selectionArgs, String orderBy, String limit) {

		List<T> result = new ArrayList<T>();
		// limit is an SQL LIMIT string, for example "10", or "20,10" for ten rows after skipping
		// twenty; only getKeyColumns() are selected, so fromCursor sees only those columns.
		Cursor cursor = queryTableWithLimit(getKeyColumns(), selection, selectionArgs, null, null, orderBy, limit);
		if (cursor != null) {
			// A fresh cursor starts before the first row, so moveToNext visits every row, and
			// closeCursor then releases it even when no row matched.
			while (cursor.moveToNext()) {

				result.add(fromCursor(cursor));
			}
		}
		closeCursor(cursor);
		return result;
	}

	/**
	 * 查询出对象列表
	 * 
	 * @param selection
	 * @param selectionArgs
	 * @param orderBy
	 * @return
	 */
	public List<T> queryList(String selection, String[] selectionArgs, String orderBy) {

		List<T> result = new ArrayList<T>();
		Cursor cursor = queryTable(getKeyColumns(), selection, selectionArgs, null, null, orderBy);
		if (cursor != null) {
			while (cursor.moveToNext()) {

				result.add(fromCursor(cursor));
			}
		}
		closeCursor(cursor);
		return result;
	}

	/**
	 * 查询出对象列表
	 * 
	 * @param table
	 * @param columns
	 * @param selection
	 * @param selectionArgs
	 * @param orderBy
	 * @return
	 */
	public List<T> queryList(SQLiteDatabase db, String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {

		List<T> result = new ArrayList<T>();
		// Uses the caller's database directly and takes no LOCK, so the caller can pass a
		// connection it already holds.
		Cursor cursor = db.query(table, columns, selection, selectionArgs, null, null, orderBy);
		if (cursor != null) {
			while (cursor.moveToNext()) {

				result.add(fromCursor(cursor));
			}
		}
		closeCursor(cursor);
		return result;
	}

	/**
	 * 查询结果列表
	 * 
	 * @param selection
	 * @param selectionArgs
	 * @param orderBy
	 * @return
	 */
	public Cursor query(String selection, String[] selectionArgs, String orderBy) {
		// The cursor is returned open; the caller must close it.
		return queryTable(this.getKeyColumns(), selection, selectionArgs, null, null, orderBy);
	}

	/**
	 * 查询结果列表
	 * 
	 * @param columns
	 * @param selection
	 * @param selectionArgs
	 * @param groupBy
	 * @param having
	 * @param orderBy
	 * @return
	 */
	protected Cursor queryTable(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		// The lock covers only issuing the query; rows are read from the returned cursor after the
		// lock is released.
		synchronized (LOCK) {
			return dbHelper.getDatabase().query(getTableName(), columns, selection, selectionArgs, groupBy, having, orderBy);
		}
	}

	/**
	 * 查询结果列表
	 * 
	 * @param columns
	 * @param selection
	 * @param selectionArgs
	 * @param groupBy
	 * @param having
	 * @param orderBy
	 * @param limit
	 * @return
	 */
	protected Cursor queryTableWithLimit(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		synchronized (LOCK) {
			return dbHelper.getDatabase().query(getTableName(), columns, selection, selectionArgs, groupBy, having, orderBy, limit);
		}
	}

	/**
	 * 更新Long型主键的记录
	 * 
	 * @param data
	 *            需要更新的值
	 * @param key
	 *            长整型主键名称
	 * @param keyValue
	 *            长整型主键值
	 * @return 是否成功
	 */
	public boolean updateWhereLong(ContentValues data, String key, long keyValue) {
		synchronized (LOCK) {
			// For key "id" and keyValue 42 the clause is "id=?" with args ["42"]; true only if at
			// least one row changed.
			return dbHelper.getDatabase().update(getTableName(), data, key + "=?", new String[] { String.valueOf(keyValue) }) > 0;
		}
	}

	/**
	 * 更新String型主键的记录
	 *
	 * @param data
	 *            需要更新的值
	 * @param key
	 *            主键名称
	 * @param keyValue
	 *            字符串型主键值
	 * @return 是否成功
	 */
	public boolean updateWhereString(ContentValues data, String key, String keyValue) {
		synchronized (LOCK) {
			return dbHelper.getDatabase().update(getTableName(), data, key + "=?", new String[] { keyValue }) > 0;
		}
	}

	/**
	 * 删除Long型主键对应的记录
	 * 
	 * @param keyValue
	 *            长整型主键值
	 * @return 是否成功
	 */
	public boolean deleteById(long keyValue) {
		synchronized (LOCK) {
			// Deletes by the first key column, so getKeyColumns()[0] must name the primary key.
			return dbHelper.getDatabase().delete(getTableName(), getKeyColumns()[0] + "=?", new String[] { String.valueOf(keyValue) }) > 0;
		}
	}

	/**
	 * 删除where语句对应的记录
	 * 
	 * @param whereClause
	 *            where语句
	 * @param whereArgs
	 *            ？后面的值
	 * @return 是否成功
	 */
	public boolean deleteWhere(String whereClause, String[] whereArgs) {
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();
			// The delete commits only if setTransactionSuccessful runs. On an exception,
			// endTransaction in finally rolls back and false is returned. true is returned even
			// when no row matched.
			db.beginTransaction();
			try {
				db.delete(getTableName(), whereClause, whereArgs);

				db.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e(logTag, "delete :[" + whereClause + "[" + Arrays.toString(whereArgs) + "]] error.", e);
				return false;
			} finally {
				db.endTransaction();
			}
			return true;
		}
	}

	/**
	 * 批量删除Long型主键对应的记录
	 * 
	 * @param keyValues
	 *            长整型主键值的集合
	 * @return 是否成功
	 */
	public boolean deleteByIds(long[] keyValues) {
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();
			db.beginTransaction();
			try {
				// All deletes share one transaction, so if one throws, none are kept; an empty
				// array commits nothing and returns true.
				for (int i = 0; i < keyValues.length; i++) {
					db.delete(getTableName(), getKeyColumns()[0] + "=?", new String[] { String.valueOf(keyValues[i]) });
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e(logTag, "delete :[" + keyValues.length + "] error.", e);
				return false;
			} finally {
				db.endTransaction();
			}
			return true;
		}
	}

	/**
	 * 批量插入记录
	 * 
	 * @param datas
	 *            记录的集合
	 * @return 是否成功
	 */
	public boolean insertAll(List<T> datas) {
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();
			ContentValues values;
			db.beginTransaction();
			try {
				// Only an exception, such as one from toContentValues, rolls back the whole batch.
				// db.insert returns -1 for a row it cannot insert, and that does not stop the
				// loop.
				for (T po : datas) {
					values = toContentValues(po);
					db.insert(getTableName(), null, values);
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e(logTag, "insert values error!", e);
				return false;
			} finally {
				db.endTransaction();
			}
			return true;
		}
	}

	/**
	 * 插入一条数据
	 * 
	 * @param object
	 */
	public long insert(T object) {
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();

			ContentValues values = toContentValues(object);

			// The new row id, or -1 if SQLite rejected the row.
			long id = db.insert(getTableName(), null, values);

			return id;
		}

	}

	/**
	 * 根据主键更新
	 * 
	 * @param object
	 * @param keyvalue
	 */
	public boolean updateById(T object, long keyvalue) {
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();
			ContentValues values = toContentValues(object);
			// Every column produced by toContentValues is overwritten on the matching row,
			// including id when the subclass puts it.
			return db.update(getTableName(), values, getKeyColumns()[0] + "=?", new String[] { String.valueOf(keyvalue) }) > 0;
		}
	}
	/**
	 * Same as updateById, but binds a text key value as given.
	 */
	public boolean updateByKey(T object, String keyvalue) {
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();
			ContentValues values = toContentValues(object);
			return db.update(getTableName(), values, getKeyColumns()[0] + "=?", new String[] {keyvalue}) > 0;
		}
	}
	/**
	 * Matches on the given keyColumn instead of the first key column.
	 */
	public boolean updateColumn(String keyColumn, T object, long keyvalue) {
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();
			ContentValues values = toContentValues(object);
			return db.update(getTableName(), values, keyColumn + "=?", new String[] { String.valueOf(keyvalue) }) > 0;
		}
	}
	/**
	 * Runs any SQL under LOCK; the caller must close the returned cursor.
	 */
	public Cursor rawQuery(String sql, String[] selectionArgs) {
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();
			Cursor cursor = db.rawQuery(sql, selectionArgs);
			return cursor;
		}

	}

	/**
	 * Produces the column values used by insert, insertAll and every update-by-object method.
	 */
	public abstract ContentValues toContentValues(T object);

	/**
	 * Builds one entity from the cursor's current row; every list and find method calls it once
	 * per row.
	 */
	public abstract T fromCursor(Cursor cursor);

	public abstract DatabaseHelper getHelper();

	/**
	 * 将主键为id的行标记为已删除
	 * 
	 * @return 是否成功
	 */
	public boolean markDeleted(long id) {
		ContentValues values = new ContentValues();
		// Soft delete: the row stays, but find methods that filter is_delete = "0" stop returning
		// it. l_mtime gets the current time as yyyy-MM-dd HH:mm:ss, which sorts as text in time
		// order. So listUnsynced picks the row up when c_mtime holds an earlier time in the same
		// format.
		values.put("is_delete", "1");
		values.put("l_mtime", TimeUtil.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
		// Matches the literal column id rather than getKeyColumns()[0].
		return this.updateWhereLong(values, "id", id);
	}

	/**
	 * 查询主键值为id且未删除的行
	 * 
	 * @param id
	 * @return 实体对象
	 */
	public T findById(long id) {
		// Both values are bound as strings, e.g. id 7 gives ["7", "0"]; moveToFirst takes only the
		// first match, and null means no live row.
		Cursor c = this.queryTable(getKeyColumns(), getKeyColumns()[0] + "=? and "
				+ "is_delete" + "=? ", new String[] {
				String.valueOf(id), "0" }, null, null, null);
		T t = null;
		if (c != null && c.moveToFirst()) {
			t = fromCursor(c);
		}
		closeCursor(c);
		return t;
	}
	/**
	 * 将游标转换为T实体的List
	 */
	public List<T> cursorToList(Cursor cursor) {
		// The passed cursor is always closed, even if fromCursor throws; a null cursor yields an
		// immutable empty list.
		List<T> result = null;
		if (cursor == null) {
			result = Collections.emptyList();
		} else {
			result = new ArrayList<T>();
			try {
				if (cursor.moveToFirst()){
					do{
						result.add(fromCursor(cursor));
					}while (cursor.moveToNext());
				}
			}finally{
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * 按c_key查询
	 * 
	 * @param c_key
	 * @return
	 */
	public T findByCKey(String c_key) {
		T result = null;
		// Returns the first non-deleted row with this c_key, or null when none matches or the
		// cursor is null.
		Cursor cursor = this.queryTable(getKeyColumns(), "c_key" + " = ? and " + "is_delete" + " = ? ",
				new String[] { c_key, "0" }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToNext()) {
				result = fromCursor(cursor);
			}
			cursor.close();
		}
		return result;
	}

	/**
	 * 以主键值封装查询条件
	 * 
	 * @param key
	 * @return
	 */
	public T findByKey(String key) {
		// Like findById, but binds the key as given, for text primary keys.
		Cursor c = this.queryTable(getKeyColumns(), getKeyColumns()[0] + "=? and "
				+ "is_delete" + "=?", new String[] { key,
				"0" }, null, null, null);
		T t = null;
		if (c != null && c.moveToFirst()) {
			t = fromCursor(c);
		}
		closeCursor(c);
		return t;
	}

	/**
	 * 返回主键id的名称
	 * 
	 * @return
	 */
	public abstract String[] getKeyColumns();

	/**
	 * 第一条c_key = c_key的记录
	 * 
	 * @param c_key
	 * @return
	 */
	public T findFirstByCKey(String c_key) {
		T t = null;
		Cursor cursor = this.queryTable(getKeyColumns(), "c_key" + " = ? and " + "is_delete" + " = ? ",
				new String[] { c_key, "0" }, null, null, null);

		if (cursor != null && cursor.moveToFirst()) {
			t = fromCursor(cursor);
		}
		closeCursor(cursor);
		return t;
	}

	public T findFirst(String selection, String[] selectionArgs) {
		T t = null;
		// No is_delete filter is added, so soft-deleted rows are returned unless selection
		// excludes them.
		Cursor cursor = this.queryTable(getKeyColumns(), selection, selectionArgs, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			t = fromCursor(cursor);
		}
		closeCursor(cursor);
		return t;
	}

	public abstract String getTableName();

	/**
	 * 返回数据库中条数
	 * 
	 * @return 数据库中条数
	 */
	public int count() {
		// Counts every row, soft-deleted ones included, by selecting all rows with the key
		// columns.
		Cursor c = this.queryOrdered(null);
		try{
			return c.getCount();
		} finally {
			if(c!=null){
				c.close();
			}
		}
	}

	/**
	 * 查询所有记录
	 */
	public Cursor queryOrdered(String orderBy) {
		// All rows, deleted or not; a null orderBy leaves the order to SQLite.
		return queryTable(getKeyColumns(), null, null, null, null, orderBy);
	}

	/**
	 * 查询所有记录
	 */
	public List<T> listOrdered(String orderBy) {
		List<T> result = new ArrayList<T>();
		Cursor cursor = queryOrdered(orderBy);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				result.add(fromCursor(cursor));
			}
			cursor.close();
		} else {
			// A null cursor gives an immutable empty list, so callers must not add to the result.
			result = Collections.emptyList();
		}
		return result;
	}

	/**
	 * 查询未同步的记录
	 */
	public List<T> listUnsynced() {
		List<T> result = null;
		String whereClause = "";
		// The clause becomes "c_key is not null   and l_mtime > c_mtime": rows known to the server
		// whose local edit time is later. The times are compared as text, which follows time order
		// only when both use the same fixed-width format. The result is null if the cursor is
		// null.
		whereClause += "c_key is not null  ";
		whereClause += " and l_mtime > c_mtime";
		
		Cursor cursor = this.queryTable(getKeyColumns(),
				whereClause, null, null, null, null);
		if (cursor != null) {
			result = new ArrayList<T>();
			while (cursor.moveToNext()) {
				result.add(fromCursor(cursor));
			}
			cursor.close();
		}
		return result;
	}
	
	/**
	 * 查询已同步/未同步的记录
	 * 
	 * @param isSynced
	 *            是否查询已同步的记录。true,查询已同步的记录；false,查询未同步的记录；
	 * @param is_delete
	 *            是否是删除的。1,删除的；0,未删除的;
	 * @return
	 */
	public List<T> listBySync(boolean isSynced, String is_delete) {
		List<T> result = null;
		String whereClause = "";
		// Example: listBySync(false, "1") gives "c_key is null and is_delete = 1". is_delete is
		// pasted into the SQL, so it must be a literal such as "0" or "1".
		if (isSynced) {
			whereClause += "c_key is not null ";
			whereClause += "and ";
		} else {
			whereClause += "c_key is null ";
			whereClause += "and ";
		}
		whereClause += "is_delete = " + is_delete;
		Cursor cursor = this.queryTable(getKeyColumns(),
				whereClause, null, null, null, null);
		if (cursor != null) {
			result = new ArrayList<T>();
			while (cursor.moveToNext()) {
				result.add(fromCursor(cursor));
			}
			cursor.close();
		}
		return result;
	}

	public static String getString(Cursor c, String column) {
		// getColumnIndex returns -1 for a column the cursor does not contain.
		return c.getString(c.getColumnIndex(column));
	}

	public static Date parseDate(String s) {
		if (s == null) {
			return null;
		}
		// null passes through; the pattern is the one formatDate writes, so the two round-trip.
		return DateUtil.parseDate(s, "yyyy-MM-dd HH:mm:ss");
	}

	public static String formatDate(Date date) {
		if (date == null) {
			return null;
		}
		return DateUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss");
	}

	public static boolean getBoolean(Cursor c, String column) {
		// Only a stored 1 is true; 0 and any other value read false.
		return c.getInt(c.getColumnIndex(column)) == 1;
	}

	public static long getLong(Cursor c, String column) {
		return c.getLong(c.getColumnIndex(column));
	}

	public static int getInt(Cursor c, String column) {
		return c.getInt(c.getColumnIndex(column));
	}

	public static void closeCursor(Cursor c) {
		// Does nothing for null or an already closed cursor.
		if (c != null && !c.isClosed()) {
			c.close();
		}
	}

	public void clearTable() {
		// Removes every row of the table, deleted or not, in one transaction; this method does not
		// take LOCK.
		SQLiteDatabase db = dbHelper.getDatabase();
		db.beginTransaction();
		db.delete(getTableName(), null, null);
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	public void syncLock() {
		synchronized (LOCK) {
			if (dbHelper != null) {
			}
		}
	}

	public long generateId() {
		// Takes the low 64 bits of a random UUID and flips a negative value to positive, e.g. -5
		// becomes 5.
		Long id = UUID.randomUUID().getLeastSignificantBits();
		return id < 0 ? id * -1 : id;
	}

	/**
	 * 以CloudBase为基类，表的共有字段作公共字段处理
	 *
	 * @param values
	 * @param object
	 */
	protected <T extends CloudBase> void putBaseValues(ContentValues values, T object) {
		// Keeps an existing id; a null id gets a fresh random one, so the row id is chosen here
		// rather than by SQLite.
		values.put("id", object.getId() != null ? object.getId() : generateId());
		// These nine columns are the shared prefix of every table that DatabaseHelper creates.
		values.put("c_key", object.getC_key());
		values.put("c_ctime", object.getC_ctime());
		values.put("c_mtime", object.getC_mtime());
		values.put("l_ctime", object.getL_ctime());
		values.put("l_mtime", object.getL_mtime());
		values.put("is_delete", object.getIs_delete());
		values.put("extend_1", object.getExtend_1());
		values.put("extend_2", object.getExtend_2());
	}
}
