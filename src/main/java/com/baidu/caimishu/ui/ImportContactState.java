package com.baidu.caimishu.ui;

/**
 * Strings start empty, not null, and checked starts false. contactId stays null until set.
 */
class ImportContactState {
	String searchText;
	String searchPhone;
	Integer contactId;
	boolean checked;
	String sortKey;
	/** Display name shown in the row (the same value as searchText). */
	String name;
	/** Phone number shown in the row (the same value as searchPhone). */
	String phone;
	final ImportContactActivity owner;

	ImportContactState(ImportContactActivity owner_) {
		owner = owner_;
		searchText = "";
		searchPhone = "";
		checked = false;
		sortKey = "";
		name = "";
		phone = "";
	}
}
