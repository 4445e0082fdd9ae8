/*
 * Places a phone call to a given number from whatever context the menus supply.
 */
package com.baidu.caimishu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Phone actions offered by the record menus.
 */
public class MenuUtil {

	private final Context context;

	public MenuUtil(Context context) {
		this.context = context;
	}

	/**
	 * 拨打电话
	 */
	public void placeCall(String phoneNumber) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
		// A context that is not an activity, such as a service or the application, can start an
		// activity only in a new task.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
