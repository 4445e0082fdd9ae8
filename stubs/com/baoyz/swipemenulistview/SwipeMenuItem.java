// Stand-in for com.baoyz.swipemenulistview.SwipeMenuItem (SwipeMenuListView library, not served by
// any registry reached here): one button of a row's menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

	private final Context context;
	private Drawable background;
	private int width;
	private Drawable icon;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	/** In pixels. */
	public void setWidth(int width) {
		this.width = width;
	}

	public void setIcon(int resId) {
		this.icon = context.getResources().getDrawable(resId);
	}

	public Drawable getBackground() {
		return background;
	}

	public int getWidth() {
		return width;
	}

	public Drawable getIcon() {
		return icon;
	}
}
