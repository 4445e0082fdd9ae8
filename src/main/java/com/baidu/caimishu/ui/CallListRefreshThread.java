/*
 * Reloads every call record with its contact into the fragment's callRecords on a background
 * thread, then sends message 10 to refreshHandler so the UI side picks up the new list.
 */
package com.baidu.caimishu.ui;

import com.baidu.caimishu.data.CommunicateRecordDBUtil;

class CallListRefreshThread extends Thread {
	final AllCallListFragment fragment;

	CallListRefreshThread(final AllCallListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		super.run();
		fragment.callRecords = CommunicateRecordDBUtil.getInstance()
				.getAllWithContacts();
		fragment.refreshHandler.sendEmptyMessage(10);
	}
}
