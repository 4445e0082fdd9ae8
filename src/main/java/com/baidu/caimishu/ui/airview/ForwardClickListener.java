/*
 * Forwards a click to the stored image view, running that view's own click handling as if it had
 * been tapped.
 */
package com.baidu.caimishu.ui.airview;

import android.view.View;
import android.widget.ImageView;

class ForwardClickListener implements View.OnClickListener{

	final ImageView imageView;
	final AirViewManager airViewManager;
	
	ForwardClickListener(AirViewManager airViewManager, ImageView imageView){
		this.airViewManager = airViewManager;
		this.imageView = imageView;
	}
	
	@Override
	public void onClick(View arg0) {
		imageView.performClick();
	}
}
