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
	final ImportContactActivity owner;

	ImportContactState(ImportContactActivity owner_) {
		owner = owner_;
		searchText = "";
		sortKey = "";
		checked = false;
		groupKey = "";
	}
}
