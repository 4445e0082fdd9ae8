/*
 * Declines adding a stranger as a contact: nothing is saved, and the dialog and activity are
 * closed.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.view.View;

class SkipAddContactListener implements View.OnClickListener {

	SkipAddContactListener(ChooseOpenNoteActivity activity,
			Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	final ChooseOpenNoteActivity activity;
	final Dialog dialog;

	public void onClick(View v) {
		// Dismissing first keeps the dialog's window from outliving the finished activity.
		dialog.dismiss();
		activity.finish();
	}
}
