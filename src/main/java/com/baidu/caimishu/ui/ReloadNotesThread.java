/*
 * Reloads every note draft from the database on a background thread. It then posts a step to the
 * fragment's handler that refills fragment.notes and the adapter's shown and full lists on the
 * handler's thread, followed by message 103 or 104. It also sends 101 when the database has no
 * notes and 102 otherwise.
 */
package com.baidu.caimishu.ui;

import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.ui.model.NoteDraft;

import java.util.List;

class ReloadNotesThread extends Thread {
	
	final NoteListFragment fragment;
	
	ReloadNotesThread(NoteListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void run() {
		super.run();
		
		final List<NoteDraft> allNotes = NoteDbUtil.getCurrentInstance().getAllNoteItems();
		// The adapter lists are swapped on the UI thread, so the ListView never sees them change
		// between two notifications.
		fragment.messageHandler.post(new Runnable() { public void run() {
		if(fragment.adapter != null){
			// Both branches refill the lists the same way; only the message differs, 103 when the
			// search box has text and 104 when it is empty.
			if(!fragment.searchEditText.getText().toString().equals("")){
				fragment.adapter.notes.clear();
				fragment.adapter.originalNotes.clear();
				fragment.notes = allNotes;
				fragment.adapter.notes.addAll(fragment.notes);
				fragment.adapter.originalNotes.addAll(fragment.notes);
				fragment.messageHandler.sendEmptyMessage(103);
			}else{
				fragment.adapter.notes.clear();
				fragment.adapter.originalNotes.clear();
				fragment.notes = allNotes;
				fragment.adapter.notes.addAll(fragment.notes);
				fragment.adapter.originalNotes.addAll(fragment.notes);
				fragment.messageHandler.sendEmptyMessage(104);
			}
		}
		} });
		
		
		// Sent to the same handler after the post, so it is handled after the lists are refilled.
		if(NoteDbUtil.getCurrentInstance().getAllNoteItems().size() == 0){
			fragment.messageHandler.sendEmptyMessage(101);
		}else{
			fragment.messageHandler.sendEmptyMessage(102);
		}
		
	}
}
