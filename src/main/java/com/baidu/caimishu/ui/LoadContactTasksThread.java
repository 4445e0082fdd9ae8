/*
 * Loads the shown contact's tasks in the background and lets the activity move the completed ones.
 * It then sends message 102, so the handler sees the final list.
 */
package com.baidu.caimishu.ui;

import com.baidu.caimishu.data.TaskDao;

import java.util.ArrayList;

class LoadContactTasksThread extends Thread{
	final CustomerDetailActivity activity;

	LoadContactTasksThread(CustomerDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		activity.tasks = (ArrayList) TaskDao.getCurrentInstance().getTaskItemsByContactId(activity.contact.getId());
		activity.moveCompletedTasks();
		activity.loadHandler.sendEmptyMessage(102);
	}
}
