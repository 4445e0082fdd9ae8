package com.baidu.caimishu.ui;

import com.baidu.caimishu.data.TaskDao;
import com.baidu.caimishu.ui.model.TaskBundle;

import java.util.List;

class LoadOpenTasksThread extends Thread {

	final MainPageFragment owner;

	LoadOpenTasksThread(MainPageFragment owner_) {
		owner = owner_;
	}

	@Override
	public void run() {
		super.run();
		TaskDao dao = TaskDao.getCurrentInstance();
		List<TaskBundle> items = dao.getAllTaskItems();
		owner.taskTexts = new String[3];
		// allTaskCount bounds the loop and must not exceed the item count. Only the first three
		// items with status "0" fill taskTexts, and each sends message 4.
		for (int i = 0; i < owner.allTaskCount; i++) {
			if (i < 3 && "0".equals(items.get(i).getTask().getStatus())) {
				owner.taskTexts[i] = items.get(i).getTask().getContent();
				owner.messageHandler.sendEmptyMessage(4);
			}
		}
	}

}
