/*
 * Builds the two swipe actions for each message row: a grey call item at index 0 and a red delete
 * item at index 1, each 80 dp wide.
 */
package com.baidu.caimishu.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baidu.caimishu.R;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

class MenuCreator implements SwipeMenuCreator {

	@Override
	public void create(SwipeMenu menu) {// 创建侧滑菜单
		SwipeMenuItem callItem = new SwipeMenuItem(SmsPopUpScreenActivity.context);
		callItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
				0xCE)));
		callItem.setWidth(SmsPopUpScreenActivity.dp2px(80));
		callItem.setIcon(R.drawable.call_new_youce);
		// The order of the addMenuItem calls sets the indexes that MenuItemClickListener switches
		// on, so call must stay first and delete second.
		menu.addMenuItem(callItem);

		SwipeMenuItem deleteItem = new SwipeMenuItem(		
				SmsPopUpScreenActivity.context);
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
				0x3F, 0x25)));
		deleteItem.setWidth(SmsPopUpScreenActivity.dp2px(80));
		// set a icon
		deleteItem.setIcon(R.drawable.ic_delete);
		menu.addMenuItem(deleteItem);
	}
}
