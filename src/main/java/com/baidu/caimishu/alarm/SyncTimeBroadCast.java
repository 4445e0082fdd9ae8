/*
 * Forwards a received broadcast, extras included, to DataSynchronismService. When the wifi-only
 * setting is "1", it forwards only if Util.WIFITAG reads "CONNECTED" or the Wi-Fi radio is enabled
 * with its network connected. With any other setting it always forwards, whatever the network.
 */
package com.baidu.caimishu.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.baidu.caimishu.util.Util;
import com.baidu.cloud.service.DataSynchronismService;

/**
 * 此方法为同步广播
 * 
 */
public class SyncTimeBroadCast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		WifiManager wifiManager = (WifiManager) context
				.getApplicationContext().getSystemService(Context.WIFI_SERVICE); 
		//获取wifi当前状态
		int wifi = wifiManager.getWifiState();
		NetworkInfo wifiNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// 设置为1时仅在wifi下同步，否则直接同步
		if (Util.displayWifiOnly(context).equals("1")) {
			// 任一判断表明当前处于wifi状态时才进行同步
			if (Util.WIFITAG.equals("CONNECTED") || wifi == WifiManager.WIFI_STATE_ENABLED && wifiNetwork != null && wifiNetwork.isConnected()) {
				// The radio must also be connected. The incoming intent is reused, so its extras
				// reach the service.
				intent.setClass(context, DataSynchronismService.class);
				context.startService(intent);
				System.out.println("设置下同步");
			}
		} else {
			// No network check here; mobile data also triggers the sync.
			intent.setClass(context, DataSynchronismService.class);
			context.startService(intent);
			System.out.println("非设置下同步");
		}
	}
}
