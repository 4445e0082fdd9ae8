/*
 * Base for popup menus: subclasses supply the three init hooks, and callers show the popup pinned
 * to the top, bottom or center of the anchor's window, or toggle it as a drop-down below a parent
 * view.
 */
package com.baidu.caimishu.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出菜单的基类
 * 
 * 
 */
public abstract class BasePopupWindow extends PopupWindow {

	// 菜单的尺寸
	protected int menuWidth;
	protected int menuHeight;

	/**
	 * 构造函数
	 */
	public BasePopupWindow() {
		// 设置背景
		this.setBackgroundDrawable(new BitmapDrawable());

		// 1 初始化图形
		initViews();

		// 2 初始化显示数据
		initData();

		// 3 初始化监听器
		initListeners();
	}

	public abstract void initViews();

	/**
	 * 显示在顶部
	 * 
	 * @param anchor
	 */
	public void showAtTop(View anchor) {
		this.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 显示在底部
	 * 
	 * @param anchor
	 */
	public void showAtBottom(View anchor) {
		this.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 显示在中间
	 * 
	 * @param anchor
	 */
	public void showAtCenter(View anchor) {
		this.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	/**
	 * 切换显示
	 * 
	 * @param parent
	 * @param activity
	 * @param anchor
	 */
	public void toggleDropDown(View parent, Activity activity, View anchor) {
		if (!this.isShowing()) {
			// The x offset reduces to menuWidth/2 - 60 - anchor.getLeft(); with menuWidth 200 and
			// left 40 it is 0, and with left 100 it is -60. menuWidth is 0 until something assigns
			// it.
			this.showAsDropDown(
					parent,
					-(this.menuWidth / 2 + 50 - (this.menuWidth - anchor
							.getLeft()) + 10), 0);
		} else {
			this.dismiss();
		}
	}

	public abstract void initData();

	public abstract void initListeners();
}
