/*
 * Consumes long presses on completed-task rows, so a long press triggers no further handling.
 */
package com.baidu.caimishu.ui;

import android.view.View;

class TaskLongClickListener implements View.OnLongClickListener {
	final FinishedTaskAdapter adapter;

	TaskLongClickListener(FinishedTaskAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View view) {
		// 拦截长按事件，不做处理
		return true;
	}
}
