/*
 * For message 1001, writes the sync percentage Util.counter after a fixed prefix into
 * SlidingListFragment's static status text, so 45 ends in "45%"; exceptions are printed.
 */
package com.baidu.caimishu.ui;

import android.os.Handler;
import android.os.Message;

import com.baidu.caimishu.util.Util;

public class SyncProgressHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			try {
				SlidingListFragment.syncTimeText.setText("正在同步 " + Util.counter + "%");
			}catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

}
