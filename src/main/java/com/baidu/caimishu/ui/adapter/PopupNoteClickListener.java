/*
 * Closes the shared popup and builds a fresh NoteDraft with only the record's contact id and the
 * tag "通话后跟进". It opens EditNoteActivity with that draft under ITEM_OBJECT_KEY.
 */
package com.baidu.caimishu.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.caimishu.bo.CommunicateRecordDataFBO;
import com.baidu.caimishu.ui.EditNoteActivity;
import com.baidu.caimishu.ui.model.NoteDraft;
import com.baidu.caimishu.util.Util;

/**
 * Record menu, first item: write a follow-up note about the record.
 */
class PopupNoteClickListener implements View.OnClickListener {
	final CommunicateRecordAdapter adapter;
	final CommunicateRecordDataFBO record;

	PopupNoteClickListener(CommunicateRecordAdapter adapter, CommunicateRecordDataFBO record) {
		this.adapter = adapter;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		adapter.popupWindow.dismiss();
		NoteDraft noteItem = new NoteDraft();
		noteItem.setContactId(record.getCommunicateRecord().getContact_id());
		noteItem.setTag("通话后跟进");
		// the editor links the note to this record
		Util.TagCommunicateRecordDataFBO = record;
		Intent intent = new Intent(adapter.activity, EditNoteActivity.class);
		intent.putExtra(EditNoteActivity.ITEM_OBJECT_KEY, noteItem);
		adapter.activity.startActivity(intent);
	}
}
