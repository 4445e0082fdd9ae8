/*
 * Loads call records into the fragment's callRecords on a background thread. For the "COMMON" back
 * tag it loads only the records of Util.TagContact and clears Util.TAGISSAVE; otherwise it loads
 * all records with contacts, then sends message 100 to loadHandler.
 */
package com.baidu.caimishu.ui;

import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caimishu.util.Util;

class CallListLoadThread extends Thread {
	final AllCallListFragment fragment;

	CallListLoadThread(final AllCallListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		super.run();
		if ("COMMON".equals(Util.BACKTAG)) {
			fragment.callRecords = CommunicateRecordDBUtil.getInstance()
					.getDataByContactId(Util.TagContact.getId());
			Util.TAGISSAVE = "";
		} else {
			fragment.callRecords = CommunicateRecordDBUtil.getInstance()
					.getAllWithContacts();
		}
		
		fragment.loadHandler.sendEmptyMessage(100);
	}
}
