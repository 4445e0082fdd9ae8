package com.baidu.caimishu.ui;

import android.widget.TextView;

/**
 * Holds the views of one zhinenghb row, kept in the row's tag for reuse.
 */
class MergeContactHolder {

	final MergerContact contact ;
	TextView nameView;
	TextView phone1View;
	TextView phone2View;

	MergeContactHolder(MergerContact contact){
		this.contact = contact;
	}
}
