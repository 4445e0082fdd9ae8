/*
 * Wraps an activity to query its default display's height in pixels.
 */
package com.baidu.caimishu.util.timeutils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸信息
 */
public class ScreenInfo {
	private Activity activity;

	public ScreenInfo(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 屏幕高度（像素）
	 */
	public int getHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		// Measured on each call, so after a rotation it returns the new height.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}
}
