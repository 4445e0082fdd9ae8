package com.baidu.caimishu.ui;

import com.baidu.caimishu.h.UpdateChecker;

/**
 * Runnable that starts an UpdateChecker update for the activity, passing false.
 */
class MainPageRefreshTask implements Runnable {

	final MainPageActivity activity;

	MainPageRefreshTask(MainPageActivity activity_) {
		activity = activity_;
	}

	@Override
	public void run() {
		UpdateChecker.getInstance(activity).startUpdate(false);
	}

}
