/*
 * Runs on the UI thread to make the import screen's select-all checkbox visible.
 */
package com.baidu.caimishu.ui;

import android.view.View;

class ShowSelectAllRunnable implements Runnable {
	final ImportContactAdapter outer;

	ShowSelectAllRunnable(ImportContactAdapter outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.activity.selectAllCheckBox.setVisibility(View.VISIBLE);
	}
}
