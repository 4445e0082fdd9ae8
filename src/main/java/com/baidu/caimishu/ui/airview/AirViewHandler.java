/*
 * Handles two overlay messages for an AirViewManager, using its shared static window manager and
 * layout params with its own layout. Message 1 re-adds the layout with the fade style and starts
 * an AutoHideTask; message 2 re-adds it, then switches to the low fade style.
 */
package com.baidu.caimishu.ui.airview;

import android.os.Handler;
import android.os.Message;

import com.baidu.caimishu.R;

class AirViewHandler extends Handler {

	final AirViewManager airViewManager;
	
	AirViewHandler(AirViewManager airViewManager){
		this.airViewManager = airViewManager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any what value other than 1 or 2 does nothing.
		switch (msg.what) {
		// 自动隐藏浮标的消息
		case 1:
			if (AirViewManager.windowManager != null && airViewManager.airViewLayout != null) {
				// The style is set before the remove and add, so both of those window changes play
				// with the fade style.
				AirViewManager.layoutParams.windowAnimations = R.style.AnimationFadeAir;
				AirViewManager.windowManager.updateViewLayout(airViewManager.airViewLayout, AirViewManager.layoutParams);
				AirViewManager.windowManager.removeView(airViewManager.airViewLayout);
				AirViewManager.windowManager.addView(airViewManager.airViewLayout, AirViewManager.layoutParams);
			}
			new AutoHideTask(airViewManager).start();
			break;
		// 瞬间透明的消息
		case 2:
			// Errors such as removing a view that is not attached are printed and dropped.
			try {
				if (AirViewManager.windowManager != null && airViewManager.airViewLayout != null) {
					AirViewManager.windowManager.removeView(airViewManager.airViewLayout);
					AirViewManager.windowManager.addView(airViewManager.airViewLayout, AirViewManager.layoutParams);
					// Here the remove and add still use the old style; the low fade style only
					// affects later window changes.
					AirViewManager.layoutParams.windowAnimations = R.style.AnimationFadeAirLow;
					AirViewManager.windowManager.updateViewLayout(airViewManager.airViewLayout, AirViewManager.layoutParams);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
