// Stand-in for com.baoyz.swipemenulistview.SwipeMenu (SwipeMenuListView library, not served by any
// registry reached here). The app calls the obfuscated name a(item) for addMenuItem.
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

	private final Context context;
	private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public SwipeMenu(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/** addMenuItem */
	public void a(SwipeMenuItem item) {
		items.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return items;
	}
}
