/*
 * Sends the overlay's reply text as SMS to the stored number on click. It then removes the
 * overlay, writes the message into the sent box and sets Util.issmsed. Sent and delivered results
 * come back as broadcasts carrying the manager's sent and delivered actions.
 */
package com.baidu.caimishu.ui.airview;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.caimishu.util.Util;

import java.util.List;

class SendSmsClickListener implements View.OnClickListener {

	final Context context;
	final String phone;
	final LinearLayout layout;
	final AirViewManager airViewManager;
	
	SendSmsClickListener(AirViewManager airViewManager, Context context, String phone, LinearLayout layout){
		this.airViewManager = airViewManager;
		this.context = context;
		this.phone = phone;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View view) {
		SmsManager smsMgr = SmsManager.getDefault();
		String smsContent = airViewManager.replyEditText.getText().toString();
		Intent sentIntent = new Intent(AirViewManager.sentSmsAction);
		// With request code 0 and no flags, each click gets the same broadcast PendingIntent for
		// the same action.
		PendingIntent sentIntentPI = PendingIntent.getBroadcast(context, 0,
				sentIntent, 0);
		Intent deliveredIntent = new Intent(AirViewManager.deliveredSmsAction);
		PendingIntent deliveredIntentPI = PendingIntent.getBroadcast(context,
				0, deliveredIntent, 0);

		// a single SMS holds at most 70 characters
		if (smsContent.length() > 70) {
			// Every part shares the same sent and delivered intents, so a text split into three
			// parts yields three sent and three delivered broadcasts.
			List<String> contents = smsMgr.divideMessage(smsContent);
			for (String smcontent : contents) {
				smsMgr.sendTextMessage(phone, null, smcontent, sentIntentPI,
						deliveredIntentPI);
			}
		} else if (smsContent == null || "".equals(smsContent)) {
			Toast.makeText(context, "空短信", Toast.LENGTH_SHORT).show();
			// Nothing is sent, so the overlay stays for a reply and nothing goes to the sent box.
			return;
		} else {
			smsMgr.sendTextMessage(phone, null, smsContent, sentIntentPI,
					deliveredIntentPI);
		}

		// The layout leaves the screen as soon as the send calls return, before any sent result
		// arrives.
		if (layout != null) {
			AirViewManager.windowManager.removeView(layout);
		}
		// The message is written to the sent box by hand, type 2 marking it sent.
		ContentValues values = new ContentValues();
		values.put("date", System.currentTimeMillis());
		values.put("read", 0);
		values.put("type", 2);
		values.put("address", phone);
		// The whole text is stored as one message, even when it went out in several parts.
		values.put("body", smsContent);
		context.getContentResolver().insert(Uri.parse("content://sms/sent"),
				values);
		
		Util.issmsed = true;
	}
}
