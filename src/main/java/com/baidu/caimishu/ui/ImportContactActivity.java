/*
 * Lists the device's contacts that the app's own store does not yet hold by name, lets the user
 * filter and tick them, and imports the ticked ones together with their call log and SMS history.
 * onCreate loads the list on a plain thread and hands it to the adapter through displayContacts.
 * The search box, the select-all box and the submit button all read and rewrite that list on the
 * main thread. Submit copies the ticked contact ids into selectedIds and calls startImport, which
 * on a worker thread runs loadImportContacts, loadCallRecords, attachSmsRecords and then
 * importHelper, in that order. The worker reports each step as a progress value through handler,
 * drops imported rows from the list and finishes the activity.
 */
package com.baidu.caimishu.ui;

import android.content.ContentUris;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.caimishu.R;
import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.bo.ImportContact;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.util.DataLog;
import com.baidu.caimishu.util.Log;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.firebug.util.ImageUtil;

public class ImportContactActivity extends BaseActivity {

    public static final String TAG = "ImportContactActivity";
    /**
     * Shared with the adapter, which is built on this same list, so rows are changed here in place
     * and then notifyDataSetChanged is called. Every change to it is made on the main thread,
     * either directly or through runOnUiThread or handler.post.
     */
    List<ImportContactState> displayContacts = new ArrayList<ImportContactState>();
    /**
     * Stays null until the first change in the search box, which copies displayContacts into it.
     * From then on it is the full list that every search filters and that select-all restores
     * while a keyword is set.
     */
    List<ImportContactState> allContacts;
    ImportContactHelper importHelper = new ImportContactHelper();
    ImportContactAdapter adapter;
    HashMap<String, Integer> letterIndex;
    ListView listView;
    CustomerLetterListView letterListView;
    Button backButton, submitButton;
    CheckBox selectAllCheckBox;
    RelativeLayout bottomProgressLayout;
    EditText searchEditText;
    ProgressBar progressBar;
    /**
     * Created while the activity is constructed, so its messages are handled on the main thread.
     * Workers pass progress values from 0 to 100 in msg.what through sendProgress and post UI
     * runnables to it.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            progressBar.setProgress(msg.what);
        }

    };
    /**
     * Written by the submit button on the main thread just before startImport, then read by the
     * worker in loadImportContacts and doImport. Its order follows the order of displayContacts at
     * submit time.
     */
    List<Integer> selectedIds = new ArrayList<Integer>();

    /**
     * Column 3 is DATA2 in loadContacts' projection. A number of TYPE_MOBILE or TYPE_WORK_MOBILE
     * always overwrites searchPhone, so the last such row wins. A TYPE_HOME number is used only while
     * searchPhone is still the empty string. The search box matches against this value.
     */
    private void fillPhoneField(String mimetype, String data1, ImportContactState contactState, Cursor cursor) {
        if (mimetype.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
            int type = cursor.getInt(3);
            if (type == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                    || type == ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE) {
                contactState.searchPhone = data1;
                contactState.phone = data1;
            }
            if ("".equals(contactState.searchPhone) && type == ContactsContract.CommonDataKinds.Phone.TYPE_HOME) {
                contactState.searchPhone = data1;
                contactState.phone = data1;
            }
        }
    }

