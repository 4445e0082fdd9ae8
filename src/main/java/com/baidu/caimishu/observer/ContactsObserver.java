/*
 * Watches contact data and reacts to bursts of changes with one delayed sync. onChange removes and
 * re-posts syncTask with a 1000 ms delay, and syncTask starts a ContactSyncThread that calls
 * syncContacts. syncContacts compares a fresh map from loadContactMap, which maps each contact id
 * to "name#" plus its numbers each followed by "swend", against the saved snapshot from
 * Util.displaycontactdata, which is in the "id=valueSW@" format of serializeContacts. New ids
 * become Contact objects in newContacts, and changed ids open ChooseUpdateOrInsertContactActivity;
 * either way the snapshot is then saved again. syncContacts is synchronized, so threads started
 * close together run one after another and share newContacts.
 */
package com.baidu.caimishu.observer;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;

import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.ui.ChooseUpdateOrInsertContactActivity;
import com.baidu.caimishu.util.Util;
import com.baidu.caimishu.util.UtilPinyin;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ContactsObserver extends ContentObserver {

    private static final String logTag = "CalllogObserver";
    private Context context;
    private Handler handler;
    static Thread syncThread;
    static long lastChangeTime = 0;
    private int messageWhat = 1;
    Uri contactsUri = Data.CONTENT_URI;
    /**
     * Holds contacts whose id is missing from the saved snapshot during a sync; it is cleared only
     * at the end of a run that found such contacts.
     */
    ArrayList<Contact> newContacts = new ArrayList<Contact>();
	public ContactsObserver(Handler handler, Context context) {
        super(handler);
        this.handler = handler;
        this.context = context;
    }
	/**
	 * Each run starts a new thread, so the provider query and comparison run off the handler's
	 * thread.
	 */
	private Runnable syncTask = new Runnable(){
		@Override
		public void run() {
			new ContactSyncThread(ContactsObserver.this, contactsUri).start();
		}};
    @Override
    public void onChange(boolean selfChange) {
    	// Removing the pending task restarts the wait, e.g. changes at 0 ms and 600 ms give a
    	// single sync at about 1600 ms.
    	handler.removeCallbacks(syncTask);
		handler.postDelayed(syncTask, 1000);
    }
    /**
     * 检查所有联系人有变更
     * @param uri 系统数据变化指向的uri
     */
    final synchronized void syncContacts(Uri uri) {
    	// Nothing is checked while Util.isContactPromptShowing is true.
    	if(!Util.isContactPromptShowing){
    	LinkedHashMap<String, String> newContactMap = this.loadContactMap();
    	LinkedHashMap<String, String> oldContactMap = new LinkedHashMap<String, String>();
    	// The snapshot holds entries of id=value, each followed by "SW@", as written by
    	// serializeContacts.
    	String targetValue = Util.displaycontactdata(context);
    	String[] value = targetValue.split("SW@");
    		for(int i=0;i<value.length;i++){
    			// The value is kept only when the split gives exactly two parts; an entry with
    			// nothing after "=" or with a second "=" in the value is read as empty.
    			String[] datavalue = value[i].split("\\=");
    			String indexname = datavalue[0];
    			String valuename = "";
    			if(datavalue.length == 2){
    				valuename = datavalue[1];
    			}
    			//当一个contactid对应多个元素时，会丢失之前的元素
    			oldContactMap.put(indexname, valuename);
    			if(newContactMap.get(indexname) == null){
    			}
    		}
    	boolean isContactChanged = false;
    	
    	// Only ids present now are checked; ids that exist only in the snapshot are not examined.
    	for(String key : newContactMap.keySet()) {//key contactid
    		String oldValue = oldContactMap.get(key);
    		String newValue = newContactMap.get(key);
    		if(oldValue == null){
    			//新建的联系人
    			isContactChanged = true;
    			Contact contact = new Contact();
        		String[] phone = null;
    			if(newValue != null) {
        			// For a value of "Ann#138swend139swend" the name is Ann and the phones are 138
        			// and 139; the trailing empty part is dropped by split, and numbers past the
        			// second are not kept.
        			String[] nameandphone = newValue.split("#");
        			contact.setName(nameandphone[0]);
        			if(nameandphone.length >= 2){
        				phone = newValue.split("#")[1].split("swend");
        			}
    			}
    			if(phone != null) {
    				if(phone.length == 1) {
        				contact.setPhone1(phone[0]);
        			} else if(phone.length >= 2) {
        				contact.setPhone1(phone[0]);
        				contact.setPhone2(phone[1]);
        			}
    			}
    			contact.setName_sortkey(UtilPinyin.hanziToPinyin(contact.getName()));
    			newContacts.add(contact);
    			continue;
    		}
    		// Each changed id starts the activity without extras and saves the current state, so
    		// the next sync compares against it.
    		if(!oldValue.equals(newValue)) {
    			//改变的联系人，启动更新窗口
    			Intent intent = new Intent(context, ChooseUpdateOrInsertContactActivity.class);
    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			context.startActivity(intent);
    			Util.savecontactdata(context, this.serializeContacts());
    		}
    	}
    	// With exactly one new contact it is passed as "contactDto" and the activity is started;
    	// with more than one, no activity is started, but the snapshot is still saved and the list
    	// is cleared.
    	if(isContactChanged) {
    		Intent intent = new Intent(context, ChooseUpdateOrInsertContactActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if(newContacts.size() == 1) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("contactDto", newContacts.get(0));
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
			
			
			// Saving the current state makes these ids known, so a later sync does not report them
			// as new again.
			Util.savecontactdata(context, this.serializeContacts());
			newContacts.clear();
		}
    	}
    }
    
    
    /**
     * Queries the provider again and writes each entry as key=value followed by "SW@", the format
     * that syncContacts splits back apart.
     */
    public String serializeContacts() {
    	StringBuilder result = new StringBuilder();
    	LinkedHashMap<String, String> newContactMap = this.loadContactMap();
    	for(String key : newContactMap.keySet()) {
    		String value = newContactMap.get(key);
    		result.append(key).append("=").append(value).append("SW@");
		}
    	return result.toString();
    }
    /**
     * 入当前所有联系人到map
     */
    public LinkedHashMap<String, String> loadContactMap() {
    	// Every Data row of every mimetype is read in cursor order, so the map keeps the order in
    	// which contact ids first appear.
    	ContentResolver cr = context.getContentResolver();  
        Cursor cursor = cr.query(Data.CONTENT_URI,
                new String[] { Data.CONTACT_ID,
            				   Data.MIMETYPE,
                               Phone.NUMBER,
                               Phone.TYPE,
                               Data.DISPLAY_NAME  },
                               null, null, null);  
        LinkedHashMap<String, String> newContactMap = new LinkedHashMap<String, String>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String contactId       = cursor.getString(0);  
                String name    = cursor.getString(4);  
                String mimetype       = cursor.getString(1);  
                String phoneNumber = cursor.getString(2);  
                // A phone row with no number still adds a bare "swend", which becomes an empty
                // number when the value is split.
                if(phoneNumber == null) {
                	phoneNumber = "";
                }
                String contactOneString = newContactMap.get(contactId);
                if(phoneNumber != null) {
                	// The first row for an id fixes the name and starts "name#"; a non-phone row
                	// adds no number, e.g. a name row then a phone row 138 give "Ann#138swend".
                	if(contactOneString == null) {
                		StringBuffer dataBuf = new StringBuffer();
                		dataBuf.append(name).append("#");
                		if(mimetype.equals(Phone.CONTENT_ITEM_TYPE)) {
                			dataBuf.append(phoneNumber).append("swend");
                		}
                		newContactMap.put(contactId, dataBuf.toString());
                	} else {
                		// Later phone rows for the same id append their number plus "swend"; later
                		// rows of other mimetypes change nothing.
                		if(mimetype.equals(Phone.CONTENT_ITEM_TYPE)) {
                			String temp = newContactMap.get(contactId) + phoneNumber;
                			newContactMap.put(contactId, temp + "swend");
                		}
                	}
                } 
            }
            cursor.close();
        }
        return newContactMap;
    }
}
