/*
 * Steps owner.contactCountTotal from 0 up to contactRecordCount, sleeping about 1 ms and sending
 * message 10 to the handler after each step.
 */
package com.baidu.caimishu.ui;

class MainPageProgressThread extends Thread {

	final MainPageFragment owner;

	MainPageProgressThread(MainPageFragment owner_) {
		owner = owner_;
	}

	@Override
	public void run() {
		super.run();
		for (int i = 0; i <= owner.contactRecordCount; i++) {
			owner.contactCountTotal = i;
			try {
				sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			owner.messageHandler.sendEmptyMessage(10);
		}
	}

}
