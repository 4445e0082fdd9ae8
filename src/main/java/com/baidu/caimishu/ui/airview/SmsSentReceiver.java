/*
 * Shows a long toast for each sent-result broadcast whose result code is not RESULT_OK; a success
 * shows nothing.
 */
package com.baidu.caimishu.ui.airview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Receive the send sms result
 * 
*/
final class SmsSentReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// This is the code the SMS layer set when it fired the sent intent.
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			break;
		default:
			Toast.makeText(context, "发送失败", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
