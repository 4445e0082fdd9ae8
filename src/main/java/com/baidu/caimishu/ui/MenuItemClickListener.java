/*
 * Acts on the swipe menu built by MenuCreator. Index 0 dials the row's label. Index 1 removes the
 * row and, once no rows remain, closes the popup and exits the app.
 */
package com.baidu.caimishu.ui;

import android.content.Intent;
import android.net.Uri;

import com.baidu.caimishu.util.ExitApplication;
import com.baidu.caimishu.util.Util;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
	final SmsPopUpHandler handler;
	final SmsPopUpAdapter adapter;

	MenuItemClickListener(SmsPopUpHandler handler, SmsPopUpAdapter adapter) {
		this.handler = handler;
		this.adapter = adapter;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		switch (index) {
		case 0:
			Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ Util.listdto.get(position).getLabel()));
			call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			SmsPopUpScreenActivity.context.startActivity(call);
			break;
		case 1:
			Util.listdto.remove(position);
			adapter.notifyDataSetChanged();
			// Deleting the last row, when the size goes from 1 to 0, ends the whole popup session.
			if (Util.listdto.size() == 0) {
				SmsPopUpScreenActivity.popup.dismiss();
				Util.listdto.clear();
				SmsPopUpScreenActivity.isShowing = false;
				ExitApplication.getInstance().exit();
			}

			break;
		}

		// Returning false lets SwipeMenuListView close the opened menu after the action.
		return false;
	}

}
