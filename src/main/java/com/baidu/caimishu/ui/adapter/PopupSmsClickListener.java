/*
 * Closes the shared popup, then hands the record's phone number to the adapter's sendSms. The
 * record is fixed when the menu builds this listener, not read by position at click time.
 */
package com.baidu.caimishu.ui.adapter;

import android.view.View;

import com.baidu.caimishu.bo.CommunicateRecordDataFBO;

/**
 * Record menu, fourth item: write an SMS to the record's number.
 */
class PopupSmsClickListener implements View.OnClickListener {
	final CommunicateRecordAdapter adapter;
	final CommunicateRecordDataFBO record;

	PopupSmsClickListener(CommunicateRecordAdapter adapter, CommunicateRecordDataFBO record) {
		this.adapter = adapter;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		adapter.popupWindow.dismiss();
		adapter.sendSms(record.getCommunicateRecord().getPhone_number());
	}
}
