/*
 * Rebuilds the message list in the popup screen when message 1002 arrives. It clears the
 * container, creates a fresh SwipeMenuListView with a new SmsPopUpAdapter, a swipe menu and a
 * divider, and adds it. It then attaches the tap, swipe-menu and long-press listeners. Other
 * message codes are ignored.
 */
package com.baidu.caimishu.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.baidu.caimishu.R;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class SmsPopUpHandler extends Handler{
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1002:
			try {
				// Clearing first keeps repeated 1002 messages from stacking several lists in the
				// container.
				SmsPopUpScreenActivity.listContainer.removeAllViews();
				SwipeMenuListView listView = new SwipeMenuListView(SmsPopUpScreenActivity.context);
				SmsPopUpAdapter adapter = new SmsPopUpAdapter(new SmsPopUpScreenActivity());
				listView.setAdapter(adapter);
				// A transparent cache color hint keeps the list background from turning
				// solid while scrolling.
				listView.setCacheColorHint(Color.TRANSPARENT);
				SwipeMenuCreator creator = new MenuCreator(); 
				listView.setMenuCreator(creator);
				listView.setDivider(SmsPopUpScreenActivity.context.getResources().getDrawable(R.drawable.linelxrxq));
				// The divider drawable is drawn 1 px tall between rows.
				listView.setDividerHeight(1);
				SmsPopUpScreenActivity.listContainer.addView(listView);				
				//短信列表单条目的点击事件（回复短信）
				listView.setOnItemClickListener(new ItemClickListener(this,adapter));
				//侧滑菜单的点击事件（call and delete）
				listView.setOnMenuItemClickListener(new MenuItemClickListener(this,adapter));
				listView.setOnItemLongClickListener(new ItemLongClickListener(this));				
			} catch (Exception e) {
				// Any failure while building is only printed, so the container keeps whatever was
				// added before the failure.
				e.printStackTrace();
			}
			break;
		default:
			break;
		}

	}
}