    /**
     * 查询联系人
     */
    final List<ImportContactState> loadContacts() {
        // A LinkedHashMap keeps the first-seen order of contacts, which is the order of the
        // sort-key query below, so the returned list is already sorted for display.
        Map<Integer, ImportContactState> mapContacts = new LinkedHashMap<Integer, ImportContactState>();
        // Any device contact whose display name equals one of these names is dropped at the end of
        // this method.
        List<String> list = ContactDbUtil.getCurrentInstance().listNames();
        // 查询所有联系人信息
        Cursor cursor = getContentResolver().query(Data.CONTENT_URI,
                new String[] { Data.CONTACT_ID, Data.MIMETYPE, Data.DATA1,
                        Data.DATA2, Data.SORT_KEY_PRIMARY,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME },
                null, null, Data.SORT_KEY_PRIMARY + " COLLATE LOCALIZED asc");

        // A contact has one Data row per field, so several rows share a contact id and are merged
        // into one state.
        while (cursor.moveToNext()) {
            int contactid = cursor.getInt(0);
            String mimetype = cursor.getString(1);
            String data1 = cursor.getString(2);

            String sortKey = cursor.getString(4);
            String name = cursor.getString(5);

            ImportContactState contactState = mapContacts.get(contactid);
            // 判断缓存中是否存在
            if (contactState != null) {
                fillPhoneField(mimetype, data1, contactState, cursor);
            } else {
                // sortKey and searchText come from the first row seen for this contact. The submit
                // button later copies contactId into selectedIds.
                contactState = new ImportContactState(this);
                contactState.contactId = contactid;
                contactState.sortKey = sortKey;
                contactState.searchText = name;
                contactState.name = name;
                fillPhoneField(mimetype, data1, contactState, cursor);
            }
            mapContacts.put(contactid, contactState);

        }
        cursor.close();
        List<ImportContactState> contacts = new ArrayList<ImportContactState>(
                mapContacts.values());

        // When every contact is dropped here, onCreate shows the no-new-customers toast and
        // disables select-all and submit.
        removeContactsByName(list, contacts);

        return contacts;
    }

    private void removeContactsByName(List<String> list, List<ImportContactState> contacts) {
        List<ImportContactState> delList = new ArrayList<ImportContactState>();
        for (ImportContactState contactState : contacts) {
            // This is exact, case-sensitive equality through List.contains: a contact named "Li"
            // is kept when the stored list holds only "li".
            if (list.contains(contactState.searchText)) {
                delList.add(contactState);
            }
        }
        for (ImportContactState contactState : delList) {
            contacts.remove(contactState);
        }

    }

    /**
     * 组合多个电话号码(使用分号分开)
     */
    private String joinPhones(List<String> phoneVal) {

        if (phoneVal == null || phoneVal.size() == 0) {
            return "";
        }

        StringBuffer bf = new StringBuffer();

        for (String val : phoneVal) {
            bf.append(val).append(";");
        }

        // Drops the trailing separator added by the loop, so ["138", "139"] becomes "138;139" and
        // a single entry comes back with no separator.
        return bf.substring(0, bf.length() - 1);
    }

    /**
     * 查询通话记录
     */
    public LinkedHashMap<String, List<CommunicateRecord>> loadCallRecords(List<ImportContact> importContacts) {

        // Maps each raw number string from the call log to all calls with that number, in provider
        // order. Contacts look their numbers up in it after removing spaces.
        LinkedHashMap<String, List<CommunicateRecord>> callRecords = new LinkedHashMap<String, List<CommunicateRecord>>();
        // 构造呼叫记录
        Cursor cursor = getContentResolver().query(
                CallLog.Calls.CONTENT_URI,
                new String[] { CallLog.Calls.NUMBER, CallLog.Calls.TYPE,
                        CallLog.Calls.DATE, CallLog.Calls.DURATION }, null,
                null, null);
        while (cursor.moveToNext()) {

            String phoneNumber = cursor.getString(0);

            // Numbers are kept as the call log stores them, so "13800138000" and "+8613800138000"
            // form separate keys.
            List<CommunicateRecord> records = callRecords.get(phoneNumber);
            if (records == null) {
                records = new ArrayList<CommunicateRecord>();
                callRecords.put(phoneNumber, records);
            }
            records.add(buildCallRecord(cursor, phoneNumber));
        }
        cursor.close();
        sendProgress(30);
        // 附加呼叫记录信息
        for (ImportContact importContact : importContacts) {

            // Mobile and other numbers gather calls into the same record list on the contact. Fax
            // numbers are not looked up.
            List<String> mobileList = importContact.getMoblieList();
            attachRecords(callRecords, importContact, mobileList);

            List<String> otherList = importContact.getOtherPhoneList();
            attachRecords(callRecords, importContact, otherList);

            // Phone1 and phone2 are set here from the lists as they are now. attachSmsRecords
            // later appends "+86" forms to the mobile list, so those forms do not reach phone1.
            importContact.setPhone1(joinPhones(mobileList));
            importContact.setPhone2(joinPhones(otherList));
        }
        sendProgress(40);
        return callRecords;
    }

