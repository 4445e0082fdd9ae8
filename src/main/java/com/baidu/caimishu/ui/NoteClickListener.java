/*
 * Opens the detail screen for one note row. It records the row position on the fragment, loads the
 * full Note by the draft's id and attaches it to the draft. It then passes the draft as the
 * serializable extra "notedto" to NoteDetailActivity, started for result with request code 0 and a
 * slide-in animation.
 */
package com.baidu.caimishu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.caimishu.R;
import com.baidu.caimishu.bo.Note;
import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.ui.model.NoteDraft;

class NoteClickListener implements View.OnClickListener{
	
	final NoteAdapter adapter;
	final int position;
	final NoteDraft note;
	
	NoteClickListener(NoteAdapter adapter, int position, NoteDraft note) {
		this.adapter = adapter;
		this.position = position;
		this.note = note;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(adapter.fragment.getActivity(), NoteDetailActivity.class);
		Bundle bundle = new Bundle();
		adapter.fragment.listPosition = position;
		// With a null draft, only the list position is recorded.
		if(note != null){
				loadNote(note.getId());
				bundle.putSerializable("notedto", note);
				intent.putExtras(bundle);
				
				adapter.fragment.getActivity().startActivityForResult(intent,0);
				adapter.fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.keep);
		}
	}
	
	
	private void loadNote(Long noteId) {
		if(note!=null) {
			Note n= (Note) NoteDbUtil.getCurrentInstance().findById(note.getId());
			note.setNote(n);
		}
		 
	}
	
	
	
}
