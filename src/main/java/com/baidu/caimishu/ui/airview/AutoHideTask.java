package com.baidu.caimishu.ui.airview;

/**
 * Waits a few seconds after the overlay appears, then tells AirViewHandler to fade it (message 2).
 * Nothing is sent once the overlay is gone.
 */
class AutoHideTask extends Thread {

	private static final long DELAY = 5000;

	final AirViewManager airViewManager;
	// created on the thread that shows the overlay, so the messages are handled there
	final AirViewHandler handler;

	AutoHideTask(AirViewManager airViewManager) {
		this.airViewManager = airViewManager;
		this.handler = new AirViewHandler(airViewManager);
	}

	@Override
	public void run() {
		try {
			Thread.sleep(DELAY);
		} catch (InterruptedException e) {
			return;
		}
		if (airViewManager.airViewLayout != null) {
			handler.sendEmptyMessage(2);
		}
	}
}
