/*
 * Maps rows of the tb_resource table to Resource objects and back for the logged-in user, on top
 * of the generic insert, update and query helpers in BaseDao. Instances are cached per user under
 * the user name plus "_ResourceDBUtil". On a cache hit, getCurrentInstance also points the shared
 * dbHelper at that user's helper, which the finders here then read directly. toContentValues and
 * toResource are the two directions of the mapping, and fromCursor and getKeyColumns let BaseDao
 * use them. Deletion is soft: a row gets is_delete "1" and a fresh l_mtime.
 */
package com.baidu.caimishu.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.caimishu.bo.Resource;
import com.baidu.caimishu.bo.md.ResourceConstant;
import com.baidu.caimishu.database.BaseDao;
import com.baidu.caimishu.database.DatabaseHelper;
import com.baidu.caimishu.ui.CaimishuApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ResourceDBUtil extends BaseDao {
	private final String tableName = "tb_resource";

	/**
	 * Holds the last instance handed out, so after getCurrentInstance runs for another user,
	 * getInstance returns that user's instance.
	 */
	private static ResourceDBUtil instance;

	private static final String TAG = "ResourceDBUtil";

	private ResourceDBUtil(String userName) {
		super(userName);
	}

	/**
	 * Creates an instance only on the first call and caches it under the same key that
	 * getCurrentInstance reads, so the two share instances.
	 */
	public static ResourceDBUtil getInstance() {
		if (instance == null) {
			String currUser = CaimishuApplication.getCurrentUserName();
			String staticKey = currUser + "_ResourceDBUtil";
			instance = new ResourceDBUtil(currUser);
			cache.put(staticKey, instance);
		}
		return instance;
	}

	public static ResourceDBUtil getCurrentInstance() {
		String currUser = CaimishuApplication.getCurrentUserName();
		// An empty name means no user, and the result is null; insertResource, save and
		// markDeleted call the result directly, so they need a logged-in user.
		if ("".equals(currUser)) {
			return null;
		}
		String staticKey = currUser + "_ResourceDBUtil";
		instance = (ResourceDBUtil) cache.get(staticKey);
		// dbHelper is switched only on a hit; on a miss a new instance is built with the user name
		// and cached without touching dbHelper here.
		if (instance != null) {
			// switch the shared helper to the current user's database
			dbHelper = (DatabaseHelper) helperCache.get(currUser);
		} else {

			instance = new ResourceDBUtil(currUser);
			cache.put(staticKey, instance);
		}
		return instance;
	}

	/**
	 * Writes each resource back to its row by id, using this class's column mapping; returns 0 for
	 * a non-empty list and -1 for null or empty.
	 */
	public int updateResources(List<Resource> notes, boolean isFlag) {
		if (notes != null && notes.size() > 0) {
			long ids[] = new long[notes.size()];
			for (int i = 0; i < notes.size(); i++) {
				Resource note = notes.get(i);
				ContentValues vl = getInstance().toContentValues(note);
				Long id = note.getId();
				updateWhereLong(vl, "id", id);
			}
			return 0;
		}
		return -1;
	}

	/**
	 * Records a local key as an image resource of tb_note whose table_rid is 0.
	 */
	public long insertNote(String key) {
		return insertResource(key, "tb_note", (long) 0);
	}

	/**
	 * Creation time, modification time and extend_1 all get the same timestamp; extend_2 stays
	 * unset, so findModifiedNotes skips the new row until extend_2 is given a different value.
	 * Returns the id from BaseDao's insert.
	 */
	public long insertResource(String key, String table_name, Long table_rid) {
		String now = formatDate(new Date());
		Resource res = new Resource();
		res.setIs_delete("" + 0);
		res.setType(ResourceConstant.TYPE_IMAGE);
		res.setL_ctime(now);
		res.setL_mtime(now);
		res.setLocal_uri(key);
		res.setTable_name(table_name);
		res.setTable_rid(table_rid);
		res.setExtend_1(now);
		return ResourceDBUtil.getCurrentInstance().insert(res);
	}

	/**
	 * 将Resource转换为ContentValues
	 * 
	 * @param resource
	 * @return
	 */
	public ContentValues toContentValues(Resource resource) {
		ContentValues _initialValues = new ContentValues();

		// BaseDao fills the shared columns; only resource-specific columns follow.
		super.putBaseValues(_initialValues, resource);

		_initialValues.put("extend_1", resource.getExtend_1());
		_initialValues.put("extend_2", resource.getExtend_2());
		_initialValues.put("type", resource.getType());
		_initialValues.put("local_uri", resource.getLocal_uri());
		// The column is server_uri while the property is server_url; toResource reads the same
		// column back.
		_initialValues.put("server_uri", resource.getServer_url());
		_initialValues.put("table_name", resource.getTable_name());
		_initialValues.put("table_rid", resource.getTable_rid());
		_initialValues.put("table_rkey", resource.getTable_rkey());
		_initialValues.put("table_rkey", resource.getTable_rkey());

		return _initialValues;
	}

	/**
	 * Lets BaseDao's generic code map any object; anything but a Resource fails the cast.
	 */
	@Override
	public ContentValues toContentValues(Object object) {
		return toContentValues((Resource) object);
	}

	/**
	 * Columns are looked up by name, so the cursor must contain every one of them, as
	 * getKeyColumns provides. SQL nulls in type and table_rid come back as 0.
	 */
	public Resource toResource(Cursor cursor) {
		Resource resource = new Resource();
		resource.setId(cursor.getLong(cursor.getColumnIndex("id")));
		resource.setC_key(cursor.getString(cursor.getColumnIndex("c_key")));
		resource.setC_ctime(cursor.getString(cursor.getColumnIndex("c_ctime")));
		resource.setC_mtime(cursor.getString(cursor.getColumnIndex("c_mtime")));
		resource.setL_ctime(cursor.getString(cursor.getColumnIndex("l_ctime")));
		resource.setL_mtime(cursor.getString(cursor.getColumnIndex("l_mtime")));
		resource.setIs_delete(cursor.getString(cursor.getColumnIndex("is_delete")));
		resource.setExtend_1(cursor.getString(cursor.getColumnIndex("extend_1")));
		resource.setExtend_2(cursor.getString(cursor.getColumnIndex("extend_2")));
		resource.setType(cursor.getInt(cursor.getColumnIndex("type")));
		resource.setLocal_uri(cursor.getString(cursor.getColumnIndex("local_uri")));
		resource.setServer_url(cursor.getString(cursor.getColumnIndex("server_uri")));
		resource.setTable_name(cursor.getString(cursor.getColumnIndex("table_name")));
		resource.setTable_rid(cursor.getLong(cursor.getColumnIndex("table_rid")));
		resource.setTable_rkey(cursor.getString(cursor.getColumnIndex("table_rkey")));

		return resource;

	}

	public List<Resource> findByRidAndTable(Long rid, String table_name) {

		// Live resources attached to one record of one table, ordered by table_rid; rid is passed
		// as its decimal string.
		return queryList("table_rid = ? and table_name=? and is_delete" + "=?", new String[] { "" + rid, table_name, "0" }, "table_rid");
	}

	/**
	 * Soft delete through markDeleted; an id with no row is ignored.
	 */
	public void deleteById(Long id) {
		Resource resource = (Resource) findById(id);
		if (resource != null) {
			markDeleted(resource);
		}
	}

	/**
	 * Rewrites one row's primary key. On an exception the error is logged,
	 * setTransactionSuccessful is skipped, and endTransaction rolls the update back. Unlike the
	 * finders, this runs outside LOCK.
	 */
	public void changeId(Long oldId, Long newId) {

		SQLiteDatabase db = dbHelper.getDatabase();

		try {
			db.beginTransaction();
			db.execSQL("update tb_resource set id = ? where id = ?", new Long[] { newId, oldId });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("T", "insert values error!", e);
		} finally {

			db.endTransaction();
		}
	}

	/**
	 * Returns the first live row with the given c_key, or null when none matches or the query
	 * fails.
	 */
	public Resource findResourceByKey(String key) {
		Resource found = null;

		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();

			db.beginTransaction();
			try {
				Cursor c = db.query("tb_resource", getKeyColumns(), "c_key = ? and is_delete = ? ", new String[] { key, "0" }, null, null, null);
				if (c != null) {

					if (c.moveToNext()) {

						found = toResource(c);
					}
					c.close();
				}
				db.setTransactionSuccessful();
			} catch (Exception ex) {
				Log.e(TAG, "get resource by key failed." + ex);
				return null;
			} finally {
				db.endTransaction();
			}

		}

		return found;
	}

	@Override
	public Object fromCursor(Cursor cursor) {
		return toResource(cursor);
	}

	/**
	 * Stamps l_mtime, then updates the row by id through the current user's instance.
	 */
	public void save(Resource note) {
		String now = formatDate(new Date());
		note.setL_mtime(now);

		ResourceDBUtil.getCurrentInstance().updateById(note, note.getId());
	}

	@Override
	public String[] getKeyColumns() {
		// Order does not matter to toResource, which reads columns by name.
		String[] cols = { "id", "c_key", "c_ctime", "c_mtime", "l_ctime", "l_mtime", "is_delete", "extend_1", "extend_2", "type", "local_uri", "server_uri", "table_name", "table_rid", "table_rkey" };
		return cols;
	}

	public Resource findByLocalUri(String key) {
		Resource found = null;

		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();

			db.beginTransaction();
			try {
				// Unlike findResourceByKey, this has no is_delete filter, so soft-deleted rows can
				// be returned.
				Cursor c = db.query("tb_resource", getKeyColumns(), "local_uri = ?  ", new String[] { key }, null, null, null);
				if (c != null) {

					if (c.moveToNext()) {

						found = toResource(c);
					}
					c.close();
				}
				db.setTransactionSuccessful();
			} catch (Exception ex) {
				Log.e(TAG, "get resource by key failed." + ex);
				return null;
			} finally {
				db.endTransaction();
			}

		}

		return found;
	}

	@Override
	public String getTableName() {
		return tableName;
	}

	/**
	 * Changes the passed object as well as its row, so callers see the new flag and time.
	 */
	public void markDeleted(Resource resource) {

		String now = formatDate(new Date());
		resource.setL_mtime(now);
		resource.setIs_delete("1");

		ResourceDBUtil.getCurrentInstance().updateById(resource, resource.getId());
	}

	public List<Resource> findUnlinkedNotes(String key) {

		List<Resource> found = new ArrayList<Resource>();
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();

			db.beginTransaction();
			try {

				// key is a column name placed into the SQL text. For example, "c_key" yields
				// "is_delete = ? and c_key is null and table_name='tb_note'", which matches live
				// note resources with no value in that column. On failure the result is null
				// rather than an empty list.
				Cursor c = db.query(tableName, getKeyColumns(), "is_delete" + " = ? and " + key + "  is null and table_name='tb_note'", new String[] { String.valueOf(0) }, null, null, null);
				if (c != null) {
					while (c.moveToNext()) {

						found.add(toResource(c));
					}
					c.close();
				}
				db.setTransactionSuccessful();
			} catch (Exception ex) {
				Log.e(TAG, "get resource failed." + ex);
				return null;
			} finally {
				db.endTransaction();
			}

		}

		return found;
	}

	public List<Resource> findContacts() {

		List<Resource> found = new ArrayList<Resource>();
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();

			db.beginTransaction();
			try {

				// Every live resource attached to tb_contact; an empty list means none, and null
				// means the query failed.
				Cursor c = db
						.query(tableName,
								getKeyColumns(),
								"is_delete"
										+ " = ?  and table_name='tb_contact'",
								new String[] { String.valueOf(0) }, null,
								null, null);

				if (c != null) {
					while (c.moveToNext()) {
						found.add(toResource(c));
					}
					c.close();
				}

				db.setTransactionSuccessful();
			} catch (Exception ex) {
				Log.e(TAG, "get resource failed." + ex);
				return null;
			} finally {
				db.endTransaction();
			}

		}

		return found;

	}

	public List<Resource> findModifiedNotes() {

		List<Resource> found = new ArrayList<Resource>();
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();

			db.beginTransaction();
			try {

				// Selects live note resources whose extend_2 is set and differs from extend_1. For
				// example, extend_1 "t1" with extend_2 "t2" is included, while extend_2 null is
				// excluded.
				Cursor c = db.query(
						tableName,
						getKeyColumns(),
						"is_delete"
								+ " = ? and "
								+ "extend_2"
								+ "  is not null  and table_name='tb_note' and extend_1 != extend_2",
						new String[] { String.valueOf(0) }, null, null, null);
				if (c != null) {
					while (c.moveToNext()) {

						found.add(toResource(c));
					}
					c.close();
				}
				db.setTransactionSuccessful();
			} catch (Exception ex) {
				Log.e(TAG, "get resource failed." + ex);
				return null;
			} finally {
				db.endTransaction();
			}

		}

		return found;
	}

	/**
	 * Returns the shared helper, that is, whichever user's helper getCurrentInstance last
	 * assigned.
	 */
	@Override
	public DatabaseHelper getHelper() {
		return dbHelper;
	}
}
