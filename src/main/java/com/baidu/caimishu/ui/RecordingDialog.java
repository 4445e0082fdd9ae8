/*
 * Non-cancelable dialog that shows a recording clock. The constructor inflates the layout, shows
 * 00:00:00 and starts a Timer. Each second its RecordTickTask posts a RecordUpdateRunnable to
 * handler, so the views change only on the thread that built the dialog. dismiss cancels the
 * timer, and currentTime holds the last clock value shown.
 */
package com.baidu.caimishu.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.caimishu.R;

import org.firebug.util.DateUtil;

import java.util.Date;
import java.util.Timer;

public class RecordingDialog extends AlertDialog {
	protected Timer timer;
	private Button okButton;
	private Button cancelButton;
	TextView timeText;
	int elapsed = 0;
	long startTime;
	Handler handler;
	Date currentTime;

	public RecordingDialog(Context context) {
		super(context);
		this.setCancelable(false);
		// Created here so that posts from the timer thread run on the looper of the constructing
		// thread.
		handler = new Handler();
		LayoutInflater li = LayoutInflater.from(context);
		View view = li.inflate(R.layout.dialog_recording, null);
		this.setView(view);
		
		startTime = DateUtil.parseDate("2013-06-08 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
		
		okButton = (Button) view.findViewById(R.id.btn_ok);
		cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		timeText = (TextView) view.findViewById(R.id.tv_recording_time);
		
		currentTime = new Date(startTime + elapsed);
		timeText.setText(DateUtil.formatDate(currentTime, "HH:mm:ss"));
		
		startTimer();
	}

	void startTimer() {
		timer = new Timer();
		timer.schedule(new RecordTickTask(this), 0, 1000);
	}

	public void setOkListener(View.OnClickListener listener) {
		okButton.setOnClickListener(listener);
	}
	
	public void setCancelListener(View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
	}
	

	@Override
	public void dismiss() {
		// Cancelling first stops further ticks from being queued after the dialog closes; the null
		// check lets a second dismiss skip it.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.dismiss();
	}
}
