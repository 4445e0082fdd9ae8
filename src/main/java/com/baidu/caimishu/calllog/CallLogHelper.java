/*
 * Looks up a phone number in Android's Contacts and CallLog providers using an exact-match
 * selection.
 */
package com.baidu.caimishu.calllog;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.baidu.caimishu.bo.CommunicateRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CallLogHelper {

	/**
	 * Returns true when at least one contact phone row stores exactly this text. A number stored
	 * in a different format, such as with spaces, does not match. A null phone returns false
	 * without querying.
	 */
	public static Boolean hasContactPhone(Context context, String phone) {
		if (null == phone) {
			return false;
		}
		Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
				ContactsContract.CommonDataKinds.Phone.NUMBER + " =  ? ", new String[] { phone }, null);
		boolean result = cursor.moveToFirst();
		cursor.close();
		return result;
	}

	/**
	 * A null phone returns null rather than an empty list. Otherwise the result holds at most two
	 * records, newest first, because the query sorts by date descending.
	 */
	public static List<CommunicateRecord> getCallRecords(Context context, String phone) {
		if (null == phone) {
			return null;
		}
		Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[] {
				CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE }, CallLog.Calls.NUMBER + " =  ? ",
				new String[] { phone }, CallLog.Calls.DATE + " DESC");
		List<CommunicateRecord> records = new ArrayList<CommunicateRecord>();
		// Only the two most recent calls are read
		for (int i = 0; i < cursor.getCount(); i++) {
			if (i > 1) {
				break;
			}
			CommunicateRecord record = new CommunicateRecord();
			cursor.moveToPosition(i);
			String number = cursor.getString(0);
			int type = cursor.getInt(1);
			// The DATE column holds epoch milliseconds and is read as a string before parsing.
			Date date = new Date(Long.parseLong(cursor.getString(2)));
			record.setPhone_number(number);
			record.setType(type);
			// Formatted in the device's default time zone, for example "2015-03-01 14:05:09".
			record.setStart_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
			records.add(record);
		}
		cursor.close();
		return records;
	}
}
