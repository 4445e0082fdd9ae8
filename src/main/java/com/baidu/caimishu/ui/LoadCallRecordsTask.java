package com.baidu.caimishu.ui;

import com.baidu.caimishu.bo.CommunicateRecordDataFBO;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the newest records (recentRecords comes newest first) for the home page preview and sends
 * message 6 once per row.
 */
class LoadCallRecordsTask extends Thread {

	static final int MAX_ROWS = 3;

	final MainPageFragment fragment;

	LoadCallRecordsTask(MainPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		super.run();
		List<CommunicateRecordDataFBO> rows = new ArrayList<CommunicateRecordDataFBO>();
		for (int i = 0; i < fragment.recentRecords.size() && i < MAX_ROWS; i++) {
			rows.add(fragment.recentRecords.get(i));
		}
		fragment.callRecords = rows;
		for (int i = 0; i < rows.size(); i++) {
			fragment.messageHandler.sendEmptyMessage(6);
		}
	}
}
