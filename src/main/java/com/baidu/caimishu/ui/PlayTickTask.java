/*
 * Timer task that, on each tick, posts one display update to the playing dialog's handler.
 */
package com.baidu.caimishu.ui;

import java.util.TimerTask;

class PlayTickTask extends TimerTask {
	
	final RecordPlayingDialog dialog;
	
	PlayTickTask(RecordPlayingDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.handler.post(new PlayUpdateRunnable(this));
	}



}
