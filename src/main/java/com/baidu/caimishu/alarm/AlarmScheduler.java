/*
 * Wraps AlarmManager to schedule and cancel one-shot broadcasts to CallAlarm, keyed by the id
 * passed in as the PendingIntent request code.
 */
package com.baidu.caimishu.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmScheduler {
	private AlarmManager alarmManager;
	private Context context;

	public AlarmScheduler(Context context) {
		this.context = context;
		this.alarmManager = (AlarmManager) this.context
				.getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * Matching ignores extras, so only id and target class decide which alarm is cancelled; title
	 * and content have no effect.
	 */
	public void cancelAlarm(int id, String title, String content) {
		Intent intent = new Intent();
		intent.putExtra("_id", id);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		intent.setClass(context, CallAlarm.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, id, intent,
				0);
		alarmManager.cancel(sender);
	}

	/**
	 * 设置闹钟，同一id的PendingIntent会被更新为新的参数
	 */
	public void setAlarm(int id, String title, String content,
			long millisecond) {
		Intent intent = new Intent();
		//将参数传给闹钟广播接收者
		intent.putExtra("_id", id);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		intent.setClass(context, CallAlarm.class);
		
		PendingIntent sender = PendingIntent.getBroadcast(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// RTC_WAKEUP takes wall-clock epoch milliseconds and wakes the device; setting the same
		// PendingIntent again replaces its earlier time.
		alarmManager.set(AlarmManager.RTC_WAKEUP, millisecond, sender);

	}
}
