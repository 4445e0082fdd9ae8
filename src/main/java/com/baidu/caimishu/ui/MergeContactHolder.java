/*
 * Caches the three text views of a zhinenghb row so SmartMergeAdapter can reuse them through the
 * view tag.
 */
package com.baidu.caimishu.ui;

import android.widget.TextView;

class MergeContactHolder {

	final ContactGroupCombineActivity activity ;
	TextView nameView;
	TextView phone1View;
	TextView phone2View;

	MergeContactHolder(ContactGroupCombineActivity activity){
		this.activity = activity;
	}
}
