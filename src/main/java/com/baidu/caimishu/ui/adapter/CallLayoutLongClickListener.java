package com.baidu.caimishu.ui.adapter;

import android.view.View;

/**
 * A long press on the row shows the record menu below it.
 */
class CallLayoutLongClickListener implements View.OnLongClickListener {
	final CommunicateRecordAdapter adapter;
	final int position;

	CallLayoutLongClickListener(CommunicateRecordAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.showPopup(adapter.records.get(position));
		adapter.popupWindow.showAsDropDown(v);
		return true;
	}
}
