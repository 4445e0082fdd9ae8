/*
 * Opens, creates and caches the SQLite file that the DAOs use, by extending the platform's
 * SQLiteOpenHelper. Each instance is bound to one file name and keeps one writable connection,
 * which getDatabase reopens after it has been closed. On first open, onCreate builds five tables
 * that all start with the nine shared columns BaseDao.putBaseValues fills.
 */
package com.baidu.caimishu.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.caimishu.ui.CaimishuApplication;
import com.baidu.caimishu.util.Log;

/**
 * SQL创建和升级的帮助类<br>
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * SQLiteOpenHelper compares this with the version stored in the file and runs onCreate only
	 * for a new file.
	 */
	private static final int VERSION = 1;
	private static final String TAG = "SQLHelper";

	/**
	 * Cached writable connection, reopened on demand by getDatabase.
	 */
	private SQLiteDatabase database;

	/**
	 * 默认的名字为common
	 */
	public static final String DEFAULT_NAME = "common";

	public DatabaseHelper() {
		// The application context is used so DAOs can create the helper without a Context.
		super(CaimishuApplication.appContext, DEFAULT_NAME, null, VERSION);
	}

	/**
	 * Each name is a separate database file with the same schema, since onCreate ignores the name.
	 */
	public DatabaseHelper(String name) {
		super(CaimishuApplication.appContext, name, null, VERSION);
		Log.i(TAG, "SQLHelper : " + name);
	}

	/**
	 * 以onUpgrade处理指定名称的数据库后关闭
	 *
	 * @param context
	 * @param name
	 */
	public static void deleteDatabase(Context context, String name) {
		// Opens the named file (running onCreate if it is new), calls onUpgrade with the same old
		// and new version, then closes the cached connection; context is not used.
		DatabaseHelper db = new DatabaseHelper(name);
		db.onUpgrade(db.getDatabase(), VERSION, VERSION);
		db.close();

		Log.e(TAG, "deleteDatabase:" + name);
	}

	public SQLiteDatabase getDatabase() {
		// Reopening after close() keeps later DAO calls working on the same helper instance.
		if (database == null || !database.isOpen()) {
			database = this.getWritableDatabase();
		}
		return database;
	}

	@Override
	public void close() {
		// Closes only the cached connection; the helper stays usable because getDatabase opens a
		// new one.
		if (database != null && database.isOpen()) {
			database.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs once when the file is first created; in each table, id is an INTEGER PRIMARY KEY
		// and so stands in for the SQLite rowid.
		db.execSQL(CREATE_NOTE_TABLE);
		db.execSQL(CREATE_TASK_TABLE);
		db.execSQL(CREATE_CONTACT_TABLE);
		db.execSQL(CREATE_COMMUNICATE_RECORD_TABLE);
		db.execSQL(CREATE_RESOURCE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Each table begins with id, c_key, the four TEXT time columns, is_delete and the two extend
	 * columns, followed by its own columns; the times are stored as TEXT, so BaseDao compares them
	 * as strings.
	 */
	private static final String CREATE_NOTE_TABLE = "CREATE TABLE tb_note (id INTEGER PRIMARY KEY NOT NULL, c_key TEXT, c_ctime TEXT, c_mtime TEXT, l_ctime TEXT, l_mtime TEXT, is_delete INTEGER, extend_1 TEXT, extend_2 TEXT, title TEXT, content TEXT, contact_id INTEGER, contact_key TEXT, record_id INTEGER, record_key TEXT)";
	private static final String CREATE_TASK_TABLE = "CREATE TABLE tb_task (id INTEGER PRIMARY KEY NOT NULL, c_key TEXT, c_ctime TEXT, c_mtime TEXT, l_ctime TEXT, l_mtime TEXT, is_delete INTEGER, extend_1 TEXT, extend_2 TEXT, content TEXT, exec_time TEXT, remind_time TEXT, contact_id INTEGER, contact_key TEXT, record_id INTEGER, record_key TEXT, status TEXT)";
	private static final String CREATE_COMMUNICATE_RECORD_TABLE = "CREATE TABLE tb_communicate_record (id INTEGER PRIMARY KEY NOT NULL, c_key TEXT, c_ctime TEXT, c_mtime TEXT, l_ctime TEXT, l_mtime TEXT, is_delete INTEGER, extend_1 TEXT, extend_2 TEXT, contact_id INTEGER, contact_key TEXT, phone_number TEXT, type INTEGER, start_time TEXT, end_time TEXT, gaps_time TEXT,note_id INTEGER,note_key TEXT,content TEXT)";
	private static final String DROP_COMMUNICATE_RECORD_TABLE = "DROP TABLE IF EXISTS tb_communicate_record";
	
	private static final String CREATE_CONTACT_TABLE = "CREATE TABLE tb_contact (id INTEGER PRIMARY KEY NOT NULL, c_key TEXT, c_ctime TEXT, c_mtime TEXT, l_ctime TEXT, l_mtime TEXT, is_delete INTEGER, extend_1 TEXT, extend_2 TEXT, name TEXT, name_sortkey TEXT, company TEXT, duty TEXT, phone_1 TEXT, phone_2 TEXT, email TEXT, qq TEXT, web_site TEXT, address TEXT, vip_level TEXT, head_image_uri TEXT, self_field TEXT)";
	private static final String DROP_CONTACT_TABLE = "DROP TABLE IF EXISTS tb_contact";
	
	private static final String CREATE_RESOURCE_TABLE = "CREATE TABLE tb_resource (id INTEGER PRIMARY KEY NOT NULL, c_key TEXT, c_ctime TEXT, c_mtime TEXT, l_ctime TEXT, l_mtime TEXT, is_delete INTEGER, extend_1 TEXT, extend_2 TEXT, type INTEGER, table_name TEXT, table_rid INTEGER, table_rkey TEXT, local_uri TEXT, server_uri TEXT)";
	private static final String DROP_RESOURCE_TABLE = "DROP TABLE IF EXISTS tb_resource";
	
	private static final String DROP_NOTE_TABLE = "DROP TABLE IF EXISTS tb_note";
	private static final String DROP_TASK_TABLE = "DROP TABLE IF EXISTS tb_task";
}
