/*
 * Hides the overlay layout on click and sets the shared Util.issmsed flag.
 */
package com.baidu.caimishu.ui.airview;

import android.view.View;
import android.widget.LinearLayout;

import com.baidu.caimishu.util.Util;

class DismissClickListener implements View.OnClickListener {

	final LinearLayout layout;
	final AirViewManager airViewManager;
	
	DismissClickListener(AirViewManager airViewManager, LinearLayout layout){
		this.airViewManager = airViewManager;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View arg0) {
		if (layout != null) {
			// GONE only hides the layout; unlike the call listener, the window stays attached to
			// the window manager.
			layout.setVisibility(View.GONE);
		}
		Util.issmsed = true;
	}
}
