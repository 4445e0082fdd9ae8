// Stand-in for com.baoyz.swipemenulistview.SwipeMenuItem (SwipeMenuListView library, not served by
// any registry reached here). The app calls the obfuscated names b (setBackground), g (setWidth)
// and e (setIcon).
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

	/** setBackground */
	public void b(Drawable background) {
		this.background = background;
	}

	/** setWidth, in pixels */
	public void g(int width) {
		this.width = width;
	}

	/** setIcon */
	public void e(int resId) {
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
