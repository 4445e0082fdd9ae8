/*
 * Timer task that posts one recording-clock update to the dialog's handler on every tick.
 */
package com.baidu.caimishu.ui;

import java.util.TimerTask;

class RecordTickTask extends TimerTask {
	
	final RecordingDialog dialog;
	
	RecordTickTask(RecordingDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.handler.post(new RecordUpdateRunnable(this));
	}



}
