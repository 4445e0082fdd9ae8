package com.baidu.caimishu.ui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one taskitem row, kept as the row's tag so recycled rows skip findViewById.
 */
final class TaskViewHolder2 {
	public ImageView icon;
	public TextView content;
	public TextView time;
	public TextView remark;
	public Button alarmIcon;
	public RelativeLayout container;
	final TaskAdapter adapter;

	TaskViewHolder2(TaskAdapter taskAdapter) {
		adapter = taskAdapter;
	}
}
