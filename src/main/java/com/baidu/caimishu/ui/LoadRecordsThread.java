/*
 * Reloads the current contact's communication records into activity.commRecords off the main
 * thread, then sends message 100 to loadHandler.
 */
package com.baidu.caimishu.ui;

import com.baidu.caimishu.data.CommunicateRecordDBUtil;

class LoadRecordsThread extends Thread {
	final CustomerDetailActivity activity;
	LoadRecordsThread(CustomerDetailActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void run() {
		super.run();
		activity.commRecords = CommunicateRecordDBUtil.getInstance().getDataByContactId(activity.contact.getId());
		activity.loadHandler.sendEmptyMessage(100);
	}
	
}
