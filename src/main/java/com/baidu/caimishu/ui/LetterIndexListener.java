/*
 * Index-bar callback for the customer list: a touched letter with a recorded start position
 * scrolls the list there and shows the letter in an overlay for a short time; letters without a
 * position are ignored.
 */
package com.baidu.caimishu.ui;

import android.view.View;

class LetterIndexListener implements PositionCallback {
	final CustListFragment fragment;

	LetterIndexListener(final CustListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete() {

	}

	@Override
	public void onPosition(String letter, float x, float y) {
		// 滚动到指定位置
		if (fragment.letterPositions.get(letter) != null) {
			int position = fragment.letterPositions.get(letter);
			fragment.listView.setSelection(position);
			fragment.overlayText.setText(letter);
			fragment.overlayText.setVisibility(View.VISIBLE);
			// Dropping the pending hide first means repeated touches restart the delay instead of
			// hiding the overlay early.
			fragment.handler.removeCallbacks(fragment.hideOverlayRunnable);
			// The overlay is hidden by hideOverlayRunnable, which is posted to run 2500 ms later.
			fragment.handler.postDelayed(fragment.hideOverlayRunnable, 2500);
		}
	}
}
