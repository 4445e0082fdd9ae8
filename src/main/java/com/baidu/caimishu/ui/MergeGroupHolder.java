/*
 * Caches a shoudonghb row's nested ListView and action button so MergeGroupAdapter can reuse them
 * through the view tag.
 */
package com.baidu.caimishu.ui;

import android.widget.Button;
import android.widget.ListView;

class MergeGroupHolder {

	final ContactGroupCombineActivity activity ;

	ListView listView;
	Button actionButton;

	MergeGroupHolder(ContactGroupCombineActivity activity){
		this.activity = activity;
	}
}
