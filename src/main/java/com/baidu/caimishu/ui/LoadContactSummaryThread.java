/*
 * Background thread that loads all notes and fills the owner's noteContents and noteTitles for the
 * first two, sending message 5 to the owner's handler after each. A note's tag becomes its content
 * text unless its contactId is null or the tag is empty, which gives "". noteViewMode is set to 1
 * just before the second message. The note list must hold at least two notes.
 */
package com.baidu.caimishu.ui;

import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.ui.model.NoteDraft;

import java.util.List;

class LoadContactSummaryThread extends Thread {

	final MainPageFragment owner;

	LoadContactSummaryThread(MainPageFragment owner_) {
		owner = owner_;
	}

	@Override
	public void run() {
		super.run();
		NoteDbUtil dbUtil = NoteDbUtil.getCurrentInstance();
		List<NoteDraft> items = dbUtil.getAllNoteItems();
		owner.noteContents = new String[2];
		owner.noteTitles = new String[2];
		for (int i = 0; i < 2; i++) {
			NoteDraft item = items.get(i);
			if (item.getContactId() == null || "".equals(item.getTag())) {
				owner.noteContents[i] = "";
			} else {
				owner.noteContents[i] = item.getTag();
			}
			owner.noteTitles[i] = item.getTitle();
			if (i == 1) {
				owner.noteViewMode = 1;
			}
			owner.messageHandler.sendEmptyMessage(5);
		}
	}

}
