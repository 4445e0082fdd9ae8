/*
 * Reads and writes notes in the tb_note table on top of BaseDao, whose shared LOCK and dbHelper
 * most methods here use. The readers select live rows (is_delete "0") and map each one with
 * cursorToNote. Most of them hold LOCK and run inside a transaction on the helper's database. The
 * item loaders then attach each note's contact name and communicate record through lookups on the
 * same database handle. The writers stamp local times and fill the contact id from the note's
 * record before passing the Note to BaseDao insert or updateById. parseContent splits note text
 * into ordered text and image segments and resolves image ids through ResourceDBUtil.
 */
package com.baidu.caimishu.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.bo.Note;
import com.baidu.caimishu.bo.NoteFBO;
import com.baidu.caimishu.bo.Resource;
import com.baidu.caimishu.bo.Task;
import com.baidu.caimishu.database.BaseDao;
import com.baidu.caimishu.database.DatabaseHelper;
import com.baidu.caimishu.ui.CaimishuApplication;
import com.baidu.caimishu.ui.model.NoteDraft;
import com.baidu.caimishu.util.Log;
import com.baidu.caimishu.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One instance per user name is kept in the shared cache under "<user>_NoteDBUtil", and the static
 * instance field holds the one most recently created or looked up.
 */
public class NoteDbUtil extends BaseDao {
    /**
     * Returned by getTableName, while the queries below spell "tb_note" literally, so a rename has
     * to change both.
     */
    private final String tableName = "tb_note";
    private static final String TAG = "NoteDBUtil";
    private static NoteDbUtil instance;

    private NoteDbUtil(String userName) {
        super(userName);
    }

    /**
     * Once instance is set it is returned without consulting the cache, so after
     * getCurrentInstance switches users this returns whatever instance that call last stored.
     */
    protected static NoteDbUtil getInstance() {
        if (null == instance) {
            String userName = CaimishuApplication.getCurrentUserName();
            String uName = userName + "_NoteDBUtil";

            instance = new NoteDbUtil(userName);
            cache.put(uName, instance);
        }

        return instance;
    }
    
    /**
     * Returns "" when the id is null, when no cursor comes back, or when no live contact has this
     * id, and otherwise returns the contact's stored name.
     */
    private String getContactName(Long contactId, SQLiteDatabase db) {
        if (contactId == null) {
            return "";
        }
        
        // The projection and the row mapping both come from ContactDbUtil, so the columns queried
        // match what cursorToContact reads.
        Cursor cursor = db.query("tb_contact",
                ContactDbUtil.getInstance().getKeyColumns(),
                "id = ? and is_delete = ? ",
                new String[] {"" + contactId, "0" }, null, null, null);
        
        if (cursor == null) {
            return "";
        }

        Contact contact = null;
        if (cursor.moveToNext()) {
            contact = ContactDbUtil.getInstance().cursorToContact(cursor);
        }
        cursor.close();
        
        if (contact == null) {
            return "";
        }
        
        return contact.getName();
    }

    private List<NoteFBO> loadNoteFboList(SQLiteDatabase db, int uid) {
        List<NoteFBO> noteList = new ArrayList<NoteFBO>();
        List<Note> tempList = new ArrayList<Note>();

        if (tempList.size() > 0) {
            for (int i = 0; i < tempList.size(); i++) {

                Note nt = tempList.get(i);

            }
        }

        return noteList;
    }

