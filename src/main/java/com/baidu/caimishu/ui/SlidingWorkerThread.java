/*
 * Thread tied to a SlidingListFragment; its run only calls Thread.run, which returns at once
 * without a target.
 */
package com.baidu.caimishu.ui;

class SlidingWorkerThread extends Thread {
	
	final SlidingListFragment fragment;
	
	SlidingWorkerThread(SlidingListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void run() {
		super.run();
		
		
	}
}
