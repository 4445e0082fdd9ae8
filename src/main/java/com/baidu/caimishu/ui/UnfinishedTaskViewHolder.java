package com.baidu.caimishu.ui;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds a row's child views so a recycled row skips findViewById. One holder is created per
 * inflated row.
 */
final class UnfinishedTaskViewHolder {
	public ImageView imageButton;
	public TextView contentText;
	public Button alarmButton;
	/** The alarm button's layout from taskitem, put back when a row shows an expired task. */
	public ViewGroup.LayoutParams alarmParams;
	public TextView timeText;
	public TextView tagText;
	public RelativeLayout taskLayout;

	final UnfinishedTaskAdapter adapter;

	UnfinishedTaskViewHolder(final UnfinishedTaskAdapter adapter) {
		this.adapter = adapter;
	}
}
