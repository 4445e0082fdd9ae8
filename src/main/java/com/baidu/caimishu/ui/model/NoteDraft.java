/*
 * Serializable draft of a note. Its setters for contact id, title, record id, last-modified time
 * and content also copy each value into the attached Note when one is set. Id and tag stay only in
 * the draft, and the record is kept apart from the note.
 */
package com.baidu.caimishu.ui.model;

import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Note;

import java.io.Serializable;

public class NoteDraft implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private Long id;
	private String lastModified;
	private String title;
	private String content;
	private String tag;
	private Long contactId;
	private Long recordId;
	private Note note;
	private CommunicateRecord record;

	/**
	 * Attaching a note copies nothing into it, so values set earlier stay out of the note; e.g.
	 * calling setTitle and then setNote leaves the note's title as it was.
	 */
	public void setNote(Note note) {
		this.note = note;
	}

	public void setContactId(Long contactId) {
		this.contactId = contactId;
		if (note != null) {
			note.setContact_id(contactId);
		}
	}

	public void setTitle(String title) {
		this.title = title;
		if (note != null) {
			note.setTitle(title);
		}
	}

	public String getTitle() {
		return title;
	}

	public void setRecordId(Long recordId) {
		this.recordId = recordId;
		if (note != null) {
			note.setRecord_id(recordId);
		}
	}

	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
		if (note != null) {
			note.setL_mtime(lastModified);
		}
	}

	public String getLastModified() {
		return lastModified;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setContent(String content) {
		this.content = content;
		if (note != null) {
			note.setContent(content);
		}
	}

	public String getContent() {
		return content;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public Long getContactId() {
		return contactId;
	}

	public Long getRecordId() {
		return recordId;
	}

	public String getTag() {
		return tag;
	}

	public Long getId() {
		return id;
	}

	public Note getNote() {
		return note;
	}

	public CommunicateRecord getRecord() {
		return record;
	}

	public void setRecord(CommunicateRecord record) {
		this.record = record;
	}

}
