/*
 * Opens an inline reply editor for a tapped message row. It builds an SmsEditPopup anchored to the
 * row, focuses its text field and schedules the soft keyboard. It then wires the send button with
 * the row's label as the recipient address.
 */
package com.baidu.caimishu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.caimishu.util.Util;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final SmsPopUpHandler handler;
	final SmsPopUpAdapter adapter;

	ItemClickListener(SmsPopUpHandler handler, SmsPopUpAdapter adapter) {
		this.handler = handler;
		this.adapter = adapter;
	}

	@Override
	@SuppressLint("NewApi")
	public void onItemClick(AdapterView<?> parentView, View view,
			int position, long id) {
		try {
			SmsEditPopup popup = new SmsEditPopup((Activity) SmsPopUpScreenActivity.context);
			popup.setAnchorView(view);
			popup.updateSize();
			popup.editText.setFocusableInTouchMode(true);
			popup.editText.requestFocus();
			String address = Util.listdto.get(position).getLabel();
			// Posted with a 50 ms delay, so it runs after this method has shown the popup.
			SmsPopUpScreenActivity.handler.postDelayed(new ShowKeyboardRunnable(this, popup),
						50L);
			popup.sendImage.setOnClickListener(new SendSmsClickListener(this, popup, address,
						position));
			if (popup.isShowing())
				return;
			// A y offset of minus the row height places the popup over the tapped row rather than
			// below it.
			popup.showAsDropDown(view, 0, -view.getHeight());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
