/*
 * Moves a finished task back to the unfinished list once the user confirms. It shifts the same
 * bundle between the fragment's two lists, notifies both adapters, saves status "0" through
 * TaskDao, then updates the count labels and list heights before closing the dialog.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.view.View;

import com.baidu.caimishu.data.TaskDao;

class ConfirmUndoneClickListener implements View.OnClickListener {
	final ReturnUndoneClickListener parent;
	final Dialog dialog;

	ConfirmUndoneClickListener(ReturnUndoneClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {

		this.parent.adapter.fragment.finishedTasks.remove(this.parent.item);// 已完成
		this.parent.adapter.fragment.unfinishedTasks.add(this.parent.item);// 未完成
		this.parent.adapter.fragment.topListAdapter.notifyDataSetChanged();
		this.parent.adapter.fragment.bottomListAdapter.notifyDataSetChanged();
		// Status is changed on the bundle's task before the DAO update, so the saved row carries
		// the new value.
		this.parent.item.getTask().setStatus("0");
		TaskDao.getCurrentInstance().updateTask(this.parent.item.getTask());
		this.parent.adapter.fragment.uncompletedCountView.setText("未完成("+ this.parent.adapter.fragment.unfinishedTasks.size()+ ")");
		this.parent.adapter.fragment.completedCountView.setText("已完成("+ this.parent.adapter.fragment.finishedTasks.size()+ ")");
		
		this.parent.adapter.fragment.refreshListHeights();
		
		this.dialog.dismiss();
	}
}
