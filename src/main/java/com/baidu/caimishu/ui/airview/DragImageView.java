/*
 * Image view that consumes every touch and opens the main view when a press ends within 5 pixels
 * of where it began.
 */
package com.baidu.caimishu.ui.airview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.baidu.caimishu.util.Log;

public class DragImageView extends ImageView {
	public DragImageView(Context context) {
		super(context);
	}
	
	public DragImageView(Context context, WindowManager.LayoutParams params) {
		super(context);
		this.params = params;
	}
	
	private WindowManager.LayoutParams params;
	
	private float startX;
	private float startY;
	private float currX;
	private float currY;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		currX = event.getRawX();
		// Raw coordinates are screen positions shifted up 10 pixels; they are only logged.
		currY = event.getRawY() - 10;
		Log.i("currP", "currX" + currX + "====currY" + currY);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = event.getX();
			startY = event.getY();
			Log.i("startP", "startX" + startX + "====startY" + startY);
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			// a release close to the press point counts as a tap
			if (Math.abs(event.getX() - startX)>5 || Math.abs(event.getY() - startY)>5) {
				// A move of more than 5 pixels, e.g. from (20,30) to (30,30), is not a tap; a
				// release at (23,34) would be.
				startX = startY = 0;
				break;
			}
			AirViewManager.showMainView();
			break;
		default:
			break;
		}
		// Returning true claims the DOWN, so the view also gets the MOVE and UP events that
		// follow.
		return true;
	}
}
