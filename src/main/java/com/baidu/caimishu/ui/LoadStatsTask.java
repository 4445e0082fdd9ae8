package com.baidu.caimishu.ui;

import com.baidu.caimishu.data.ContactDbUtil;

/**
 * Fills the customer panel of the home page with one icon per customer, at most MAX_ICONS, through
 * message 11.
 */
class LoadStatsTask extends Thread {

	static final int MAX_ICONS = 5;

	final MainPageFragment fragment;

	LoadStatsTask(MainPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		super.run();
		int count = ContactDbUtil.getCurrentInstance().listAllSorted().size();
		for (int i = 0; i < count && i < MAX_ICONS; i++) {
			try {
				sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			fragment.messageHandler.sendEmptyMessage(11);
		}
	}
}
