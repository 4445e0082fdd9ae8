/*
 * On click, takes the contact id and note id of the record at the stored position in the adapter's
 * records list. It fetches the full NoteDraft through NoteDbUtil with both ids and starts
 * EditNoteActivity with it under ITEM_OBJECT_KEY.
 */
package com.baidu.caimishu.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.ui.EditNoteActivity;
import com.baidu.caimishu.ui.model.NoteDraft;

/**
 * The note title on a record row: opens that note in the editor, reloaded from the database.
 */
class NoteTitleClickListener implements View.OnClickListener {
	final CommunicateRecordAdapter adapter;
	final int position;

	NoteTitleClickListener(CommunicateRecordAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The position is fixed when the listener is built, but the record is read at click time,
		// so if adapter.records changed meanwhile this uses whatever now sits at that index.
		Long contactId = adapter.records.get(position).getCommunicateRecord().getContact_id();
		Long noteId = adapter.records.get(position).getNote().getId();
		NoteDraft selectedItem = NoteDbUtil.getCurrentInstance().getNoteItemWithId(contactId, noteId);
		Intent intent = new Intent(adapter.activity, EditNoteActivity.class);
		intent.putExtra(EditNoteActivity.ITEM_OBJECT_KEY, selectedItem);
		adapter.activity.startActivity(intent);
	}
}
