/*
 * Persists contacts in the per-user SQLite table tb_contact and keeps the tables that refer to a
 * contact in step with it. A Contact is flattened into ContentValues for writes and rebuilt from a
 * cursor row by column name. Most reads return only rows whose is_delete is "0". Writes run under
 * the shared LOCK inside a transaction, and they also touch tb_resource for head images and
 * tb_communicate_record for imported history. Deletion is soft, setting is_delete to '1', and
 * merging moves a contact's notes, records and tasks onto another contact.
 */
package com.baidu.caimishu.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.bo.ImportContact;
import com.baidu.caimishu.bo.Resource;
import com.baidu.caimishu.bo.md.CommunicateRecordConstant;
import com.baidu.caimishu.bo.md.ResourceConstant;
import com.baidu.caimishu.database.BaseDao;
import com.baidu.caimishu.database.DatabaseHelper;
import com.baidu.caimishu.ui.CaimishuApplication;
import com.baidu.caimishu.util.ListUtils;
import com.baidu.caimishu.util.Log;
import com.baidu.caimishu.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ContactDbUtil extends BaseDao {
	private final  String tableName = "tb_contact";
	/**
	 * Single static slot holding the last instance handed out; both factory methods overwrite it,
	 * so it can point at a different user's instance than the cache does.
	 */
	private static ContactDbUtil instance = null;
	private ContactDbUtil(String userName){
		super(userName);
	}
	/**
	 * Returns the static instance as soon as it is set, without checking the current user name; it
	 * builds and caches one only when the slot is still null.
	 */
	protected static ContactDbUtil getInstance() {
		if (instance == null) {
			String userName = CaimishuApplication.getCurrentUserName();
			String prefUse = userName + "_ContactDBUtil";
			instance = new ContactDbUtil(userName);
			cache.put(prefUse, instance);
		}
		return instance;
	}
	private static final String TAG_NAME = "ContactDBUtil";
	/**
	 * Looks up the instance for the current user under the key userName + "_ContactDBUtil", for
	 * example "u1_ContactDBUtil" for user "u1", and creates and caches it on a miss.
	 */
	public static ContactDbUtil getCurrentInstance(){
		String userName = CaimishuApplication.getCurrentUserName();
		if(!"".equals(userName)){
			String prefUse = userName + "_ContactDBUtil";
			instance = (ContactDbUtil) cache.get(prefUse);
			if (instance == null) {
				instance = new ContactDbUtil(userName);
				cache.put(prefUse, instance);
			}else{
				// On a cache hit the shared dbHelper is switched to the helper cached for this
				// user name, so later queries go to that user's database file.
				dbHelper = (DatabaseHelper) helperCache.get(userName);
			}
			return instance;
		}else{
			return null;
		}
	}
	@Override
	public ContentValues toContentValues(Object bo) {
		return toContentValues((Contact)bo);
	}
	/**
	 * The base columns are filled by putBaseValues, and the contact-specific columns follow; the
	 * keys must match the column names that cursorToContact and getKeyColumns use.
	 */
	public ContentValues toContentValues(Contact contact) {
		ContentValues values = new ContentValues();
		super.putBaseValues(values, contact);
		values.put("name", contact.getName());
		values.put("name_sortkey", contact.getName_sortkey());
		values.put("company", contact.getCompany());
		values.put("duty", contact.getDuty());
		values.put("phone_1", contact.getPhone1());
		values.put("phone_2", contact.getPhone2());
		values.put("email", contact.getEmail());
		values.put("qq", contact.getQq());
		values.put("web_site", contact.getWeb_site());
		values.put("address", contact.getAddress());
		values.put("vip_level", contact.getVip_level());
		// The value from getSefl_field is stored in the column self_field.
		values.put("self_field", contact.getSefl_field());
		values.put("head_image_uri", contact.getHead_image_uri());
		return values;
	}
	@Override
	public Object fromCursor(Cursor cursor) {
		return cursorToContact(cursor);
	}
	/**
	 * Each column is looked up by name rather than by position, so the same method reads rows from
	 * the getKeyColumns projection and from the "select t.*" join in listRecentContacts; each
	 * named column must be present in the cursor.
	 */
	public Contact cursorToContact(Cursor cursor){
		Contact contact = new Contact();
		contact.setId(cursor.getLong(cursor.getColumnIndex("id")));
		contact.setC_key(cursor.getString(cursor.getColumnIndex("c_key")));
		contact.setC_ctime(cursor.getString(cursor.getColumnIndex("c_ctime")));
		contact.setC_mtime(cursor.getString(cursor.getColumnIndex("c_mtime")));
		contact.setL_ctime(cursor.getString(cursor.getColumnIndex("l_ctime")));
		contact.setL_mtime(cursor.getString(cursor.getColumnIndex("l_mtime")));
		contact.setIs_delete(cursor.getString(cursor.getColumnIndex("is_delete")));
		contact.setExtend_1(cursor.getString(cursor.getColumnIndex("extend_1")));
		contact.setExtend_2(cursor.getString(cursor.getColumnIndex("extend_2")));
		contact.setName(cursor.getString(cursor.getColumnIndex("name")));
		contact.setName_sortkey(cursor.getString(cursor.getColumnIndex("name_sortkey")));
		contact.setCompany(cursor.getString(cursor.getColumnIndex("company")));
		contact.setDuty(cursor.getString(cursor.getColumnIndex("duty")));
		contact.setPhone1(cursor.getString(cursor.getColumnIndex("phone_1")));
		contact.setPhone2(cursor.getString(cursor.getColumnIndex("phone_2")));
		contact.setEmail(cursor.getString(cursor.getColumnIndex("email")));
		contact.setQq(cursor.getString(cursor.getColumnIndex("qq")));
		contact.setWeb_site(cursor.getString(cursor.getColumnIndex("web_site")));
		contact.setAddress(cursor.getString(cursor.getColumnIndex("address")));
		contact.setVip_level(cursor.getString(cursor.getColumnIndex("vip_level")));
		contact.setSefl_field(cursor.getString(cursor.getColumnIndex("self_field")));
		contact.setHead_image_uri(cursor.getString(cursor.getColumnIndex("head_image_uri")));
		return contact;
	}
	/**
	 * The order of this array is relied on by position: listNames reads index 9, which is "name"
	 * (id is 0, c_key 1, and so on up to extend_2 at 8).
	 */
	@Override
	public String[] getKeyColumns() {
		return  new String[]{"id","c_key","c_ctime","c_mtime","l_ctime","l_mtime","is_delete","extend_1","extend_2",
				"name","name_sortkey","company","duty","phone_1","phone_2","email",
				"qq","web_site","address","vip_level","self_field","head_image_uri"};
	}
	
	@Override
	public String getTableName() {
		return tableName;
	}
	
	/**
	 * Rows come back in whatever order the query returns; if queryTable yields a null cursor the
	 * result is an empty immutable list rather than an empty ArrayList.
	 */
	public List<Contact> listAll() {
		List<Contact> lst = new ArrayList<Contact>();
		Cursor cursor = queryTable(getKeyColumns(), "is_delete=?",
				new String[] { "0" }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				lst.add(cursorToContact(cursor));
			}
			cursor.close();
		} else {
			lst = Collections.emptyList();
		}
		return lst;
	}
	
	/**
	 * Collects only the names of live contacts, sorted by name_sortkey. The transaction is ended
	 * without being marked successful, which for a read-only query has no effect on the data.
	 */
	public List<String> listNames() {
		SQLiteDatabase db = dbHelper.getDatabase();
		db.beginTransaction();;
		List<String> lst = new ArrayList<String>();
		Cursor cursor = db.query("tb_contact",
				ContactDbUtil.getInstance().getKeyColumns(), "is_delete=?",
				new String[] { "0" }, null, null, "name_sortkey");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Index 9 in the getKeyColumns projection is the name column.
				lst.add(cursor.getString(9));
			}
			cursor.close();
		} else {
			lst = Collections.emptyList();
		}
		db.endTransaction();;
		return lst;
	}
	/**
	 * Sorts case-insensitively on name_sortkey, so "abc" and "ABD" sort as a and then b. A query
	 * error is logged, and the contacts read before it are still returned.
	 */
	public List<Contact> listAllSorted() {
		synchronized (LOCK) {
			List<Contact> lst = new ArrayList<Contact>();
			SQLiteDatabase db = dbHelper.getDatabase();
			db.beginTransaction();
			try {
				Cursor cursor = db.query(
						"tb_contact",
						ContactDbUtil.getInstance().getKeyColumns(),
						"is_delete=?", new String[] { "0" }, null, null, "name_sortkey COLLATE NOCASE");
				if (cursor != null) {
					while (cursor.moveToNext()) {
						lst.add(cursorToContact(cursor));
					}
					cursor.close();
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e("T", "insert values error!", e);
			} finally {
				db.endTransaction();
			}
			return lst;
		}
	}
	/**
	 * 查询最近联系人
	 */
	public List<Contact> listRecentContacts(){
		synchronized (LOCK) {
			List<Contact> lst = new ArrayList<Contact>();
			SQLiteDatabase db = dbHelper.getDatabase();
			db.beginTransaction();
			try {
				// The left join yields one row per communication record, plus one row with null
				// record columns for a contact that has none. Sorting on start_time descending
				// puts each contact's newest record first; SQLite treats NULL as the smallest
				// value, so contacts without records come last, ordered by name_sortkey.
				String sql = "select t.* from tb_contact as  t " +
						"left join tb_communicate_record as r on t.id = r.contact_id " +
						" where t.is_delete = 0 and (r.is_delete = 0 or r.is_delete is null)  " +
						"order by start_time desc,name_sortkey asc";
				Cursor cursor = db.rawQuery(sql, null);
				// Holds the ids already emitted as strings, so only the first row of each contact,
				// the one with its newest record, is kept.
				List<String> list = new ArrayList<String>() ;
				if(cursor != null){
					while(cursor.moveToNext()){
						String id = cursor.getString(cursor.getColumnIndex("id"));
						if(!list.contains(id)){
							Contact contact = cursorToContact(cursor);
							lst.add(contact);
							list.add(contact.getId().toString());
						}
					}
					cursor.close();
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e("T", "insert values error!", e);
			} finally {
				db.endTransaction();;
			}
			return lst;
		}
	}
	/**
	 * Returns the new row id, or null when the contact is null or the insert throws before an id
	 * is assigned. The contact object itself is changed: timestamps, delete flag and phone format
	 * are set on it before it is written.
	 */
	public Long saveContact(Contact contact){
		Long id = null;
		if(contact != null){
			// One timestamp is taken before the lock, so the contact and its resource row get
			// identical l_ctime and l_mtime values.
			String date = formatDate(new Date());
			synchronized (LOCK) {
				SQLiteDatabase db = dbHelper.getDatabase();
				db.beginTransaction();
				try {
					contact.setL_ctime(date);
					contact.setL_mtime(date);
					contact.setIs_delete("0");
					contact.convertPhoneToStandard();
					id = insert(contact);
					// A head image is recorded as a separate tb_resource row of TYPE_IMAGE linked
					// back through table_name "tb_contact" and table_rid equal to the new contact
					// id.
					if(contact.hasHeadImageUrl()){
						Resource res = new Resource();
						res.setIs_delete("0");
						res.setL_ctime(date);
						res.setL_mtime(date);
						res.setLocal_uri(contact.getHead_image_uri());
						res.setTable_name("tb_contact");
						res.setTable_rid(id);
						res.setType(ResourceConstant.TYPE_IMAGE);
						db.insert("tb_resource", null, ResourceDBUtil.getInstance().toContentValues(res));
					}
					db.setTransactionSuccessful();
				} catch (Exception e) {
					Log.e("T", "insert values error!", e);
				} finally {
					db.endTransaction();
				}
			}
		}
		return id;
	}
	
	/**
	 * Inserts every contact of the batch, with its head-image resource and its communication
	 * records, in one transaction, so any exception rolls back the whole batch and returns false.
	 * An empty list is a no-op that returns true.
	 */
	public boolean importContacts(List<ImportContact> list){
		if(ListUtils.isNotEmpty(list)){
			synchronized (LOCK) {
				SQLiteDatabase db = dbHelper.getDatabase();
				db.beginTransaction();
				try {
					// All rows written by one import share this single "yyyy-MM-dd HH:mm:ss"
					// timestamp.
					Date date = new Date();
					String curr = TimeUtil.DateToString(date,
							"yyyy-MM-dd HH:mm:ss");
					for(int i=0;i<list.size();i++){
						ImportContact contact = list.get(i);
						// A nameless contact is named after a phone number. When both lists are
						// non-empty the second check overwrites the first, so mobiles [A] and
						// other phones [B] give the name B.
						if(contact.getName() == null){
							if(contact.getMoblieList().size() != 0){
								contact.setName(contact.getMoblieList().get(0));
							}if(contact.getOtherPhoneList().size() != 0){
								contact.setName(contact.getOtherPhoneList().get(0));
							}
						}
						contact.setL_ctime(curr);
						contact.setL_mtime(curr);
						contact.setIs_delete("0");
						contact.convertPhoneToStandard();
						// The row id returned here links the resource row and every record of this
						// contact to it.
						long id = db.insert("tb_contact",
								null, getInstance().toContentValues(contact));
						
						if (contact.hasHeadImageUrl()) {
							Resource res = new Resource();
							res.setIs_delete("0");
							res.setL_ctime(curr);
							res.setL_mtime(curr);
							res.setLocal_uri(contact.getHead_image_uri());
							res.setTable_name("tb_contact");
							res.setTable_rid(id);
							res.setType(ResourceConstant.TYPE_IMAGE);
							db.insert(
									"tb_resource",
									null,
									ResourceDBUtil.getInstance()
											.toContentValues(res));
						}
						// Each record is bound to the contact just inserted and gets the same
						// timestamps before its type is examined.
						List<CommunicateRecord> records = contact
								.getRecordList();
						if (ListUtils.isNotEmpty(records)) {
							for (int k = 0; k < records.size(); k++) {
								CommunicateRecord rec = records.get(k);
								rec.setIs_delete("0");
								rec.setContact_id(id);
								rec.setL_ctime(curr);
								rec.setL_mtime(curr);
								// SMS drafts, outbox and failed messages carry no type and are skipped
								if(rec.getType() == null){
									continue;
								}
								// records of type 4 and 5 are only stored when they have content
								if(rec.getType() != CommunicateRecordConstant.send_msg && rec.getType() != CommunicateRecordConstant.rec_msg){
									db.insert(
											"tb_communicate_record",
											null, CommunicateRecordDBUtil
													.ensureInstance()
													.toContentValues(rec));
								}else if(rec.getContent() != null){
									db.insert(
											"tb_communicate_record",
											null, CommunicateRecordDBUtil
													.ensureInstance()
													.toContentValues(rec));
								}	
							}
						}
					}
					// Reached only after every contact and record has been written; the commit
					// happens in the finally block.
					db.setTransactionSuccessful();
				} catch (Exception e) {
					Log.e("T", "insert values error!", e);
					return false;
				} finally {
					db.endTransaction();
				}
			}
		}
		return true;
	}
	
	
	/**
	 * A null id becomes the string "null" through String.valueOf, which matches no row, so the
	 * result is null; only the first matching live row is returned.
	 */
	public Contact findById(Long id) {
		Contact contact = null;
		// 查询条件
		String selection = "id = ? and is_delete = ? ";
		String[] selectionArgs = new String[] { String.valueOf(id), "0" };
		Cursor cursor = queryTable(getKeyColumns(), selection, selectionArgs,
				null, null, null);
		if (cursor!=null) {
			if (cursor.moveToNext()) {
				contact = cursorToContact(cursor);
			}
			cursor.close();
		}
		return contact;
	}
	/**
	 * Does nothing for a null contact or a contact without an id. Otherwise it rewrites the row
	 * and brings the head-image resource in line with head_image_uri.
	 */
	public void updateContact(Contact contact) {
		if (contact == null || contact.getId() == null) {
			return;
		}
		String date = formatDate(new Date());
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();
			db.beginTransaction();
			try {
				contact.setL_mtime(date);
				contact.setIs_delete("0");
				// The delete flag is forced to "0", so saving a contact through this method also
				// revives a soft-deleted row.
				updateById(contact, contact.getId());
				db.setTransactionSuccessful();
				// Only the first resource found for this contact is compared and changed; any
				// further resource rows are left as they are.
				List<Resource> reses = ResourceDBUtil.getCurrentInstance()
						.findByRidAndTable(contact.getId(),
								"tb_contact");
				if (ListUtils.isNotEmpty(reses)) {
					Resource temp = reses.get(0);
					if (contact.hasHeadImageUrl()) { // 若是有图片
						// The resource row is rewritten only when the image URI has actually
						// changed.
						if (!temp.getLocal_uri().equals(contact.getHead_image_uri())) {
							temp.setL_mtime(date);
							temp.setLocal_uri(contact.getHead_image_uri());
							ResourceDBUtil.getCurrentInstance().updateById(temp, temp.getId());
						}
					} else {
						// When the contact no longer has a head image, the existing resource row
						// is soft-deleted instead of being removed.
						temp.setL_mtime(date);
						temp.setIs_delete("1");
						ResourceDBUtil.getCurrentInstance().updateById(temp, temp.getId());
					}
				} else {
					// With no resource row yet, one is created only if the contact now has an
					// image.
					if (contact.hasHeadImageUrl()) {
						Resource res = new Resource();
						res.setIs_delete("0");
						res.setType(ResourceConstant.TYPE_IMAGE);
						res.setL_ctime(date);
						res.setL_mtime(date);
						res.setLocal_uri(contact.getHead_image_uri());
						res.setTable_name("tb_contact");
						res.setTable_rid(contact.getId());
						ResourceDBUtil.getCurrentInstance().save(res);
					}
					
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e("T", "update values error!", e);
			} finally {
				db.endTransaction();
			}
		}
	}
	
	/**
	 * Matches the number exactly against either phone column and returns the first live match;
	 * null or an empty string returns null without a query.
	 */
	public Contact findByPhone(String phone){
		Contact contact = null;
		if(phone != null && !"".equals(phone)){
			String selection = "is_delete = ? and  (phone_1 = ? or phone_2 = ?  )";
			String[] selectionArgs = new String[] {"0",phone,phone};
			Cursor cursor = queryTable(getKeyColumns(), selection, selectionArgs, null, null, null);
			if (cursor!=null) {
				if (cursor.moveToNext()) {
					contact = getInstance().cursorToContact(cursor);
				}
				cursor.close();
			}
		}
		
		return contact;
	}
	/**
	 * Matches numbers that end with phone, so "5678" finds a contact stored as "13800005678". Only
	 * the first matching row is used.
	 */
	public Contact findByPhoneLike(String phone){
		Contact contact = null;
		if(phone != null && !"".equals(phone)){
			String selection = "is_delete = ? and  (phone_1 like ? or phone_2 like ?  )";
			String[] selectionArgs = new String[] {"0","%"+phone,"%"+phone};
			Cursor cursor = queryTable(getKeyColumns(), selection, selectionArgs, null, null, null);
			if (cursor!=null) {
				if (cursor.moveToNext()) {
					contact = getInstance().cursorToContact(cursor);
				}
				cursor.close();
			}
		}
		return contact;
	}
	
	/**
	 * Opens and commits an empty transaction under LOCK; the argument is not read, and the result
	 * is false only if marking the transaction successful throws.
	 */
	public boolean noopTransaction(int test) {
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
			return true;
		}
	}
	
	/**
	 * Looks up a live contact by its c_key; only the first matching row is returned, and null is
	 * returned when none matches.
	 */
	public Contact findContactByKey(String key) {
		Contact contact = null;
		String selection = "c_key = ? and is_delete = ? ";
		String[] selectionArgs = new String[] { key, "0" };
		Cursor cursor = queryTable( getKeyColumns(), selection, selectionArgs, null, null, null);
		if (cursor != null) {
			if (cursor.moveToNext()) {
				contact = cursorToContact(cursor);
			}
			cursor.close();
		}
		return contact;
	}
	// Changes a contact's id and every reference to it in the other tables
	public void updateContactId(Long oldId,Long newId){
		// The five updates share one transaction, so either the id and all references change
		// together or none of them do.
		SQLiteDatabase db = dbHelper.getDatabase();
		try {
			db.beginTransaction();
			String sql = "update tb_contact set id = ? where id = ?";
			db.execSQL(sql,new Long[]{newId,oldId});
			
			// Only resource rows owned by tb_contact are re-pointed; resources of other tables
			// that happen to have the same table_rid are left untouched. The key column is set to
			// the new id as well.
			String sql2 = "update tb_resource set table_rid = ?,table_rkey = ? where table_rid = ? and table_name = 'tb_contact'";
			db.execSQL(sql2,new Long[]{newId,newId,oldId});
			
			String sql3 = "update tb_communicate_record set contact_id = ?,contact_key = ? where contact_id = ? ";
			db.execSQL(sql3, new Long[]{newId,newId,oldId});
			
			String sql4 = "update tb_note set contact_id = ?,contact_key = ? where contact_id = ? ";
			db.execSQL(sql4,new Long[]{newId,newId,oldId});
			
			String sql5 = "update tb_task set contact_id = ?,contact_key = ? where contact_id = ? ";
			db.execSQL(sql5,new Long[]{newId,newId,oldId});
			
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("T", "insert values error!", e);
			// After logging, the failure is rethrown so the caller learns the id was not changed;
			// the finally block still ends the transaction, rolling it back.
			throw new IllegalStateException("contact id " + oldId + " not changed", e);
		} finally {
			db.endTransaction();
		}
	}
	/**
	 * Soft-deletes the contact together with its resources and communication records, all with the
	 * same l_mtime; notes and tasks keep pointing at the contact. SQL errors propagate to the
	 * caller, which owns the transaction.
	 */
	private boolean markContactDeleted(SQLiteDatabase db,long id){
		String date = formatDate(new Date());
		String sql1 = "update tb_contact set is_delete = '1' , l_mtime = '"+date+"' where id = "+id;
		System.out.println("this is deleteContactTable--->"+sql1);
		db.execSQL(sql1);
		
		sql1 = "update tb_resource set is_delete = '1' , l_mtime = '"+date+"' where table_name = 'tb_contact' and table_rid = "+id;
		System.out.println("this is deleteResourceTable--->"+sql1);
		db.execSQL(sql1);
		
		sql1 = " update tb_communicate_record set is_delete = '1' , l_mtime = '"+date+"' where contact_id = "+id;
		System.out.println("this is deleteRecordTable--->"+sql1);
		db.execSQL(sql1);
		return true;
	}
	// Marks the contact deleted and moves its notes, records and tasks to the contact newId
	private boolean mergeContactRecords(SQLiteDatabase db,long id,long newId){
		// The source contact and its resources are soft-deleted, while notes, records and tasks
		// are re-pointed to newId. Unlike updateContactId, their contact_key values are not
		// changed here.
		String date = formatDate(new Date());
		String sql1 = "update tb_contact set is_delete = '1' , l_mtime = '"+date+"' where id = "+id;
		System.out.println("this is deleteContactTable--->"+sql1);
		db.execSQL(sql1);
		
		sql1 = "update tb_resource set is_delete = '1' , l_mtime = '"+date+"' where table_name = 'tb_contact' and table_rid = "+id;
		System.out.println("this is deleteResourceTable--->"+sql1);
		db.execSQL(sql1);
		
		sql1 = "update tb_note set contact_id = '"+newId+"' , l_mtime = '"+date+"' where contact_id = "+id;
		db.execSQL(sql1);
		System.out.println("this is deleteNoteTable--->"+sql1);
		
		sql1 = " update tb_communicate_record set contact_id = '"+newId+"' , l_mtime = '"+date+"' where contact_id = "+id;
		System.out.println("this is deleteRecordTable--->"+sql1);
		db.execSQL(sql1);
		
		sql1 = " update tb_task set contact_id = '"+newId+"' , l_mtime = '"+date+"' where contact_id = "+id;
		db.execSQL(sql1);
		System.out.println("this is deleteTaskTable--->"+sql1);
		// Always returns true when it gets this far; any failure surfaces as an exception from
		// execSQL instead.
		return true;
	}
	/**
	 * Runs markContactDeleted in its own transaction under LOCK; any exception rolls back all
	 * three updates and returns false.
	 */
	public boolean deleteContact(long id) {
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();
			db.beginTransaction();
			try {
				markContactDeleted(db, id);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e("T", "insert values error!", e);
				return false;
			} finally {
				db.endTransaction();
			}
			return true;
		}
	}
	/**
	 * Runs mergeContactRecords atomically under LOCK: either the source contact is removed and
	 * everything it owned moves to newId, or nothing changes and false is returned.
	 */
	public boolean mergeContacts(long id,long newId){
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getDatabase();
			db.beginTransaction();
			try {
				mergeContactRecords(db, id,newId);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e("T", "insert values error!", e);
				return false;
			} finally {
				db.endTransaction();
			}
			return true;
		}
	}
	
	/**
	 * Matches the number anywhere inside either phone column, so "0000" also finds "13800005678";
	 * returns the first live match, or null on empty input or on a query error.
	 */
	public Contact searchByPhone(final String phone){
		Contact contact = null;
		if(phone != null && !"".equals(phone)){
			synchronized (LOCK) {
				SQLiteDatabase db = dbHelper.getDatabase();
				db.beginTransaction();
				try {
					String sql = "SELECT *FROM " + tableName
							+ " WHERE is_delete=0 and (phone_1 like ? or phone_2 like ?)";
					Cursor cursor = db.rawQuery(sql, new String[] { "%" + phone + "%", "%" + phone + "%" });
					if(cursor != null){
						if(cursor.moveToNext()){
							contact = getInstance().cursorToContact(cursor);
						}
						cursor.close();
					}
					db.setTransactionSuccessful();
				} catch (Exception e) {
					Log.e("T", "insert values error!", e);
					contact = null;
				} finally {
					db.endTransaction();
				}
			}
		}
		return contact;
	}
	/**
	 * Returns the shared helper, which getCurrentInstance may have switched to another user's
	 * database.
	 */
	@Override
	public DatabaseHelper getHelper() {
		return dbHelper;
	}
}
