package com.baidu.caimishu.ui;

import com.baidu.caimishu.ui.model.RecordKey;

import java.io.Serializable;

/**
 * One child row of a section. groupId holds the group's nameCache id, and item holds the customer
 * shown.
 */
class ContactGroupItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String groupId;
	private RecordKey item;
	final CustListFragment fragment;
	public ContactGroupItem(CustListFragment fragment, String groupId, RecordKey item) {
		this.fragment = fragment;
		this.groupId = groupId;
		this.item = item;
	}
	
	public String getGroupId() {
		return groupId;
	}
	
	public void setItem(RecordKey item) {
		this.item = item;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public RecordKey getItem() {
		return item;
	}

	/**
	 * The customer shown, the same as getItem().
	 */
	public RecordKey getContact() {
		return item;
	}
	
}
