package com.baidu.caimishu.ui;

import com.baidu.caimishu.data.TaskDao;

import java.util.ArrayList;

class LoadNoteListThread extends Thread{
	final CustomerDetailActivity activity;

	LoadNoteListThread(CustomerDetailActivity activity) {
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
