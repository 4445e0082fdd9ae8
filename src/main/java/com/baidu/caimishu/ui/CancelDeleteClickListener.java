/*
 * Handles the cancel button of the delete-task dialog built by DeleteTaskClickListener by
 * dismissing that dialog, leaving the task and lists untouched.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.view.View;

class CancelDeleteClickListener implements View.OnClickListener {
	final DeleteTaskClickListener parent;
	final Dialog dialog;

	CancelDeleteClickListener(DeleteTaskClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
