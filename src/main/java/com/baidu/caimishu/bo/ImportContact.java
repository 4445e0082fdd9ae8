/*
 * A Contact being imported, which adds an int contactId and three phone-number lists: moblieList,
 * foxList and otherPhoneList.
 */
package com.baidu.caimishu.bo;

import java.util.ArrayList;
import java.util.List;

public class ImportContact extends Contact {

	private static final long serialVersionUID = 1L;
	private int contactId;
	/**
	 * The lists start empty, so the getters return null only after a setter is given null. The
	 * setters store the reference they receive rather than a copy.
	 */
	private List<String> moblieList = new ArrayList<String>();
	private List<String> foxList = new ArrayList<String>();
	private List<String> otherPhoneList = new ArrayList<String>();
	
	public int getContactId() {
		return contactId;
	}

	public List<String> getFoxList() {
		return foxList;
	}

	public List<String> getMoblieList() {
		return moblieList;
	}

	public List<String> getOtherPhoneList() {
		return otherPhoneList;
	}

	public void setContactId(int contactId) {
		this.contactId = contactId;
	}

	public void setFoxList(List<String> foxList) {
		this.foxList = foxList;
	}

	public void setMoblieList(List<String> moblieList) {
		this.moblieList = moblieList;
	}

	public void setOtherPhoneList(List<String> otherPhoneList) {
		this.otherPhoneList = otherPhoneList;
	}

	/**
	 * Returns only the inherited name, which may be null.
	 */
	public String toTestString() {
		return getName();
	}
}