    /**
     * 加载导入联系人
     */
    final List<ImportContact> loadImportContacts() {

        // The photo directory on external storage; saveContactPhoto appends a file name to it.
        String path = Environment.getExternalStorageDirectory() + "/caimishu/image/";

        // Unlike loadContacts, this query has no sort order and covers every contact on the
        // device, not only the picked ones.
        Map<Integer, ImportContact> mapContacts = new LinkedHashMap<Integer, ImportContact>();
        // 查询所有联系人信息
        Cursor cursor = getContentResolver().query(
                Data.CONTENT_URI,
                new String[] { Data.CONTACT_ID, Data.SORT_KEY_PRIMARY,
                        Data.PHOTO_ID, Data.MIMETYPE, Data.DATA1, Data.DATA2,
                        Data.DATA4 }, null, null, null);

        while (cursor.moveToNext()) {
            int contactid = cursor.getInt(0);
            String sortKey = cursor.getString(1);
            long photoid = cursor.getInt(2);

            ImportContact contact = mapContacts.get(contactid);
            if (contact != null) {
                fillContactField(cursor, contact);
            } else {
                contact = new ImportContact();
                contact.setContactId(contactid);
                contact.setName_sortkey(sortKey);
                // The photo and the sort key come from the first row seen for a contact. A photo
                // is saved for each contact with a non-zero id while the map is built, before the
                // selection below narrows the list.
                if (photoid != 0) {
                    String photoPath = saveContactPhoto(contact, path);
                    contact.setHead_image_uri(photoPath);

                }
                fillContactField(cursor, contact);
                mapContacts.put(contactid, contact);

            }
        }
        cursor.close();
        sendProgress(10);
        // 只关心选择的资料
        List<ImportContact> resContacts = new ArrayList<ImportContact>();
        // The result follows selectedIds order. Each id in selectedIds needs a map entry; the ids
        // come from loadContacts reading the same provider.
        for (Integer id : selectedIds) {
            ImportContact contact = mapContacts.get(id);
            // Only picked contacts get their sort key rewritten through toSortKey.
            contact.setName_sortkey(toSortKey(contact.getName_sortkey()));
            resContacts.add(contact);
        }
        sendProgress(20);
        return resContacts;
    }

    private void attachRecords(LinkedHashMap<String, List<CommunicateRecord>> callRecords, ImportContact importContact,
            List<String> mobileList) {
        // A null list adds nothing and leaves the contact's record list as it was.
        if (mobileList == null) {
            return;
        }
        // 填充通话记录
        for (String num : mobileList) {
            // The record list is created on the first number, so a contact with at least one
            // number ends up with a non-null list even when no record matches.
            List<CommunicateRecord> communicateRecordList = importContact.getRecordList();
            if (communicateRecordList == null) {
                communicateRecordList = new ArrayList<CommunicateRecord>();
                importContact.setRecordList(communicateRecordList);
            }

            // Spaces are stripped only from the contact's number, not from the map keys: a contact
            // number "138 0013 8000" finds records stored under "13800138000".
            List<CommunicateRecord> extRecords = callRecords.get(num.replaceAll(" ", ""));
            if (extRecords != null) {
                Log.i(num + " records:" + (extRecords == null ? "" : extRecords.size()));
            }
            if (extRecords == null || extRecords.size() <= 0) {
                continue;
            }

            // The same record objects from the map are added, so a number shared by two contacts
            // gives both of them the same records.
            communicateRecordList.addAll(extRecords);
        }
    }

    private String toSortKey(final String text) {

        // Blank or null input gives "", so the sort key is never null afterwards.
        if (text == null || text.trim().length() == 0) {
            return "";
        }
        final char ch = text.trim().charAt(0);
        // Only when the first trimmed character is a letter outside the 'A' to 'z' range does the
        // whole text pass through toPinyin. In every other case the text comes back unchanged and
        // untrimmed. For example, "张三" becomes "zhang张san三" while "Tom" stays "Tom".
        if ((ch >= 0 && ch <= 9) || (ch >= 'a' && ch <= 'z')
                || (ch >= 'A' && ch <= 'z')) {
        } else if ((Character.isLetter(ch))) {
            return toPinyin(text);
        }
        return text;
    }

