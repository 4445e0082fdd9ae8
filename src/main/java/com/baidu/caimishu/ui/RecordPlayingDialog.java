/*
 * Non-cancelable dialog that shows a running clock. A Timer fires every 200 ms, and PlayTickTask
 * hands each tick to the handler. PlayUpdateRunnable then advances elapsed, redraws timeText with
 * the limit suffix and clicks OK once the limit is passed. The package-private fields are the
 * state these classes share, and dismiss stops the timer.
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

public class RecordPlayingDialog extends AlertDialog {
	protected Timer timer;
	Button okButton;
	TextView timeText;
	int elapsed = 0;
	long startTime;
	Handler handler;
	int limit;
	String suffix = "";
	private Button cancelButton;

	/**
	 * Builds no view and starts no timer; the listener setters need the two-argument constructor.
	 */
	public RecordPlayingDialog(Context context) {
		super(context);
	}
	
	public RecordPlayingDialog(Context context, int limit) {
		super(context);
		
		this.setCancelable(false);
		handler = new Handler();
		LayoutInflater li = LayoutInflater.from(context);
		View view = li.inflate(R.layout.dialog_record_playing, null);
		this.setView(view);
		
		// The base is parsed from a time of 00:00:00 and formatted back with the same DateUtil, so
		// base plus elapsed reads as elapsed time; 65000 ms shows 00:01:05.
		startTime = DateUtil.parseDate("2013-06-08 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
		
		okButton = (Button) view.findViewById(R.id.btn_ok);
		cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		timeText = (TextView) view.findViewById(R.id.tv_recording_time);
		
		Date date = new Date(startTime + elapsed);
		timeText.setText(DateUtil.formatDate(date, "HH:mm:ss"));
		
		this.limit = limit;
		// A limit of 0 or less leaves the suffix empty, while 90000 gives "/00:01:30".
		if(this.limit > 0){
			suffix = "/" + DateUtil.formatDate(new Date(startTime + limit), "HH:mm:ss");
		}
		
		startTimer();
	}

	void startTimer() {
		timer = new Timer();
		timer.schedule(new PlayTickTask(this), 0, 200);
	}

	public void setOkListener(View.OnClickListener listener) {
		okButton.setOnClickListener(listener);
	}
	
	public void setCancelListener(View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
	}
	

	@Override
	public void dismiss() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.dismiss();
	}
}
