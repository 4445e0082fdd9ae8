/*
 * Caches a zhinenghb child row's three text views and photo view for MergeGroupChildAdapter
 * through the view tag.
 */
package com.baidu.caimishu.ui;

import android.widget.ImageView;
import android.widget.TextView;

class MergeGroupItemHolder {

	final ContactGroupCombineActivity activity;

	TextView nameView;
	TextView phone1View;
	TextView phone2View;
	ImageView photoView;

	MergeGroupItemHolder(ContactGroupCombineActivity activity){
		this.activity = activity;
	}
}
