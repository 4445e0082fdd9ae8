/*
 * Carries out a confirmed delete of a finished task. It cancels the task's alarm, drops the bundle
 * from the fragment's finished list and deletes the task through TaskDao. It then refreshes the
 * bottom list, both count labels and the list heights, and closes the dialog.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.view.View;

import com.baidu.caimishu.alarm.AlarmSchedulerHolder;
import com.baidu.caimishu.data.TaskDao;

class ConfirmDeleteClickListener implements View.OnClickListener {
	final DeleteTaskClickListener parent;
	final Dialog dialog;

	ConfirmDeleteClickListener(DeleteTaskClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		
		// A failure to cancel the alarm is only printed, so the delete still goes ahead.
		try
		{	
			AlarmSchedulerHolder.scheduler.cancelAlarm(parent.item.getTask().getId().intValue(),"任务提醒",parent.item.getTask().getContent());
		}
		catch(Exception e1)
		{
		  e1.printStackTrace();
		}
		parent.adapter.fragment.finishedTasks.remove(this.parent.item);
		System.out.println("this is idididcomp "+ this.parent.item.getTask().getId());
		TaskDao.getCurrentInstance().deleteTask(this.parent.item.getTask());
		parent.adapter.notifyDataSetChanged();
		this.parent.adapter.fragment.bottomListView.invalidate();
		// The unfinished label is rewritten as well, although only the finished list changed, so
		// both labels show the current sizes.
		this.parent.adapter.fragment.uncompletedCountView.setText("未完成("+ this.parent.adapter.fragment.unfinishedTasks.size()+ ")");
		this.parent.adapter.fragment.completedCountView.setText("已完成("+ this.parent.adapter.fragment.finishedTasks.size()+ ")");
		this.dialog.dismiss();
		this.parent.adapter.fragment.refreshListHeights();
	}
}
