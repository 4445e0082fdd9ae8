package com.baidu.caimishu.ui;

import android.view.View;

class ShowLoadingRunnable implements Runnable {
	final ImportContactAdapter outer;

	ShowLoadingRunnable(ImportContactAdapter outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		// Posted for a blank query, so select-all is visible over the full list.
		outer.activity.selectAllCheckBox.setVisibility(View.VISIBLE);
	}
}
