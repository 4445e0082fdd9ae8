/*
 * Hides the fragment's overlayText view when run, using GONE so it also leaves the layout.
 */
package com.baidu.caimishu.ui;

import android.view.View;

class HideViewRunnable implements Runnable {

	final CustListFragment fragment;

    HideViewRunnable (CustListFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void run() {
		fragment.overlayText.setVisibility(View.GONE);
	}

}