    final void startImport() {

        // A new single-thread executor is made for each call, so the steps below run one after
        // another off the main thread.
        Executors.newSingleThreadExecutor().submit(new Runnable() {

            @Override
            public void run() {

                // The order matters. loadCallRecords fills phone1, phone2 and the record lists,
                // and attachSmsRecords then appends to the same record lists and mobile lists
                // before doImport reads them.
                List<ImportContact> imports = loadImportContacts();
                LinkedHashMap<String, List<CommunicateRecord>> callRecords = loadCallRecords(imports);
                // A SQLiteException escaping attachSmsRecords is dropped, so the import goes on
                // with whatever SMS records were already attached.
                try {
                    attachSmsRecords(imports);
                } catch (SQLiteException ex) {
                }
                sendProgress(60);
                boolean imported = false;
                try {
                    // Any exception from doImport or update skips the rest of this block, so
                    // imported stays false in the finally step.
                    Uri uri = importHelper.doImport(selectedIds, imports);
                    sendProgress(80);

                    importHelper.update(uri, imports);
                    sendProgress(90);
                    final List<String> ids = new ArrayList<String>();
                    // Imported contacts are removed from the displayed list by comparing contact
                    // ids as strings against each state's contactId. The list belongs to the
                    // adapter, so this runs on the main thread.
                    for (ImportContact mImportContact : imports) {
                        ids.add(String.valueOf(mImportContact.getContactId()));
                    }
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            List<ImportContactState> removedList = new ArrayList<ImportContactState>();
                            for (ImportContactState contactState : displayContacts) {
                                if (ids.contains(String.valueOf(contactState.contactId))) {
                                    removedList.add(contactState);
                                }
                            }
                            for (ImportContactState contactState : removedList) {
                                displayContacts.remove(contactState);
                            }
                        }
                    });
                    sendProgress(100);
                    // doImport gives no uri when nothing was written.
                    imported = uri != null;
                } finally {
                    // Copied into a final local so the posted runnable can read it.
                    final boolean done = imported;
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            // Runs on the main thread after the list removal posted above, because
                            // both go through the same handler queue in order. The toast reports
                            // completion when uri was non-null and failure otherwise.
                            bottomProgressLayout.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            Toast.makeText(ImportContactActivity.this,
                                    done ? "导入完成" : "导入失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Called from the worker thread in every outcome, so the activity closes after
                    // success, after a null uri or after an exception.
                    finish();
                }
            }
        });
    }

    private void sendProgress(int num) {
        // Each call queues a message for handler, so progress updates reach the bar in the order
        // they were sent.
        Message message = new Message();
        message.what = num;
        handler.sendMessage(message);
    }

    private String saveContactPhoto(ImportContact importContact, String path) {
        String photoPath = "";
        // If ensureImageDirectories returns false, "" comes back and the contact stores it as its
        // head image uri.
        try {
            if (ImageUtil.ensureImageDirectories()) {
                Uri contactUri = ContentUris.withAppendedId(
                        Contacts.CONTENT_URI, importContact.getContactId());
                InputStream input = Contacts.openContactPhotoInputStream(
                        getContentResolver(), contactUri);
                // The file name joins the current time in milliseconds and the contact id, as in
                // <millis>_42.jpg for contact 42.
                photoPath = path + System.currentTimeMillis() + "_" + importContact.getContactId() + ".jpg";
                ImageUtil.saveStream(this, photoPath, input);
            }
        } catch (Exception e) {
            // The exception is logged and not rethrown, so one failed photo does not stop
            // loadImportContacts.
            Log.d("error", e.toString());
        }
        return photoPath;
    }

    private void fillContactField(Cursor cursor, ImportContact contact) {
        // Column positions follow loadImportContacts' projection: 3 is MIMETYPE, 4 is DATA1, 5 is
        // DATA2 (the phone type) and 6 is DATA4 (the organization title). A null DATA1 becomes "".
        String mimetype = cursor.getString(3);
        String data1 = cursor.getString(4);
        if (data1 == null) {
            data1 = "";
        }
        // Single-valued fields such as email, qq, web site, address, name and company are
        // overwritten by each matching row, so the last row read for a contact wins.
        if (mimetype.equals(Email.CONTENT_ITEM_TYPE)) {
            contact.setEmail(data1);
        } else if (mimetype.equals(Im.CONTENT_ITEM_TYPE)) {
            // Every IM row is stored through setQq, whatever its protocol.
            contact.setQq(data1);
        } else if (mimetype.equals(Nickname.CONTENT_ITEM_TYPE)) {

        } else if (mimetype.equals(Phone.CONTENT_ITEM_TYPE)) {
            // TYPE_MOBILE and TYPE_WORK_MOBILE go to the mobile list and the three fax types to the fax
            // list. Every other type goes to the other-phone list.
            int type = cursor.getInt(5);
            if (type == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE || type == ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE) {
                contact.getMoblieList().add(data1);
            } else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK || type == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME
                    || type == ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX) {
                contact.getFoxList().add(data1);
            } else {
                contact.getOtherPhoneList().add(data1);
            }
        } else if (mimetype.equals(Website.CONTENT_ITEM_TYPE)) {
            contact.setWeb_site(data1);
        } else if (mimetype.equals(StructuredPostal.CONTENT_ITEM_TYPE)) {
            contact.setAddress(data1);
        } else if (mimetype.equals(StructuredName.CONTENT_ITEM_TYPE)) {
            // For a StructuredName row, DATA1 is the display name.
            contact.setName(data1);
        } else if (mimetype.equals(Organization.CONTENT_ITEM_TYPE)) {
            contact.setCompany(data1);
            // A null title becomes "", the same way DATA1 does.
            String duty = cursor.getString(6);
            if (duty == null) {
                duty = "";
            }
            contact.setDuty(duty);
        } else if (mimetype.equals(Note.CONTENT_ITEM_TYPE)) {

        }

    }

    private CommunicateRecord buildCallRecord(Cursor cursor, String phoneNumber) {
        CommunicateRecord record = new CommunicateRecord();
        record.setType(cursor.getInt(1));
        record.setPhone_number(phoneNumber);
        // CallLog DATE is in milliseconds since the epoch and DURATION is in seconds.
        Long callTime = cursor.getLong(2);
        Long callDuratin = cursor.getLong(3);
        // 通话时长
        if (callDuratin != null) {
            record.setGaps_time(String.valueOf(callDuratin));
        }
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(callTime);
        record.setStart_time(sfd.format(date));
        // The end time adds the duration in milliseconds: a 65-second call ends 65000 ms after its
        // start. Both times are formatted in the device's default time zone.
        date = new Date(callTime + callDuratin * 1000);
        record.setEnd_time(sfd.format(date));
        return record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.import_contact_layout);
        ((TextView) this.findViewById(R.id.tv_title_bar_content)).setText("导入我的客户");
        RelativeLayout backlayout = (RelativeLayout) findViewById(R.id.rl_title_bar_back);
        backlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The whole back area of the title bar acts like the back button, which finishes
                // the activity. backButton is assigned below, before any click can arrive.
                backButton.performClick();
            }
        });
        backButton = (Button) backlayout.findViewById(R.id.btn_title_bar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.import_list_view);
        selectAllCheckBox = (CheckBox) findViewById(R.id.import_list_selectAllBtn);
        // The adapter holds displayContacts itself, so later in-place changes to that list show up
        // after notifyDataSetChanged.
        adapter = new ImportContactAdapter(this, this, displayContacts);
        submitButton = (Button) findViewById(R.id.import_list_submitBtn);
        letterListView = (CustomerLetterListView) findViewById(R.id.letterListView01);
        letterListView.setOnTouchingLetterChangedListener(new ImportLetterIndexListener(this));
        letterIndex = new HashMap<String, Integer>();

        final LinearLayout progressFooter = new LinearLayout(this);
        // Contacts load on a plain thread. Its runOnUiThread call posts to the main queue, so the
        // runnable runs only after onCreate has returned and every view below has been set up.
        new Thread() {
            @Override
            public void run() {
                final List<ImportContactState> list = loadContacts();

                runOnUiThread(new Runnable() {
                    public void run() {
                        for (int i = 0; i < list.size(); i++) {
                            displayContacts.add(list.get(i));
                        }
                        // An empty result means the query found no contact whose name is not
                        // already stored.
                        if (displayContacts.size() == 0) {
                            Toast.makeText(ImportContactActivity.this, "对不起，没有新的客户", Toast.LENGTH_SHORT).show();
                            selectAllCheckBox.setEnabled(false);
                            submitButton.setEnabled(false);
                            selectAllCheckBox.setBackgroundResource(R.drawable.btn_press_gray);
                            submitButton.setBackgroundResource(R.drawable.btn_press_gray);
                        } else {
                            selectAllCheckBox.setEnabled(true);
                            submitButton.setEnabled(true);
                        }
                        // adapter.allItems receives the same state objects, so a tick set through
                        // either list is seen by both.
                        adapter.allItems.addAll(displayContacts);
                        updateSubmitButton();
                        adapter.notifyDataSetChanged();
                        // Removing the loading footer marks the end of loading for the user.
                        listView.removeFooterView(progressFooter);
                    }
                });
            }
        }.start();

        progressFooter.setMinimumHeight(60);
        progressFooter.setGravity(Gravity.CENTER);
        progressFooter.setOrientation(LinearLayout.HORIZONTAL);
        ProgressBar pb = new ProgressBar(this);
        pb.setPadding(0, 0, 15, 0);
        progressFooter.addView(pb);
        TextView tv = new TextView(this);
        tv.setText("通讯录载入中, 请稍后...");
        progressFooter.addView(tv);
        // The footer is added before setAdapter, which older ListView versions require. It stays
        // until the load thread removes it.
        listView.addFooterView(progressFooter);
        listView.setAdapter(adapter);
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "allCheckBox checked changed!");
                if (isChecked) {
                    // With a keyword set, the full list from allContacts replaces the filtered
                    // rows, so select-all ticks every contact and the list shows all rows while
                    // the keyword stays in the box. allContacts is non-null here because a keyword
                    // only appears after onTextChanged has run.
                    if (!"".equals(searchEditText.getText().toString())) {
                        displayContacts.clear();
                        displayContacts.addAll(allContacts);
                    }
                    for (int i = 0; i < displayContacts.size(); i++) {
                        ImportContactState state = displayContacts.get(i);
                        state.checked = true;
                    }
                    selectAllCheckBox.setText(R.string.import_contact_disall);
                } else {
                    // Unticking clears only the rows now in displayContacts, so while a filter is
                    // active, hidden rows keep their ticks.
                    for (int i = 0; i < displayContacts.size(); i++) {
                        ImportContactState state = displayContacts.get(i);
                        state.checked = false;
                    }
                    selectAllCheckBox.setText(R.string.import_contact_selectall);
                }
                updateSubmitButton();
                adapter.notifyDataSetChanged();
            }
        });

        selectAllCheckBox.setChecked(false);
        // Stays disabled until the load thread finds at least one contact.
        selectAllCheckBox.setEnabled(false);

        bottomProgressLayout = (RelativeLayout) findViewById(R.id.import_list_bottom_progress);

        progressBar = (ProgressBar) findViewById(R.id.pgb_import);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rows currently displayed are counted, so a ticked contact hidden by the
                // search filter is not imported.
                selectedIds.clear();
                int count = 0;
                for (ImportContactState state : displayContacts) {

                    if (state.checked) {
                        count++;
                        selectedIds.add(state.contactId);
                    }
                }
                if (count == 0) {
                    Toast.makeText(ImportContactActivity.this, "请选择要导入的客户", Toast.LENGTH_SHORT).show();
                } else {

                    // Disabling the button before startImport keeps a second click from starting
                    // another import.
                    submitButton.setEnabled(false);
                    bottomProgressLayout.setVisibility(View.VISIBLE);
                    sendProgress(0);
                    startImport();
                }
            }
        });
        submitButton.setEnabled(false);
        searchEditText = (EditText) findViewById(R.id.et_search_import);
        // Each text change filters the snapshot in allContacts and rebuilds displayContacts from
        // the result.
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<ImportContactState> searchResult = new ArrayList<ImportContactState>();
                ImportContactState contactState;
                // 首次搜索时保存完整列表
                if (allContacts == null) {
                    // The snapshot is taken once, from whatever displayContacts holds at the first
                    // keystroke.
                    allContacts = new ArrayList<ImportContactState>();
                    allContacts.addAll(displayContacts);
                }
                String keyWord = searchEditText.getText().toString();
                if (!keyWord.equals("")) {
                    for (int i = 0; i < allContacts.size(); i++) {
                        contactState = allContacts.get(i);
                        // Matching is a case-sensitive substring test on the display name or on
                        // the phone number in searchPhone.
                        if (contactState.searchText.indexOf(keyWord) != -1 || contactState.searchPhone.indexOf(keyWord) != -1) {
                            searchResult.add(contactState);
                        }
                    }
                } else {
                    searchResult.addAll(allContacts);
                }
                displayContacts.clear();
                displayContacts.addAll(searchResult);
                adapter.notifyDataSetChanged();
                // Typing alone does not refresh the counter on the submit button. It changes here
                // only when the box is cleared, and otherwise through select-all.
                if (keyWord.equals("")) {
                    updateSubmitButton();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEditText.setFocusable(true);
    }

    private void attachSmsRecords(List<ImportContact> imports) {

        LinkedHashMap<String, List<CommunicateRecord>> smsRecords = new LinkedHashMap<String, List<CommunicateRecord>>();

        // 添加短信
        Cursor smsCursor = null;
        try {
            String[] smsIntputStrings = { "address", "person", "date",
                    "protocol", "read", "status", "type", "reply_path_present",
                    "body", "locked", "error_code", "seen" };
            // Reads the SMS provider through its content URI. address is read by position 0, while
            // buildSmsRecord reads the other columns by name.
            smsCursor = getContentResolver().query(Uri.parse("content://sms/"),
                    smsIntputStrings, null, null, null);
            // Messages are grouped by the raw address string, the same way loadCallRecords groups
            // calls by number.
            while (smsCursor.moveToNext()) {
                // 1.读取短信主人
                String phoneaddress = smsCursor.getString(0);
                List<CommunicateRecord> records = smsRecords.get(phoneaddress);
                if (records == null) {
                    records = new ArrayList<CommunicateRecord>();
                    smsRecords.put(phoneaddress, records);
                    DataLog.sys("Test", "this is phoneaddress-->"
                            + phoneaddress);
                }
                records.add(buildSmsRecord(smsCursor, phoneaddress));
            }
        } catch (SQLiteException ex) {
            // A query failure is logged, and the map keeps whatever rows were read before it,
            // possibly none.
            ex.printStackTrace();
            Log.d("SQLiteException:", ex.getMessage());
        } finally {
            if (smsCursor != null) {
                smsCursor.close();
            }
        }
        sendProgress(50);
        // Runs once per picked contact, after loadCallRecords, and appends SMS records to the same
        // record lists that already hold calls.
        for (ImportContact importContact : imports) {

            List<String> mobileList = importContact.getMoblieList();

            // 同时匹配带 +86 前缀的号码
            List<String> fixedList = new ArrayList<String>();
            for (int i = 0; i < mobileList.size(); i++) {
                String p = "+86" + mobileList.get(i);
                fixedList.add(p);
            }
            // The "+86" forms are appended to the contact's own mobile list, not to a copy. A list
            // ["13800138000"] becomes ["13800138000", "+8613800138000"], so messages stored under
            // either form are found.
            mobileList.addAll(fixedList);

            attachRecords(smsRecords, importContact, mobileList);
            List<String> otherList = importContact.getOtherPhoneList();
            attachRecords(smsRecords, importContact, otherList);
        }
        sendProgress(70);
    }

    private CommunicateRecord buildSmsRecord(Cursor smsCursor, String phoneaddress) {
        // 2.读取短信主体内容
        CommunicateRecord record = new CommunicateRecord();
        record.setPhone_number(phoneaddress);

        // Columns are looked up by name, so the projection order in attachSmsRecords does not
        // matter here.
        String contact_name = smsCursor.getString(smsCursor.getColumnIndex("person"));
        if (contact_name == null) {
            contact_name = "";
        }
        record.setContact_name(contact_name);

        String date = smsCursor.getString(smsCursor.getColumnIndex("date"));
        if (date == null) {
            date = "";
        }

        String protocol = smsCursor.getString(smsCursor.getColumnIndex("protocol"));
        if (protocol == null) {

        }

        String read = smsCursor.getString(smsCursor.getColumnIndex("read"));
        if (read == null) {

        }

        String status = smsCursor.getString(smsCursor.getColumnIndex("status"));
        if (status == null) {

        }
        String type = smsCursor.getString(smsCursor.getColumnIndex("type"));
        if (type == null) {
            type = "";
        }

        // In the SMS provider, type 1 is inbox, 2 is sent and 6 is queued. Inbox messages get
        // record type 5, sent and queued ones get 4, and any other type sets no type here.
        if (type.equals("1")) {
            record.setType(5);
        }
        if (type.equals("2") || type.equals("6")) {
            record.setType(4);
        }

        // 处理时间与日期
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The date column holds milliseconds. A missing date became "" above, Long.parseLong
        // throws on it, and the start time is then left unset.
        try {
            Date d = new Date(Long.parseLong(date));
            record.setStart_time(sfd.format(d));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String reply_path_present = smsCursor.getString(smsCursor.getColumnIndex("reply_path_present"));
        if (reply_path_present == null) {

        }
        String body = smsCursor.getString(smsCursor.getColumnIndex("body"));
        if (body == null) {
            body = "";
        }
        record.setContent(body);
        Log.i(record.getType() + " mCommunicateRecord.getContent():" + record.getContent());

        String locked = smsCursor.getString(smsCursor.getColumnIndex("locked"));
        if (locked == null) {

        }

        String error_code = smsCursor.getString(smsCursor.getColumnIndex("error_code"));
        if (error_code == null) {

        }

        String seen = smsCursor.getString(smsCursor.getColumnIndex("seen"));
        if (seen == null) {

        }

        return record;
    }

    /**
     * 在每个汉字前插入其拼音(小写、无声调)
     */
    public String toPinyin(String str) {
        if (str == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        char[] nameChar = str.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            // Any char above 128 is looked up. A Chinese character gets its pinyin put in front,
            // so "李" becomes "li李", while chars with no reading get nothing added.
            if (nameChar[i] > 128) {

                String[] py = null;
                try {
                    py = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
                // Only the first reading is used, so a character with several readings always
                // takes the library's first one.
                sb.append(py != null ? py[0] : "").append(nameChar[i]);
            } else {
                sb.append(nameChar[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Blank input gives "#". Otherwise the result is the first char upper-cased, or for a
     * non-ASCII letter the first letter of its first pinyin reading, upper-cased. A letter with
     * no pinyin reading gives "#".
     */
    String getSortLetter(String name) {
        String res = "#";
        if (name == null || name.trim().length() == 0) {
            return res;
        }
        final char ch = name.trim().charAt(0);
        if (ch >= 0 && ch <= 9) {
            res = String.valueOf(ch);
        } else if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'z')) {
            res = String.valueOf(Character.toUpperCase(ch));
        } else if (Character.isLetter(ch) && PinyinHelper.toHanyuPinyinStringArray(ch) != null) {
            res = String.valueOf(Character.toUpperCase(PinyinHelper.toHanyuPinyinStringArray(ch)[0].charAt(0)));
        }
        return res;
    }

    void updateSubmitButton() {
        // Counts only ticked rows in displayContacts, the same rows submit collects, so "确定(3)"
        // means three contacts would be imported.
        int sumchecked = 0;
        for (int i = 0; i < displayContacts.size(); i++) {
            ImportContactState state = displayContacts.get(i);
            if (state.checked) {
                sumchecked++;
            }
        }
        submitButton.setText("确定(" + sumchecked + ")");
    }

    public boolean containsName(String srcStr, List<Contact> list) {
        if (list == null || list.size() == 0) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            // Names are compared with equals, so the match is exact and case-sensitive, and the
            // first hit returns true.
            if (srcStr.equals(list.get(i).getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
