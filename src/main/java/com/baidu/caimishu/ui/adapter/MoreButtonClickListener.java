package com.baidu.caimishu.ui.adapter;

import android.view.View;

/**
 * The row's more button: shows the record menu below it.
 */
class MoreButtonClickListener implements View.OnClickListener {
	final CommunicateRecordAdapter adapter;
	final int position;

	MoreButtonClickListener(CommunicateRecordAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.showPopup(adapter.records.get(position));
		adapter.popupWindow.showAsDropDown(v);
	}
}
