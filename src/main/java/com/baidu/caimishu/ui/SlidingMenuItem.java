/*
 * Data for one sliding menu row: title text and the icon's drawable resource id, both read by
 * SlidingMenuAdapter.
 */
package com.baidu.caimishu.ui;

public class SlidingMenuItem {
	final SlidingListFragment fragment;
	public String title;
    public int iconRes;

    public SlidingMenuItem(SlidingListFragment fragment, String title, int iconRes) {
        this.fragment = fragment;
    	this.title = title;
        this.iconRes = iconRes;
    }
    
}
