/*
 * Shows the splash layout and posts SplashRunnable to run after 500 ms. It also starts two
 * background services and, when the login is valid, touches the local contact database on a worker
 * thread. checkLoginAndEnter either opens the main page or asks the user to open network settings.
 * prefListener navigates on the stored "loginstatus", and onDestroy unregisters it.
 */
package com.baidu.caimishu.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.baidu.caimishu.R;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.datasyn.bcs.FileListenerService;
import com.baidu.caimishu.util.Util;

import org.firebug.service.PhoneService;

/**
 *
 * 启动闪屏
 */
public class SplashActivity extends BaseActivity {

	private static final String TAG = "SplashActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.splash);
		// The Handler is created on the main thread, so the runnable later runs on the UI thread.
		new Handler().postDelayed(new SplashRunnable(this), 500L);
		
		//启动手机状态服务
		startService(new Intent(this,PhoneService.class));
		startService(new Intent(this,FileListenerService.class));

		//登录状态有效时在后台访问本地数据库
		new Thread(){
			public void run() {
				super.run();
				if(CaimishuApplication.isLoginStatusValid()){
					// The result is discarded; the call runs on its own thread so the database
					// work does not block the splash.
					ContactDbUtil.getCurrentInstance().findById(0L);
				}
			};
		}.start();
	}

/**
 * 检查登录和进入
 */
public void checkLoginAndEnter(){
	String is_restart=Util.displayisrestart(getApplicationContext());
	// Only the exact string "false" goes straight to the main page; any other value shows the
	// dialog.
	if(is_restart.equals("false")){

		
		Intent intent=new Intent(getApplication(), MainPageActivity.class);
		startActivity(intent);

		finish();
		
	}else{
		//如果网络未开启那么就提示用户启动网络
		new AlertDialog.Builder(SplashActivity.this).setTitle("网络未连接无法登陆，请设置网络?")
				.setPositiveButton("设置网络", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
						finish();
					}
				}).setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setCancelable(false).show();
	}
}
SharedPreferences prefs;
/**
 * Any key change rereads "loginstatus". "success" opens the main page; "error" (sign-in failed or
 * cancelled) closes the splash.
 */
SharedPreferences.OnSharedPreferenceChangeListener prefListener=new SharedPreferences.OnSharedPreferenceChangeListener() {	
	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
		// The listener rereads the status instead of checking the key, so a change to any key can
		// trigger navigation.
		String status= prefs.getString("loginstatus", "");
		if (status.equals("success")) {
			Intent intent=new Intent(getApplication(), MainPageActivity.class);
			startActivity(intent);
			finish();
		}else if (status.equals("error")) {
			finish();
		}
	}
};

	@Override
	protected void onDestroy() {
		try {
			// The null check is there because prefs may never have been assigned.
			if (prefs!=null){
				prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
			}
		} catch (Exception e) {
			com.baidu.caimishu.util.Log.e("test",com.baidu.caimishu.util.Log.getStackTraceString(e));
		}
		super.onDestroy();
	};
	
}
