/*
 * Looks up a stored contact by the last seven digits of a phone number and gathers that contact's
 * latest communication record and note into a ContactBundle. hasContact and buildCallInfo both go
 * through findContact, so numbers sharing those seven digits resolve to whatever contact
 * searchByPhone returns.
 */
package com.baidu.caimishu.biz;

import android.util.Log;

import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.bo.Note;
import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.ui.model.ContactBundle;
import com.baidu.caimishu.util.PhoneUtil;

import java.util.List;

public class CallInAndOutFacade {

	private static final String TAG = "CallInAndOutFacade";
	
	public static boolean hasContact(String phone){
		if (phone == null ){
			return false;
		} else {
			return findContact(phone)!=null;
		}
	}
	
	/**
	 * Null phone returns null; a phone with no matching contact returns an empty, non-null bundle.
	 */
	public static ContactBundle buildCallInfo(String phone) {
		ContactBundle info = null;
		if (phone != null) {
			info = new ContactBundle();
			Contact contact = findContact(phone);
			if ( contact != null) {
				info.setContact(contact);
				
				CommunicateRecord latestRecord = CommunicateRecordDBUtil.getInstance()
				.getLatestByContactId(contact.getId());
				info.setRecord(latestRecord);
				
				
				// Prefers the first note attached to the latest record, and falls back to the
				// contact's latest note when there is no record or it has no notes.
				Note latestNote = null;
				if (latestRecord != null) {
					List<Note> notes = NoteDbUtil.getCurrentInstance().getNotesByRecordId(latestRecord.getId());
					if (notes != null && notes.size() > 0) {
						latestNote = notes.get(0);
					}
				}
				if (latestNote == null ) {
					latestNote = NoteDbUtil.getCurrentInstance().getLatestNoteByContactId(contact.getId());
				}
				info.setNote(latestNote);
			} 
		}
		return info;
	}
	
	private static Contact findContact(String phone) {
		Contact contact = null;
		if (phone != null) {
			String last7Num = PhoneUtil.getLast7Num(phone);
			Log.d(TAG, "last 7 num:=" + last7Num);
			contact = ContactDbUtil.getCurrentInstance().searchByPhone(
					last7Num);
		}
		return contact;
	}
}
