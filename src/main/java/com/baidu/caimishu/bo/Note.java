/*
 * A note that syncs with CloudNote: copy fills it from a cloud note, and create builds one for
 * upload. Linked contact and record ids are each kept as a Long and as a string, and setContact_id
 * and setRecord_id update both forms. create swaps an id below 1000000 for a UUID-based one when
 * c_key is blank, passing the old and new ids to NoteDbUtil first, and keeps at most 500
 * characters of content.
 */
package com.baidu.caimishu.bo;

import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.ui.CaimishuApplication;
import com.baidu.caimishu.util.UuidUtil;
import com.baidu.caims.cloud.sd.model.CloudNote;

/**
 * @Description: 笔记
 */
public class Note extends CloudBase<CloudNote> {

	private static final long serialVersionUID = -6498197603084841342l;

	private Long contact_id;
	
	private String contact_key;
	private String content;
	private Long record_id;
	private String record_key;
	private String title;
	
	@Override
	public void copy(CloudNote cloudObject) {
		setId(cloudObject.getId());
		this.content = cloudObject.getContent();
		// The record and contact fields change only when the matching cloud key is present;
		// otherwise their earlier values stay.
		if (cloudObject.getRecordKey() != null) {
			this.record_id = cloudObject.getRecordKey();
			this.record_key = cloudObject.getRecordKey() + "";
		}
		if (cloudObject.getContactKey() != null) {
			this.contact_id = cloudObject.getContactKey();
			this.contact_key = cloudObject.getContactKey() + "";
		}
		this.title = cloudObject.getTitle();
		// Maps a delete byte of zero to "0" and any other value to "1".
		setIs_delete(cloudObject.getIsdelete().byteValue() == 0 ? "0" : "1");
		setExtend_1(cloudObject.getExtend1());
		setExtend_2(cloudObject.getExtend2());
	}

	@Override
	public CloudNote create( String device) {
		CloudNote cloudNote = new CloudNote();
		
		// Needs a non-null id, because unboxing a null id throws NullPointerException.
		// updateNoteId receives the old and new ids before setId replaces the old one.
		if (getId() < 1000000) {
			if (getC_key() == null || getC_key().trim().equals("")) {
				Long id = UuidUtil.getUUID();
				NoteDbUtil.getCurrentInstance().updateNoteId(getId(),id);
				setId(id);
			}
			
		
	}
		cloudNote.setId(getId());
			// Sends the Long contact_id as it stands, null included, while the record key below is
			// parsed from its string form.
			cloudNote.setContactKey(contact_id);
		if (content != null && content.length() > 500) {
			cloudNote.setContent(content.substring(0, 500));
		} else {
			cloudNote.setContent(content);
		}
		cloudNote.setDevice(device);
		cloudNote.setExtend1(getExtend_1());
		cloudNote.setExtend2(getExtend_2());
		// Only null is skipped here, so a record_key of "null" or any other non-numeric text makes
		// Long.parseLong throw NumberFormatException.
		if (getRecord_key() != null)
			cloudNote.setRecordKey(Long.parseLong(getRecord_key()));
		cloudNote.setTitle(getTitle());
		// getUid must return a decimal string; null or non-numeric text makes Long.parseLong throw
		// NumberFormatException.
		cloudNote.setUid(Long.parseLong(CaimishuApplication.getUid()));
		return cloudNote;
	}

	/**
	 * @return the contact_id
	 */
	public Long getContact_id() {
		return contact_id;
	}
	
	
	/**
	 * @return the contact_key
	 */
	public String getContact_key() {
		return contact_key;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @return the record_id
	 */
	public Long getRecord_id() {
		return record_id;
	}

	/**
	 * @return the record_key
	 */
	public String getRecord_key() {
		return record_key;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param contactId
	 *            the contact_id to set
	 */
	public void setContact_id(Long contactId) {
		contact_id = contactId;
		// Keeps contact_key in step with the id; passing null clears both.
		setContact_key(contactId!=null?contactId.toString():null);
	}

	/**
	 * @param contactKey
	 *            the contact_key to set
	 */
	public void setContact_key(String contactKey) {
		contact_key = contactKey;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @param recordId
	 *            the record_id to set
	 */
	public void setRecord_id(Long recordId) {
		record_id = recordId;
		// Keeps record_key in step with the id, and create parses record_key; passing null clears
		// both.
		setRecord_key(recordId!=null?recordId.toString():null);
	}

	/**
	 * @param recordKey
	 *            the record_key to set
	 */
	public void setRecord_key(String recordKey) {
		record_key = recordKey;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
}
