/*
 * Handles a tap on one import row by flipping its checkbox and the matching ImportContactState
 * flag together, then refreshing the activity's submit button.
 */
package com.baidu.caimishu.ui;

import android.view.View;
import android.widget.CheckBox;

import com.baidu.caimishu.util.Log;

/**
 * A row click toggles the checkbox. setChecked also fires CheckChangeListener, so
 * updateSubmitButton runs twice per click.
 */
class ImportItemClickListener implements View.OnClickListener {
	final ImportContactAdapter outer;
	final ListItemHolder holder;
	final ImportContactState item;

	ImportItemClickListener(ImportContactAdapter outer, ListItemHolder holder, ImportContactState item) {
		this.outer = outer;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		CheckBox cb = holder.selectBox;
		Log.d("TAG", "" + holder.nameText.getText());
		// The checkbox decides the new value and item.checked is set to match it, so the view and
		// the state agree after every click.
		if (cb.isChecked()) {
			cb.setChecked(false);
			item.checked = false;
		} else {
			cb.setChecked(true);
			item.checked = true;
		}
		outer.activity.updateSubmitButton();
	}
}
