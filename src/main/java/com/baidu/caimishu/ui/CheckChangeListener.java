/*
 * Copies a row checkbox's new state into its contact entry, then has the import screen refresh its
 * submit button.
 */
package com.baidu.caimishu.ui;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ImportContactAdapter outer;
	final ImportContactState item;

	CheckChangeListener(ImportContactAdapter outer, ImportContactState item) {
		this.outer = outer;
		this.item = item;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean check) {
		item.checked = check;
		outer.activity.updateSubmitButton();
	}
}
