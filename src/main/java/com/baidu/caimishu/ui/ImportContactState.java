package com.baidu.caimishu.ui;

/**
 * Strings start empty, not null, and checked starts false. position stays null until set.
 */
class ImportContactState {
	String searchText;
	String sortKey;
	Integer position;
	boolean checked;
	String groupKey;
	/** Display name shown in the row (the same value as searchText). */
	String name;
	/** Phone number shown in the row (the same value as sortKey). */
	String phone;
	final ImportContactActivity owner;

	ImportContactState(ImportContactActivity owner_) {
		owner = owner_;
		searchText = "";
		sortKey = "";
		checked = false;
		groupKey = "";
		name = "";
		phone = "";
	}
}
