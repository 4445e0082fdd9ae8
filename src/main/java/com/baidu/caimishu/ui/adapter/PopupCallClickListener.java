/*
 * Dismisses the adapter's shared popup first, then passes the record's phone number to
 * MenuUtil.placeCall using the adapter's activity; the record is captured when the menu is built,
 * not looked up at click time.
 */
package com.baidu.caimishu.ui.adapter;

import android.view.View;

import com.baidu.caimishu.bo.CommunicateRecordDataFBO;
import com.baidu.caimishu.ui.MenuUtil;

/**
 * Record menu, second item: call the record's number.
 */
class PopupCallClickListener implements View.OnClickListener {
	final CommunicateRecordAdapter adapter;
	final CommunicateRecordDataFBO record;

	PopupCallClickListener(CommunicateRecordAdapter adapter, CommunicateRecordDataFBO record) {
		this.adapter = adapter;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		adapter.popupWindow.dismiss();
		new MenuUtil(adapter.activity).placeCall(record.getCommunicateRecord().getPhone_number());
	}
}