    /**
     * Fills a missing contact id from the live communicate record the note points to. A note that
     * already has a contact id, or has no record id, is left as it is. Callers run it before
     * saving so that a note attached only through a record is stored with that record's
     * contact_id.
     */
    private void fillContactId(SQLiteDatabase db, Note note) {
        if (note.getContact_id() == null && note.getRecord_id() != null) {
            Cursor cursor = db.query("tb_communicate_record",
                    CommunicateRecordDBUtil.ensureInstance().getKeyColumns(),
                    "is_delete = ? and id = ? ",
                    new String[] {"0", "" + note.getRecord_id() }, null, null, null);
            
            // Only the first row is read, and if the record is deleted or absent the contact id
            // stays null.
            if (cursor != null && cursor.moveToNext()) {
                CommunicateRecordDBUtil crdb = 
                        CommunicateRecordDBUtil.ensureInstance();
                CommunicateRecord record = crdb.cursorToRecord(cursor); 
                note.setContact_id(record.getContact_id());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    
    /**
     * Unlike the record lookup, this query has no is_delete filter. It returns null for a null id,
     * a null cursor or no matching row.
     */
    private Task getTaskById(Long taskId, SQLiteDatabase db) {
        if (taskId != null) {
            Cursor cursor = db.query("tb_task",
                    TaskDao.getInstance().getKeyColumns(), "id = ? ",
                    new String[] {"" + taskId }, null, null, null);
            if (cursor != null) {
                Task crd = null;
                if (cursor.moveToNext()) {
                    crd = TaskDao.getInstance().cursorToTask(cursor);
                }
                cursor.close();
                return crd;
            }
        }

        return null;
    }
    
    /**
     * Runs on the caller's db handle, so inside the item loaders it takes part in their open
     * transaction. It returns null for a null id or when no live record matches.
     */
    private CommunicateRecord getCommunicateRecordById(Long id, SQLiteDatabase db) {
        if (id != null) {
            Cursor cursor = db.query("tb_communicate_record",
                    CommunicateRecordDBUtil.ensureInstance().getKeyColumns(),
                    "id = ? and is_delete = ? ",
                    new String[] {"" + id, "0" }, null, null, null);
            if (cursor != null) {
                CommunicateRecord crd = null;
                if (cursor.moveToNext()) {
                    crd = CommunicateRecordDBUtil.ensureInstance().cursorToRecord(cursor);
                }
                cursor.close();
                return crd;
            }
        }

        return null;
    }

    /**
     * Resolves the current user's instance through the cache and creates and caches one on first
     * use. An empty user name yields null. On a cache hit it also repoints the shared dbHelper at
     * the helper cached under that user name, so later queries through dbHelper go to that
     * helper's database.
     */
    public static NoteDbUtil getCurrentInstance() {
        String userName = CaimishuApplication.getCurrentUserName();
        NoteDbUtil dbUtil = null;
        if (!"".equals(userName)) {
            String uName = userName + "_NoteDBUtil";

            instance = (NoteDbUtil) cache.get(uName);
            if (null == instance) {
                instance = new NoteDbUtil(userName);
                cache.put(uName, instance);
            } else {
                dbHelper = (DatabaseHelper) helperCache.get(userName);
            }

            dbUtil = instance;
        }
        return dbUtil;
    }

    /**
     * BaseDao first fills the shared base columns and then the note-specific ones are added. A
     * null Long id is stored as SQL NULL by ContentValues.
     */
    public ContentValues toContentValues(Note note) {
        ContentValues values = new ContentValues();
        super.putBaseValues(values, note);
        values.put("title", note.getTitle());
        values.put("content", note.getContent());
        values.put("contact_id", note.getContact_id());
        values.put("contact_key", note.getContact_key());
        values.put("record_id", note.getRecord_id());
        values.put("record_key", note.getRecord_key());
        return values;
    }

    @Override
    public ContentValues toContentValues(Object obj) {
        return toContentValues((Note) obj);
    }

    /**
     * The cursor must sit on a row that includes every column from getKeyColumns. contact_id and
     * record_id are read with getLong, which gives 0 for a SQL NULL. A note saved without a
     * contact therefore comes back with contact id 0, not null, and fillContactId will not fill it
     * later.
     */
    public Note cursorToNote(Cursor cursor) {
        Note note = new Note();
        note.setId(cursor.getLong(cursor.getColumnIndex("id")));
        note.setC_key(cursor.getString(cursor.getColumnIndex("c_key")));
        note.setC_ctime(cursor.getString(cursor.getColumnIndex("c_ctime")));
        note.setC_mtime(cursor.getString(cursor.getColumnIndex("c_mtime")));
        note.setL_ctime(cursor.getString(cursor.getColumnIndex("l_ctime")));
        note.setL_mtime(cursor.getString(cursor.getColumnIndex("l_mtime")));
        note.setIs_delete(cursor.getString(cursor.getColumnIndex("is_delete")));
        note.setExtend_1(cursor.getString(cursor.getColumnIndex("extend_1")));
        note.setExtend_2(cursor.getString(cursor.getColumnIndex("extend_2")));
        note.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        note.setContent(cursor.getString(cursor.getColumnIndex("content")));
        note.setContact_id(cursor.getLong(cursor.getColumnIndex("contact_id")));
        note.setContact_key(cursor.getString(cursor
                .getColumnIndex("contact_key")));
        note.setRecord_id(cursor.getLong(cursor.getColumnIndex("record_id")));
        note.setRecord_key(cursor
                .getString(cursor.getColumnIndex("record_key")));

        return note;
    }
    
    /**
     * Returns the contact's live note with the greatest l_mtime (limit "1"). It returns null for a
     * null id, when nothing matches, or when the query throws, because the exception is logged and
     * note stays null.
     */
    public Note getLatestNoteByContactId(Long contactId) {
        if (contactId == null) {
            return null;
        }

        synchronized (LOCK) {
            SQLiteDatabase db = dbHelper.getDatabase();
            Note note = null;
            db.beginTransaction();

            try {

                Cursor cursor = db.query("tb_note", getInstance()
                        .getKeyColumns(),
                        "is_delete = ? and contact_id = ? ",
                        new String[] {"0", "" + contactId }, null, null,
                        "l_mtime desc ", "1");
                if (cursor == null) {
                    // Returning here still runs the finally block, so the transaction is ended
                    // without being marked successful, which for a read only discards it.
                    return null;
                }

                if (cursor.moveToNext()) {
                    note = cursorToNote(cursor);
                }
                cursor.close();

                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("T", "getListById values error!", e);
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }

            return note;
        }
    }

    /**
     * Looks up a live note by c_key, and with several matches only the first row returned is used.
     * A null key makes the bind fail, and that exception is caught and turned into null.
     */
    public Note getNoteByKey(String key) {
        synchronized (LOCK) {
            SQLiteDatabase db = dbHelper.getDatabase();
            Note note = null;
            db.beginTransaction();

            try {

                Cursor cursor = db.query("tb_note", getKeyColumns(),
                        "c_key = ? and is_delete = ? ",
                        new String[] { key, "0" }, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        note = cursorToNote(cursor);
                    }
                    cursor.close();
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("T", "getNoteBy values error!", e);
                return null;
            } finally {
                db.endTransaction();
            }

            return note;
        }
    }

    /**
     * Runs loadNoteFboList inside a transaction under LOCK. On an exception the caller gets an
     * empty list rather than null.
     */
    public List<NoteFBO> getNoteFboList(int uid) {
        synchronized (LOCK) {
            SQLiteDatabase db = dbHelper.getDatabase();
            List<NoteFBO> fboList = null;
            db.beginTransaction();

            try {
                fboList = loadNoteFboList(db, uid);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("T", "getListById values error!", e);
                return new ArrayList<NoteFBO>();
            } finally {
                db.endTransaction();
            }

            return fboList;
        }
    }

    protected void traverseNoteFbos(SQLiteDatabase db, int uid, int listener) {
        List<NoteFBO> fboList = loadNoteFboList(db, uid);

        if (fboList != null) {
            for (int i = 0; i < fboList.size(); i++) {
                NoteFBO fbo = fboList.get(i);
                Note note = fbo.getNote();

                List<Resource> resourceList = fbo.getResourceList();
                if (resourceList != null) {
                    for (int j = 0; j < resourceList.size(); j++) {
                    }
                }
            }
        }
    }
    
    /**
     * Rewrites a note's id from oNoteId to nNoteId with a bound update. A failure is logged and
     * swallowed, and because the transaction was never marked successful the row keeps its old id.
     */
    public void updateNoteId(Long oNoteId, Long nNoteId) {
        SQLiteDatabase db = dbHelper.getDatabase();

        try {
            db.beginTransaction();

            db.execSQL("update tb_note set id = ? where id = ?",
                    new Long[] {nNoteId, oNoteId});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("T", "insert values error!", e);
            return;
        } finally {
            db.endTransaction();
        }
    }
    
    /**
     * Builds a new live Note from the draft and inserts it through BaseDao. It returns false for a
     * null draft or when any step throws, in which case the transaction rolls back, and true
     * otherwise.
     */
    public boolean insertNote(NoteDraft draft) {
        if (draft == null) {
            return false;
        }
        // The timestamp is taken before waiting on LOCK, and both local times get this same value.
        Date date = new Date();
        String dateStr = formatDate(date);
        // 插入数据 
        synchronized (LOCK) {
            SQLiteDatabase db = dbHelper.getDatabase();
            db.beginTransaction();
    
            try {
                
    
                Note note = new Note();
                note.setTitle(draft.getTitle());
                note.setContent(draft.getContent());
                note.setIs_delete("0");
                note.setL_ctime(dateStr);
                note.setL_mtime(dateStr);
                note.setContact_id(draft.getContactId());
                note.setRecord_id(draft.getRecordId());
                // Must run before insert so that a draft linked only to a record is stored with
                // that record's contact_id.
                fillContactId(db, note);
                insert(note);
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

    public NoteFBO getNoteFbo(int uid) {
        synchronized (LOCK) {
            SQLiteDatabase db = dbHelper.getDatabase();
            NoteFBO fbo = null;
            db.beginTransaction();

            try {

                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("T", "getListById values error!", e);
            }
            db.endTransaction();

            return fbo;
        }
    }

    @Override
    public Object fromCursor(Cursor cursor) {
        return cursorToNote(cursor);
    }
    
    /**
     * Returns the local URI of the first image segment, or null when there is none. The type is
     * stored as an Integer, so it is compared through String.valueOf: Integer 1 becomes "1", which
     * matches.
     */
    public String getFirstResourceUri(String content) {
        List<Map<String, String>> rlst = parseContent(content);
        for (Map<String, String> map : rlst) {
            if (String.valueOf(map.get("type")).equals("1")) {
                return map.get("data").toString();
            }
        }
        return null;
    }
    
    /**
     * Returns the contact's live notes newest first. A null id gives null, and if the query throws
     * the list built so far is returned.
     */
    public List<Note> getNotesByContactId(Long contactId) {
        if (contactId == null) {
            return null;
        }
        List<Note> mList = new ArrayList<Note>();
        synchronized (LOCK) {
            SQLiteDatabase db = dbHelper.getDatabase();
            db.beginTransaction();
            try {

                Cursor cursor = db.query("tb_note", getInstance()
                        .getKeyColumns(), 
                        "is_delete = ? and contact_id = ? ",
                        new String[] { "0", "" + contactId }, 
                        null, null, "l_mtime desc ");
                if (cursor == null) {
                    return mList;
                }

                while (cursor.moveToNext()) {
                    Note note = cursorToNote(cursor);
                    mList.add(note);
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

        return mList;
    }
    
    /**
     * Sets both local times to the current time and fills a missing contact id from the record,
     * then saves through updateById. It returns false for a null note or id, and otherwise returns
     * updateById's result. It takes neither LOCK nor a transaction of its own.
     */
    public boolean updateNote(Note note) {
        if (note == null || note.getId() == null) {
            return false;
        }
        
        SQLiteDatabase db = dbHelper.getDatabase();
        String now = TimeUtil.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
        note.setL_mtime(now);
        note.setL_ctime(now);
        fillContactId(db, note);
        return this.updateById(note, note.getId());
    }
    
    @Override
    public String[] getKeyColumns() {
        // The full projection used by the row queries here. cursorToNote reads each of these
        // names, so adding a column means changing both places. A new array is built on every
        // call.
        String[] columns = new String[] {
                "id", "c_key", "c_ctime", "c_mtime", "l_ctime", "l_mtime",
                "is_delete", "extend_1", "extend_2",
                "title", "content", "contact_id",
                "contact_key", "record_id", "record_key" };

        return columns;
    }

    @Override
    public String getTableName() {
        return tableName;
    }
    
    /**
     * Same as getNotesByContactId but filtered by record_id: null for a null id, otherwise that
     * record's live notes newest first.
     */
    public List<Note> getNotesByRecordId(Long recordId) {
        if (recordId == null) {
            return null;
        }
        List<Note> mList = new ArrayList<Note>();
        synchronized (LOCK) {
            SQLiteDatabase db = dbHelper.getDatabase();
            db.beginTransaction();
            try {
    
                Cursor cursor = db.query("tb_note", getInstance()
                        .getKeyColumns(), 
                        "is_delete = ? and record_id = ? ",
                        new String[] { "0", "" + recordId }, 
                        null, null, "l_mtime desc ");
                if (cursor == null) {
                    return mList;
                }
    
                while (cursor.moveToNext()) {
                    Note note = cursorToNote(cursor);
                    mList.add(note);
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
        return mList;
    }
    
    /**
     * 笔记内容解析
     */
    public List<Map<String, String>> parseContent(String content) {
        // Matches tags like <img src=getStr(7)/> and captures the digits. For example, "a<img
        // src=getStr(7)/>b" becomes text "a", an image map for id "7" and text "b", provided
        // resource 7 has a local URI. The content must be non-null, since the matcher is built on
        // it directly.
        Pattern img = Pattern.compile("<img src=getStr\\((\\d+)\\)\\/>");
        Matcher m = img.matcher(content);
        // Holds the end of the previous tag, so the substring from here to the next match start is
        // the text lying between two tags.
        int m_end = 0;
        List<Map<String, String>> content_list = new ArrayList<Map<String, String>>();

        while (m.find()) {
            int m_s = m.start();
            String text = content.substring(m_end, m_s);
            m_end = m.end();
            // Adjacent tags, or a tag at position 0, produce an empty substring, which this check
            // skips.
            if (text != null && text.length() > 0) {
                Map<String, Object> textMap = new HashMap<String, Object>();
                textMap.put("type", 0);
                textMap.put("data", text);
                // The maps hold Integer types but the list is declared with String values, so a
                // raw cast is needed. Readers must not assume the "type" value is a String.
                content_list.add((Map) textMap);
            }
            String id = m.group(1);
            ResourceDBUtil resourceDBUtil = ResourceDBUtil.getInstance();
            // A digit run too long for a long makes parseLong throw NumberFormatException, which
            // propagates to the caller. Each tag costs a separate findById lookup.
            Resource resource = (Resource) resourceDBUtil.findById(Long
                    .parseLong(id));
            // An image with no resource or no local URI is dropped, while the text before it has
            // already been added.
            if (resource == null || resource.getLocal_uri() == null
                    || resource.getLocal_uri().equals("")) {
                continue;
            }

            Map<String, Object> imageMap = new HashMap<String, Object>();
            imageMap.put("type", 1);
            imageMap.put("data", resource.getLocal_uri());
            imageMap.put("id", id);
            content_list.add((Map) imageMap);

        }

        // Adds the text after the last tag, or the whole content when there is no tag. Empty
        // content yields an empty list.
        if (m_end < content.length()) {
            Map<String, Object> textMap = new HashMap<String, Object>();
            textMap.put("type", 0);
            String str = content.substring(m_end, content.length());
            textMap.put("data", str);
            content_list.add((Map) textMap);
        }

        return content_list;
    }
    
    /**
     * A soft delete: is_delete becomes "1" and l_mtime is refreshed, so every live-row query here
     * skips the note while the row stays in tb_note.
     */
    public boolean deleteNote(Note note) {
        if (note == null || note.getId() == null) {
            return false;
        }
        
        String now = TimeUtil.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
        note.setL_mtime(now);
        note.setIs_delete("1");
        return this.updateById(note, note.getId());
    }
    
    /**
     * Builds display items for one contact's live notes, newest first, and lastModified is copied
     * from l_ctime. Each item is tagged with the contact's name and carries its communicate
     * record, with that record's own contact name filled in. It returns null for a null id or on
     * any exception, and an empty list when nothing matches.
     */
    public List<NoteDraft> getNoteItemsByContactId(Long contactId) {
        if (contactId == null) {
            return null;
        }
        synchronized (LOCK) {
            SQLiteDatabase db = dbHelper.getDatabase();
            db.beginTransaction();
            List<NoteDraft> mList = null;
            try {
                mList = new ArrayList<NoteDraft>();

                Cursor cursor = db.query("tb_note", getInstance().getKeyColumns(),
                        "is_delete = ? and contact_id = ? ",
                        new String[] {"0", "" + contactId}, null, null, "l_mtime desc ");
                if (cursor == null) {
                    return mList;
                }

                while (cursor.moveToNext()) {
                    Note note = cursorToNote(cursor);
                    NoteDraft itemDraft = new NoteDraft();
                    itemDraft.setContent(note.getContent());
                    itemDraft.setTitle(note.getTitle());
                    itemDraft.setRecordId(note.getRecord_id());
                    itemDraft.setContactId(note.getContact_id());
                    itemDraft.setLastModified(note.getL_ctime());
                    itemDraft.setId(note.getId());
                    itemDraft.setNote(note);
                    mList.add(itemDraft);
                }
                cursor.close();

                if (mList.isEmpty()) {
                    return mList;
                }
                
                // Every item shares this contactId, so the name is looked up once and reused as
                // the tag.
                String name = getContactName(contactId, db);
                // 填充联系人等,查询沟通记录
                for (NoteDraft item : mList) {
                    item.setTag(name);
                    // 根据ID查询沟通记录，查询联系人
                    CommunicateRecord communicateRecord = getCommunicateRecordById(
                            item.getRecordId(), db);
                    // The record's contact can differ from the note's, so its name is fetched
                    // separately.
                    if (communicateRecord != null) {
                        // 查询联系人
                        communicateRecord.setContact_name(
                                getContactName(communicateRecord.getContact_id(), db));
                    }
                    
                    item.setRecord(communicateRecord);
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("T", "getListById values error!", e);
                return null;
            } finally {
                db.endTransaction();
            }

            return mList;
        }
    }
    
    /**
     * The contact's live note with this id, built as getNoteItemsByContactId builds it; null when
     * there is none.
     */
    public NoteDraft getNoteItemWithId(long contactId, Long noteId) {
        // Loads and scans all of the contact's items, so the cost grows with the contact's note
        // count. A null noteId matches nothing, because Long.equals(null) is false.
        List<NoteDraft> items = getNoteItemsByContactId(contactId);
        if (items != null) {
            for (NoteDraft item : items) {
                if (item.getId().equals(noteId)) {
                    return item;
                }
            }
        }
        return null;
    }
    
    /**
     * Maps record id to a partly filled Note (id, title, content and record_id only) for every
     * live note. When several notes share a record, the one read last replaces the earlier ones.
     * Notes with NULL record_id all land under key 0 via getLong. It returns null on an exception.
     */
    public Map<Long, Note> getNoteMapByRecordId() {
        SQLiteDatabase db = dbHelper.getDatabase();
        db.beginTransaction();
        try {
            Map<Long, Note> mList = new HashMap<Long, Note>();
            Cursor cursor = db.query("tb_note", 
                    new String[] {"id", "title", "content", "record_id"},
                    "is_delete = ? ", new String[] {"0"}, null, null, null);
            if (cursor == null) {
                return mList;
            }

            while (cursor.moveToNext()) {
                Note note = new Note();
                note.setId(cursor.getLong(cursor.getColumnIndex("id")));
                note.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                note.setContent(cursor.getString(cursor.getColumnIndex("content")));
                note.setRecord_id(cursor.getLong(cursor.getColumnIndex("record_id")));
                mList.put(note.getRecord_id(), note);
            }
            cursor.close();
            db.setTransactionSuccessful();
            return mList;
        } catch (Exception e) {
            Log.e("T", "getListById values error!", e);
            return null;
        } finally {
            db.endTransaction();
        }

    }
    
    /**
     * Builds items the same way as getNoteItemsByContactId but over all live notes. The tag name
     * is therefore looked up per item from each note's own contact id.
     */
    public List<NoteDraft> getAllNoteItems() {
        synchronized (LOCK) {
            SQLiteDatabase db = dbHelper.getDatabase();
            db.beginTransaction();
            List<NoteDraft> mList = null;
            try {
                mList = new ArrayList<NoteDraft>();

                Cursor cursor = db.query("tb_note", getInstance().getKeyColumns(),
                        "is_delete = ? ",
                        new String[] {"0"}, null, null, "l_mtime desc ");
                if (cursor == null) {
                    return mList;
                }

                while (cursor.moveToNext()) {
                    // getInstance's mapping is the same cursorToNote, reading the same projection.
                    Note note = getInstance().cursorToNote(cursor);
                    NoteDraft itemDraft = new NoteDraft();
                    itemDraft.setContent(note.getContent());
                    itemDraft.setTitle(note.getTitle());
                    itemDraft.setRecordId(note.getRecord_id());
                    itemDraft.setContactId(note.getContact_id());
                    itemDraft.setLastModified(note.getL_ctime());
                    itemDraft.setId(note.getId());
                    itemDraft.setNote(note);
                    mList.add(itemDraft);
                }
                cursor.close();

                if (mList.isEmpty()) {
                    return mList;
                }
                
                
                // 填充联系人等,查询沟通记录
                for (NoteDraft item : mList) {
                    // 查询当前联系人
                    String name = getContactName(item.getContactId(), db);
                    item.setTag(name);
                    // 根据ID查询沟通记录，查询联系人
                    CommunicateRecord communicateRecord = getCommunicateRecordById(
                            item.getRecordId(), db);
                    if (communicateRecord != null) {
                        // 查询联系人
                        name = getContactName(communicateRecord.getContact_id(), db);
                        communicateRecord.setContact_name(name);
                    }
                    item.setRecord(communicateRecord);
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("T", "getListById values error!", e);
                return null;
            } finally {
                db.endTransaction();
            }

            return mList;
        }
     
    }

    /**
     * Returns the shared helper, which getCurrentInstance may have repointed at another user's
     * helper.
     */
    @Override
    public DatabaseHelper getHelper() {
        return dbHelper;
    }
    
    /**
     * Opens and commits an empty transaction under LOCK, so true means getDatabase,
     * beginTransaction and endTransaction completed. An exception from getDatabase or
     * beginTransaction is raised outside the try and propagates instead of returning false.
     */
    public boolean testConnection() {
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
}
