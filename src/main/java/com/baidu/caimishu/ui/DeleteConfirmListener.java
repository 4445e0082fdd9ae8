package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.view.View;

import com.baidu.caimishu.data.NoteDbUtil;

/**
 * Removes the bound row from the shown list and the full list, deletes the note, refreshes the
 * list and closes the dialog.
 */
class DeleteConfirmListener implements View.OnClickListener {
	
	final NoteLongClickListener listener;
	final Dialog dialog;
	
	DeleteConfirmListener(NoteLongClickListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		listener.adapter.notes.remove(listener.position);
		listener.adapter.originalNotes.remove(listener.note);
		if( listener.note != null ) {
			NoteDbUtil.getCurrentInstance().deleteNote(listener.note.getNote());
		}
		// Runs after the removal so the list redraws with the smaller count.
		listener.adapter.notifyDataSetChanged();
		listener.adapter.fragment.listView.invalidate();
		
		dialog.dismiss();
	}
	

}
