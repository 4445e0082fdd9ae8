/*
 * Turns an alarm broadcast into a screen: onReceive copies the incoming intent's extras onto an
 * intent for AlarmAlert and starts that activity.
 */
package com.baidu.caimishu.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 闹钟广播接收者：AlarmScheduler设置的提醒到时后由此启动AlarmAlert，
 * 并把"_id"、"title"、"content"参数原样传过去
 */
public class CallAlarm extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent alertIntent = new Intent(context, AlarmAlert.class);
		// When the broadcast carried no extras, copying is skipped and AlarmAlert starts with
		// none.
		if (intent.getExtras() != null) {
			alertIntent.putExtras(intent.getExtras());
		}
		// 从广播中启动Activity需要新的任务栈
		alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(alertIntent);
	}
}
