/*
 * Closes the shared popup, then branches on the record's contact name: a known customer gets a
 * toast built from that name, otherwise EditBaseInfoActivity opens with the record's phone number
 * under ADD_PHONE_NUMBER_KEY.
 */
package com.baidu.caimishu.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.baidu.caimishu.bo.CommunicateRecordDataFBO;
import com.baidu.caimishu.ui.EditBaseInfoActivity;

/**
 * Record menu, third item: save the number as a new customer, unless it is one already.
 */
class PopupSaveCustomerClickListener implements View.OnClickListener {
	final CommunicateRecordAdapter adapter;
	final CommunicateRecordDataFBO record;

	PopupSaveCustomerClickListener(CommunicateRecordAdapter adapter, CommunicateRecordDataFBO record) {
		this.adapter = adapter;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		adapter.popupWindow.dismiss();
		// Only a non-null, non-empty name counts as an existing customer, so a null or blank name
		// takes the add path. The toast uses adapter.context while the intent uses
		// adapter.activity.
		if (record.getContact_name() != null && !record.getContact_name().equals("")) {
			Toast.makeText(adapter.context, String.format("客户%s已存在", record.getContact_name()),
					Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(adapter.activity, EditBaseInfoActivity.class);
			intent.putExtra(EditBaseInfoActivity.ADD_PHONE_NUMBER_KEY, record.getCommunicateRecord().getPhone_number());
			adapter.activity.startActivity(intent);
		}
	}
}
