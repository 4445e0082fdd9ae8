/*
 * Caches one list row's child views so that ContactListAdapter.getView finds them only when the
 * row is inflated. The adapter stores the holder as the row view's tag and reads it back for
 * recycled rows.
 */
package com.baidu.caimishu.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
	final ContactListAdapter adapter;
	RelativeLayout alphaLayout;
	TextView alphaText;		
	TextView nameText;
	TextView extraText;
	TextView companyText;
	ImageView avatarImage;
	ImageView vipImage;
	Button callButton;
	TextView separatorText;	
	RelativeLayout itemLayout;
	
	ViewHolder(ContactListAdapter adapter) {
		this.adapter = adapter;
	}
}
