package com.baidu.caimishu.ui.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one taskitem row, kept as the row's tag so recycled rows skip findViewById.
 */
final class TaskViewHolder {
	public ImageView icon;
	public TextView content;
	public TextView time;
	public TextView remark;
	public Button alarmIcon;
	/** The alarm icon's layout from taskitem, put back when a row shows an expired task. */
	public ViewGroup.LayoutParams alarmParams;
	public RelativeLayout container;
	final TaskAdapter adapter;

	TaskViewHolder(TaskAdapter taskAdapter) {
		adapter = taskAdapter;
	}
}
