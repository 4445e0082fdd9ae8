package com.baidu.caimishu.observer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;

import java.util.ArrayList;

public class PhoneNumberObserver extends ContentObserver  {

	private Context context;
	private Handler handler;
	public PhoneNumberObserver(Handler handler,Context context) {
		super(handler);
		this.context = context;
		this.handler = handler;
	}
	/**
	 * Both lists hold the numbers of the contact being read; they are cleared for each contact.
	 */
	private ArrayList<String> mobileNumbers =  new ArrayList<String>();
	private ArrayList<String> phoneNumbers = new ArrayList<String>();
	
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Uri mContactsUri = ContactsContract.RawContacts.CONTENT_URI;
		String[] projection = {
				ContactsContract.CommonDataKinds.Phone._ID
				,
				 ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME };
		ContentResolver contentResolver = context.getContentResolver();
		// Rows come sorted on the primary sort key with COLLATE LOCALIZED, so contacts are visited
		// in locale-aware name order.
		Cursor cursor = contentResolver.query(mContactsUri, projection, null,
				null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED asc");
		
		if(null != cursor) {
			
			while (cursor.moveToNext()) {
				// The raw contact _ID is put into the contacts data uri for the per-contact query.
				String id = cursor.getString(0);
				cursor.getString(1);
				// Clearing here keeps numbers of the previous contact from joining this one.
				mobileNumbers.clear();
				phoneNumbers.clear();
				Uri phoneUri =  Uri.parse("content://com.android.contacts/contacts/" + id + "/data");
				Cursor phones = contentResolver.query(phoneUri,
						new String[] { 
						   ContactsContract.CommonDataKinds.Phone.NUMBER,
						   ContactsContract.CommonDataKinds.Phone.TYPE,
						   "data4",
						   ContactsContract.CommonDataKinds.Phone.MIMETYPE}, null, null, null);
				while(phones.moveToNext()) {
					
					String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					  // Rows with a null or empty number are skipped before their mimetype is
					  // read.
					  if(null == phoneNumber || phoneNumber.equals("") ) {
						  continue;
					  }
					  String contactInfoType =  phones.getString(phones
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.MIMETYPE));
					   // Only phone rows are sorted; email, name and other data rows are ignored.
					   if (contactInfoType.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
							int phoneType = phones
									.getInt(phones
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

							// mobile and work mobile numbers go to the first list, all others to the second
							if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
									|| phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE) {
								mobileNumbers.add(phoneNumber);
							} else {
								phoneNumbers.add(phoneNumber);
							}

						}
					
						
					
				}
				phones.close();
				// Holds this contact's numbers, joined with no separator, with mobile and
				// work-mobile numbers first.
				StringBuffer phoneNumberInfos = new StringBuffer();
				// For mobile 138 and home 010 the buffer becomes "138010", because the mobile list
				// is appended first.
				if(mobileNumbers.size() != 0) {
		    		for (int i = 0; i < mobileNumbers.size(); i++) {
		    			phoneNumberInfos.append(mobileNumbers.get(i));
		
					}
		    		
		    	}
				if(phoneNumbers.size() != 0) {
		    		for (int i = 0; i < phoneNumbers.size(); i++) {
		    			phoneNumberInfos.append(phoneNumbers.get(i));
					
				}
		    		
		    	}
				
				
			}
			// The outer cursor is closed after every contact has been read.
			cursor.close();
	}
	}
}
