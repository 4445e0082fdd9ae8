/*
 * On message 1002, re-sorts the current CustListFragment instance by its static sortMode; with no
 * instance nothing happens, and exceptions from the sort are printed and dropped.
 */
package com.baidu.caimishu.ui;

import android.os.Handler;
import android.os.Message;

public class CustListHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		case 1002:
			if(CustListFragment.instance!=null){
				try{
				CustListFragment.instance.sortCustomers(CustListFragment.sortMode);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

}
