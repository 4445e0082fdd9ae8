/*
 * Public, mutable view fields for one call-record row. The constructor sets only the adapter
 * reference, so every view field starts null and must be assigned before a bind reads it. A
 * recycled holder keeps whatever views were stored on its first use.
 */
package com.baidu.caimishu.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the child views of one CallRecordAdapter row, so binding a recycled row needs no
 * findViewById calls.
 */
public final class ItemViewHolder {
	
	final CallRecordAdapter adapter;
	
	public ItemViewHolder(CallRecordAdapter adapter) {
		this.adapter = adapter;
	}
	
	public RelativeLayout rootLayout;
	public LinearLayout dateHeaderLayout;
	public TextView dateHeaderView;
	public ImageView iconView;
	public ImageView avatarView;
	public TextView startTimeView;
	public TextView contactView;
	public TextView durationView;
	public ImageView moreButton;
	public TextView smsContentView;
	public LinearLayout noteLayout;
	public LinearLayout taskLayout;
	public TextView nameView;
	public TextView callInfoView;
	public LinearLayout smsLayout;
	public TextView noteTitleView;
	public TextView taskTextView;
	
}
