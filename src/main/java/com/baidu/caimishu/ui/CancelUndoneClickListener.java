/*
 * Handles the cancel button of the move-to-unfinished dialog from ReturnUndoneClickListener by
 * dismissing that dialog; the task, both lists and the counts stay as they were.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.view.View;

class CancelUndoneClickListener implements View.OnClickListener {
	final ReturnUndoneClickListener parent;
	final Dialog dialog;

	CancelUndoneClickListener(ReturnUndoneClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {

		this.dialog.dismiss();
	}
}
