/*
 * Runnable that asks UpdateChecker, for the given activity, to start an update, passing false.
 */
package com.baidu.caimishu.ui;

import com.baidu.caimishu.h.UpdateChecker;

class UpdateCheckTask implements Runnable {

	final MainPageActivity activity;

	UpdateCheckTask(MainPageActivity activity_) {
		activity = activity_;
	}

	@Override
	public void run() {
		UpdateChecker.getInstance(activity).startUpdate(false);
	}

}
