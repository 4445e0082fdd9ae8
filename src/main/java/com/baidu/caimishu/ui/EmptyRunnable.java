/*
 * A Runnable whose run does nothing, so posting it has no effect.
 */
package com.baidu.caimishu.ui;

class EmptyRunnable implements Runnable {
	final ImportContactAdapter outer;

	EmptyRunnable(ImportContactAdapter outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
	}
}
