/*
 * Takes delivery-report broadcasts and does nothing with them, so a delivered message gives the
 * user no feedback.
 */
package com.baidu.caimishu.ui.airview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receive the delivered sms result
 * 
*/
final class SmsDeliveredReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
