/*
 * Places a call to the stored number when clicked, then takes the overlay off the screen and sets
 * the shared Util.issmsed flag.
 */
package com.baidu.caimishu.ui.airview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.caimishu.util.Util;

class CallClickListener implements View.OnClickListener {

	final Context context;
	final String phone;
	final LinearLayout layout;
	final AirViewManager airViewManager;
	
	CallClickListener(AirViewManager airViewManager, String phone, Context context, LinearLayout layout){
		this.airViewManager = airViewManager;
		this.phone = phone;
		this.context = context;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v) {
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + phone));
		// The context may not be an Activity, and starting an activity from such a context needs a
		// new task.
		callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(callIntent);
		if (layout != null) {
			AirViewManager.windowManager.removeView(layout);
		}
		Util.issmsed = true;
	}

}
