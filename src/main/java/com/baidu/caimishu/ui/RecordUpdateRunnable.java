/*
 * Adds one second per tick to the recording dialog's elapsed time, stores base plus elapsed as
 * currentTime and shows it as HH:mm:ss, so 65 ticks read 00:01:05.
 */
package com.baidu.caimishu.ui;

import org.firebug.util.DateUtil;

import java.util.Date;

class RecordUpdateRunnable implements Runnable {
	
	final RecordTickTask task;
	
	RecordUpdateRunnable(RecordTickTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.dialog.elapsed += 1000;
		task.dialog.currentTime = new Date(task.dialog.startTime + task.dialog.elapsed);
		task.dialog.timeText.setText(DateUtil.formatDate(task.dialog.currentTime, "HH:mm:ss"));
	}



}
