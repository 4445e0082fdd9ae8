/*
 * Handles a long press on a note row by showing a dialog that asks whether to delete that row's
 * draft. It carries the adapter, position and draft so the dialog's handlers can remove the right
 * entry. The inflated layout fills the dialog's width and wraps its height.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.ui.model.NoteDraft;

class NoteLongClickListener implements View.OnLongClickListener {
	
	final NoteAdapter adapter;
	final int position;
	final NoteDraft note;
	

	NoteLongClickListener(NoteAdapter adapter,int n,NoteDraft note) {
		this.adapter = adapter;
		this.position=n;
		this.note=note;
	}

	@Override
	public boolean onLongClick(View v) {
		
		LayoutInflater inflater = adapter.fragment.getActivity().getLayoutInflater();
		View layout = inflater.inflate(R.layout.delealert,null);
		
		final Dialog alert = new Dialog(adapter.fragment.getActivity(), R.style.FullScreenDialog);
		alert.addContentView(layout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		alert.show();
		
		TextView textcontent=(TextView) layout.findViewById(R.id.textView2content);
		textcontent.setText("是否删除该条笔记？");
		
		ImageView confirmButton = (ImageView) layout.findViewById(R.id.addnewcancle);
		ImageView cancelButton = (ImageView) layout.findViewById(R.id.addnewok);
		
		// Both handlers get this listener, for its adapter, position and draft, plus the dialog,
		// which each one dismisses when clicked.
		confirmButton.setOnClickListener(new DeleteConfirmListener(this, alert));
		cancelButton.setOnClickListener(new DeleteCancelListener(this, alert));
		
		// Returning true consumes the long press, so the row's click listener does not also open
		// the note.
		return true;
	}

}
