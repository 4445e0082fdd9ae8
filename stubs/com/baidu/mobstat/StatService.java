// Stand-in for the Baidu mobile statistics SDK class com.baidu.mobstat.StatService:
// page tracking calls are no-ops.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
