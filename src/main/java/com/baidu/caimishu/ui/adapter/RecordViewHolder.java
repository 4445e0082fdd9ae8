/*
 * Caches the child views of one inflated record row, so getView looks them up once per row view
 * rather than on every bind; outer keeps the owning adapter.
 */
package com.baidu.caimishu.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class RecordViewHolder {
	public ImageView typeImage;
	public TextView timeText;
	public TextView nameText;
	public TextView extraText;
	public TextView durationText;
	public TextView dateText;
	public ImageView headImage;
	public RelativeLayout callLayout;
	public ImageView moreButton;
	public TextView contentText;
	public TextView noteTitle;
	public TextView taskText;
	public LinearLayout taskLayout;
	public LinearLayout noteLayout;
	public LinearLayout headLayout;
	public LinearLayout smsLayout;

	final CommunicateRecordAdapter outer;

	RecordViewHolder(CommunicateRecordAdapter outer) {
		this.outer = outer;
	}
}
