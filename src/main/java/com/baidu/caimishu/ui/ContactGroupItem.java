package com.baidu.caimishu.ui;

import com.baidu.caimishu.ui.model.RecordKey;

import java.io.Serializable;

/**
 * One child row of a section. name holds the group's nameCache id, and item holds the customer
 * shown.
 */
class ContactGroupItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private RecordKey item;
	final CustListFragment fragment;
	public ContactGroupItem(CustListFragment fragment, String name, RecordKey item) {
		this.fragment = fragment;
		this.name = name;
		this.item = item;
	}
	
	public String getName() {
		return name;
	}
	
	public void setItem(RecordKey item) {
		this.item = item;
	}
	public void setName(String name) {
		this.name = name;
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
