/*
 * Cancel handler of the note-delete dialog: it only dismisses the dialog, leaving the list and the
 * stored note unchanged.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.view.View;

class DeleteCancelListener implements View.OnClickListener {
	
	final NoteLongClickListener listener;
	final Dialog dialog;
	
	DeleteCancelListener(NoteLongClickListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		dialog.dismiss();
	}
	

}
