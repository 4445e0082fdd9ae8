/*
 * Serializable holder of a call record, a contact, a note and a label string. Each nested object
 * must itself be serializable for the bundle to serialize.
 */
package com.baidu.caimishu.ui.model;

import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.bo.Note;

import java.io.Serializable;

/**
 * bo for contact,note and communiterecord
 * 
 */

public class ContactBundle implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private CommunicateRecord record;
	/**
	 * The contact is held in the field named label, while the label string lives in label2.
	 */
	private Contact label;
	private Note note;
	private String label2;
	
	public ContactBundle(){
		
	}
	
	public ContactBundle(Contact contact, CommunicateRecord record, Note note) {
		super();
		this.label = contact;
		this.record = record;
		this.note = note;
	}
	
	/**
	 * Returns the string passed to setLabel, not the contact.
	 */
	public String getLabel() {
		return label2;
	}

	public void setRecord(CommunicateRecord record) {
		this.record = record;
	}

	public ContactBundle(Contact contact, CommunicateRecord record, NoteDraft note) {
		super();
	}

	public void setContact(Contact contact) {
		this.label = contact;
	}

	public void setNote(Note note) {
		this.note = note;
	}
	
	public void setLabel(String label) {
		this.label2 = label;
	}

	public Contact getContact() {
		return label;
	}

	public CommunicateRecord getRecord() {
		return record;
	}

	public Note getNote() {
		return note;
	}
}
