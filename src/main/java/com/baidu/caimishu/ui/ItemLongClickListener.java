/*
 * A long press on any message row opens MainPageActivity with the extra "shangwu" set to "popsms"
 * and marks the screen as opened from the popup.
 */
package com.baidu.caimishu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final SmsPopUpHandler handler;

	ItemLongClickListener(SmsPopUpHandler handler) {
		this.handler = handler;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parentView, View view, int position, long id) {
		Intent intent = new Intent(SmsPopUpScreenActivity.context, MainPageActivity.class);
		intent.putExtra("shangwu", "popsms");
		SmsPopUpScreenActivity.openedFromPopup = true;
		SmsPopUpScreenActivity.context.startActivity(intent);
		// Returning true consumes the press, so no item click follows it.
		return true;
	}
}
