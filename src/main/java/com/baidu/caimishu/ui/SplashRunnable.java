/*
 * Decides where the splash screen goes next. A first launch, read from the FIRST_COME preferences,
 * opens WelcomeActivity; otherwise a valid login goes straight to MainPageActivity. Without a
 * valid login and with a connection, it either starts a login and listens for login_status changes
 * or opens the main page; when offline it defers to checkLoginAndEnter. Each direct start posts
 * FinishSplashRunnable, so the splash closes after the next screen has begun.
 */
package com.baidu.caimishu.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.baidu.caimishu.R;
import com.baidu.caimishu.util.NetworkUtil;
import com.baidu.caimishu.util.Util;

class SplashRunnable implements Runnable {
	final SplashActivity activity;

	SplashRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SharedPreferences prefs = activity
				.getSharedPreferences("FIRST_COME", Context.MODE_PRIVATE);
		// Defaults to true when the key is absent, so a fresh install counts as a first launch.
		boolean first = prefs.getBoolean("first", true);

		if (first == true) {
			Intent intent = new Intent(activity.getApplication(),
					WelcomeActivity.class);
			activity.startActivity(intent);
			Handler handler = new Handler();
			Runnable runnable = new FinishSplashRunnable(
					activity);
			// The welcome path closes the splash after 100 ms; the main-page paths wait 1000 ms.
			handler.postDelayed(runnable, 100);
		} else {
			if (CaimishuApplication.isLoginStatusValid()) {
				Intent intent = new Intent(activity.getApplication(),
						MainPageActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.abc_fade_out,
						R.anim.keep);
				Handler handler = new Handler();
				Runnable runnable = new FinishSplashRunnable(
						activity);
				handler.postDelayed(runnable, 1000);
			} else {
				boolean netState = NetworkUtil
						.isConnect(activity);
				if (netState) {
					// The listener is registered on the activity's stored prefs, so the login
					// result written to login_status reaches the activity.
					activity.prefs = activity.getSharedPreferences(
							"login_status", Context.MODE_PRIVATE);
					activity.prefs
							.registerOnSharedPreferenceChangeListener(activity.prefListener);
					if(Util.displayisrestart(activity.getApplicationContext()).equals("true")){
						CaimishuApplication.login(activity);
						if(first==true){
							activity.finish();
						}
					}else{
						Intent intent = new Intent(activity.getApplication(),MainPageActivity.class);
						activity.startActivity(intent);
						activity.overridePendingTransition(R.anim.abc_fade_out,R.anim.keep);
						Handler handler = new Handler();
						Runnable runnable = new FinishSplashRunnable(activity);
						handler.postDelayed(runnable, 1000);
					}				
				} else {
					activity.checkLoginAndEnter();
				}
			}
		}
	}
}
