/*
 * Loads all task items into the fragment's unfinishedTasks on a background thread, then calls
 * moveFinishedTasks on that same thread; the cast needs getAllTaskItems to return an ArrayList.
 */
package com.baidu.caimishu.ui;

import java.util.ArrayList;

import com.baidu.caimishu.data.TaskDao;
import com.baidu.caimishu.ui.model.TaskBundle;

class LoadTaskThread extends Thread {
	final TaskListFragment fragment;

	LoadTaskThread(final TaskListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		super.run();
		fragment.unfinishedTasks = (ArrayList<TaskBundle>) TaskDao
				.getCurrentInstance().getAllTaskItems();

		fragment.moveFinishedTasks();
	}
}
