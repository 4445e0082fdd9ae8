/*
 * Adds one 200 ms tick to the playing dialog's elapsed time, stops the timer and clicks OK once
 * elapsed passes the limit, then redraws the clock.
 */
package com.baidu.caimishu.ui;

import org.firebug.util.DateUtil;

import java.util.Date;

class PlayUpdateRunnable implements Runnable {
	
	final PlayTickTask task;
	
	PlayUpdateRunnable(PlayTickTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.dialog.elapsed += 200;
		// With a limit of 5000, the tick that brings elapsed to 5200 is the first to trigger.
		if(task.dialog.elapsed > task.dialog.limit){
			if(task.dialog.timer != null){
				task.dialog.timer.cancel();
				task.dialog.timer = null;
			}
    		task.dialog.okButton.performClick();
    	}
		Date date = new Date(task.dialog.startTime + task.dialog.elapsed);
		task.dialog.timeText.setText(DateUtil.formatDate(date, "HH:mm:ss") + task.dialog.suffix);
	}
	



}
