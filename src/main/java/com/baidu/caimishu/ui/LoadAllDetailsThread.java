/*
 * Loads the current contact's communication records, notes and tasks, in that order, into
 * CustomerDetailActivity on a background thread, then sends message 10 to refreshHandler once all
 * three fields are set.
 */
package com.baidu.caimishu.ui;

import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caimishu.data.TaskDao;

class LoadAllDetailsThread extends Thread {
	final CustomerDetailActivity activity;
	
	LoadAllDetailsThread(CustomerDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		// activity.contact must be set before start(), because its id keys all three queries.
		activity.commRecords = CommunicateRecordDBUtil.getInstance().getDataByContactId(activity.contact.getId());
		activity.notes = NoteDbUtil.getCurrentInstance().getNoteItemsByContactId(activity.contact.getId());
		activity.tasks = TaskDao.getCurrentInstance().getTaskItemsByContactId(activity.contact.getId());
		activity.refreshHandler.sendEmptyMessage(10);
	}

}
