/*
 * Flips the overlay layout between visible and gone on each click.
 */
package com.baidu.caimishu.ui.airview;

import android.view.View;
import android.widget.LinearLayout;

class ToggleClickListener implements View.OnClickListener {

	final LinearLayout layout;
	final AirViewManager airViewManager;
	
	ToggleClickListener(AirViewManager airViewManager, LinearLayout layout){
		this.airViewManager = airViewManager;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View arg0) {
		// INVISIBLE counts as hidden and turns VISIBLE; layout must not be null.
		if (layout.getVisibility() == View.VISIBLE) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
		}
	}
}
