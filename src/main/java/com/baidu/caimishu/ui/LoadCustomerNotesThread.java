/*
 * Reloads the current contact's notes into activity.notes on a background thread, then sends
 * message 101 to loadHandler so the screen can show them.
 */
package com.baidu.caimishu.ui;

import com.baidu.caimishu.data.NoteDbUtil;

class LoadCustomerNotesThread extends Thread {
	final CustomerDetailActivity activity;
	LoadCustomerNotesThread(CustomerDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		activity.notes = NoteDbUtil.getCurrentInstance().getNoteItemsByContactId(activity.contact.getId());
		activity.loadHandler.sendEmptyMessage(101);
	}
	
}
