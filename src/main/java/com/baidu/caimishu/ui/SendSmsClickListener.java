/*
 * Sends the reply typed in an SmsEditPopup to the row's address, records it in the sent SMS store
 * and removes the answered row. Sending goes through SmsManager, with broadcast PendingIntents for
 * the sent and delivered actions held by SmsPopUpScreenActivity. When the last row is gone the
 * popup screen closes; otherwise the list adapter is refreshed.
 */
package com.baidu.caimishu.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Toast;

import com.baidu.caimishu.util.Util;

import java.util.ArrayList;
import java.util.Iterator;

class SendSmsClickListener implements View.OnClickListener {
	final ItemClickListener parent;
	final SmsEditPopup popup;
	final String address;
	final int position;

	SendSmsClickListener(ItemClickListener parent, SmsEditPopup popup, String address, int position) {
		this.parent = parent;
		this.popup = popup;
		this.address = address;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		SmsManager smsManager = SmsManager.getDefault();
		String content = this.popup.editText.getText().toString();
		Intent sentIntent = new Intent(SmsPopUpScreenActivity.sentAction);
		// One sent and one delivered PendingIntent are built per tap and shared by every part of a
		// split message.
		PendingIntent sentPendingIntent = PendingIntent.getBroadcast(SmsPopUpScreenActivity.context, 0,
				sentIntent, 0);
		Intent deliveredIntent = new Intent(SmsPopUpScreenActivity.deliveredAction);
		PendingIntent deliveredPendingIntent = PendingIntent.getBroadcast(SmsPopUpScreenActivity.context, 0,
				deliveredIntent, 0);
		int length = content.length();
		// 超过70字的短信拆分后逐条发送
		if (length > 70) {
			ArrayList<String> parts = smsManager.divideMessage(content);
			Iterator<String> iterator = parts.iterator();
			while (iterator.hasNext()) {
				String part = iterator.next();
				smsManager.sendTextMessage(this.address, null, part,
						sentPendingIntent, deliveredPendingIntent);
			}
		} else {
			// Empty text only shows a toast; nothing is sent and the row stays.
			if ((content == null) || ("".equals(content))) {
				Toast.makeText(SmsPopUpScreenActivity.context, "空短信", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				smsManager.sendTextMessage(this.address, null, content,
						sentPendingIntent, deliveredPendingIntent);
			}
		}
		// 写入已发送短信记录
		ContentValues values = new ContentValues();
		// Type 2 marks a sent message in the SMS provider, and read is stored as 0.
		values.put("date", Long.valueOf(System.currentTimeMillis()));
		values.put("read", Integer.valueOf(0));
		values.put("type", Integer.valueOf(2));
		values.put("address", this.address);
		// The full text is stored once, even when it was sent in several parts.
		values.put("body", content);
		SmsPopUpScreenActivity.context.getContentResolver().insert(
				Uri.parse("content://sms/sent"), values);
		this.popup.dismiss();
		// position is the index captured when the popup opened; removing it shifts the later rows
		// up by one.
		Util.listdto.remove(this.position);
		// With rows left, e.g. 3 before sending and 2 after, only the list refreshes.
		if(Util.listdto.size()>=1){
			parent.adapter.notifyDataSetChanged();
		}else{
			SmsPopUpScreenActivity.popup.dismiss();
			((Activity) SmsPopUpScreenActivity.context).finish();
		}
	}
}
