/*
 * Opens the soft keyboard for the popup's edit field; ItemClickListener posts it with a short
 * delay after showing the popup.
 */
package com.baidu.caimishu.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
	final ItemClickListener parent;
	final SmsEditPopup popup;

	ShowKeyboardRunnable(ItemClickListener parent, SmsEditPopup popup) {
		this.parent = parent;
		this.popup = popup;
	}

	@Override
	public void run() {
		((InputMethodManager) this.popup.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(this.popup.editText, 0);
	}
}
