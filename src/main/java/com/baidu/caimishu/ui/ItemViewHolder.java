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
	public LinearLayout contentLayout;
	public TextView titleView;
	public ImageView iconView;
	public ImageView avatarView;
	public TextView dateView;
	public TextView contactView;
	public TextView durationView;
	public ImageView lineView;
	public TextView statusView;
	public LinearLayout bottomLayout;
	public LinearLayout actionLayout;
	public TextView nameView;
	public TextView timeView;
	public LinearLayout footerLayout;
	public TextView countView;
	public TextView tagView;
	
}
