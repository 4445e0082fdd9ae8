package com.baidu.caimishu.ui;

/**
 * Posted with a delay to close the splash after the next screen has started.
 */
class FinishSplashRunnable implements Runnable {
	final SplashActivity activity;

	FinishSplashRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
