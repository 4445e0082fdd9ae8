/*
 * Application object holding app-wide state in static fields: the context, the default preferences
 * and a lazily made Baidu handle. The static helpers read these fields, so they depend on onCreate
 * having run first. A login counts as valid only when the login_status preferences say "success"
 * and the current device id equals the one saved in the "common" preferences. logout clears
 * account data, the cache and databases folders, and both preference files, then calls
 * ExitApplication's exit and starts SplashActivity in a new task.
 */
package com.baidu.caimishu.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.baidu.android.pushservice.f_2;
import com.baidu.api.Baidu;
import com.baidu.caimishu.util.ExitApplication;
import com.baidu.caimishu.util.Log;
import com.baidu.caimishu.util.Util;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiConfiguration;
import com.baidu.sapi2.utils.enums.BindType;
import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.sapi2.utils.enums.FastLoginFeature;
import com.baidu.sapi2.utils.enums.LoginShareStrategy;

import java.io.File;

public class CaimishuApplication extends Application {

	public static final String LOG_TAG = "CaimishuApplication";

	public static Context appContext;

	public static final boolean DEBUG_MODE = false;
	// api key使用之前需要换成 自己应用的key.
	public static final String apiKey = "YOUR_API_KEY";
	// Secret Key 使用之前需要换成 自己应用的Secret Key。
	public static final String secretKey = "YOUR_SECRET_KEY";
	/**
	 * The file login_status keeps one key; isLoginStatusValid treats only "success" as logged in,
	 * and logout writes "" to it.
	 */
	public static final String LOGIN_STATUS_PREF_NAME = "login_status";
	public static final String KEY_LOGIN_STATUS = "loginstatus";
	public static final String LOGIN_STATUS_SUCCESS = "success";
	public static final String LOGIN_STATUS_ERROR = "error";

	public static final String ACTION_ACCOUNT_RECEIVED = "com.baidu.intent.action.RECEIVED_ACCOUNT";

	private static final String STYLE_CSS_URL = "file:///android_asset/sapi_theme/style.css";

	/**
	 * Hands a LoginActivity intent to the account manager, which onCreate has already initialised.
	 */
	public static void login(Activity activity) {
		SapiAccountManager.getInstance().login(
				new Intent(activity, LoginActivity.class));
	}

	/**
	 * Assigned in onCreate; getPrefs returns null before that.
	 */
	private static SharedPreferences prefs;

	public static SharedPreferences getPrefs() {
		return prefs;
	}

	/**
	 * Recursion enters only children whose names start with "webview", and the first child that
	 * fails stops the walk with false. Other children stay in place, so the final delete of a
	 * non-empty directory returns false. For example, cache holding an empty "webviewCache" and
	 * "img" loses webviewCache, but cache itself stays. A plain file skips the loop and is deleted
	 * directly.
	 */
	public static boolean deleteDirectory(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				if (children[i].startsWith("webview")) {
					boolean success = deleteDirectory(new File(dir,
							children[i]));
					if (!success) {
						return false;
					}
				}
			}
		}
		return dir.delete();
	}

	public static Baidu baidu = null;

	public static boolean isSessionValid() {
		return baidu.b();
	}

	/**
	 * A missing status reads as "" and fails. Even with "success", a saved device id that differs
	 * from the current one (or is absent) gives false.
	 */
	public static boolean isLoginStatusValid() {
		String loginStatus = appContext
				.getSharedPreferences(LOGIN_STATUS_PREF_NAME, MODE_PRIVATE)
				.getString(KEY_LOGIN_STATUS, "");
		if (loginStatus.equals(LOGIN_STATUS_SUCCESS)) {
			String deviceid = getDeviceId(appContext);
			if (deviceid != null && getSavedDeviceId() != null
					&& deviceid.equals(getSavedDeviceId())) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}

	}

	@Deprecated
	public static void loginWithBaidu(final Activity activity) {
		// The handle is made once and reused by later calls and by isSessionValid.
		if (baidu == null) {
			baidu = new Baidu(apiKey, secretKey,
					CaimishuApplication.appContext);
		}
		baidu.a(activity, new BaiduLoginListener(activity));
	}

	/**
	 * Compares the second '#'-separated field of the first-login value with the login name. For
	 * example, "x#alice" with login "alice" gives "common", and "x#bob" gives "alice". If there is
	 * no second field or any other exception occurs, it falls back to "username" in "common"
	 * (default "common") and saves that as the login name.
	 */
	public static String getCurrentUserName() {
		String loginname = Util.displayLoginName(appContext);
		try {
			String name = Util.displayFirstLogin(appContext).split(
					"#")[1];
			if (name.equals(loginname)) {
				return "common";
			} else {
				return loginname;
			}

		} catch (Exception e) {
			loginname = appContext.getSharedPreferences("common", MODE_PRIVATE)
					.getString("username", "common");
			Util.saveLoginName(appContext, loginname);
			return loginname;
		}

	}

	public static void logout(Activity activity) {

		// A failed account logout is only logged, so local data is still cleared below.
		if (SapiAccountManager.getInstance() != null) {
			try {
				SapiAccountManager.getInstance().logout();
			} catch (Exception e) {
				e.printStackTrace();
				Log.d(LOG_TAG, "LOGOUT FAILED." + e.getMessage());
			}
		}

		try {
			// The cache folder's parent is the app's data folder. Only its "cache" and "databases"
			// children are passed to deleteDirectory, and errors are swallowed so the preference
			// clearing still runs.
			File cacheDir = activity.getCacheDir();
			File workingDir = new File(cacheDir.getParent());
			if (workingDir.exists()) {
				for (String child : workingDir.list()) {
					if (child.equals("cache") || child.equals("databases")) {
						File childFile = new File(workingDir, child);
						deleteDirectory(childFile);
					}
				}
			}
		} catch (Exception e) {
		}
		// commit writes synchronously, so the cleared state is on disk before the restart below.
		SharedPreferences.Editor edit = activity.getSharedPreferences("common", MODE_PRIVATE)
				.edit();
		edit.clear();
		edit.commit();
		SharedPreferences.Editor loginedit = activity.getSharedPreferences(
				LOGIN_STATUS_PREF_NAME, MODE_PRIVATE).edit();
		loginedit.putString(KEY_LOGIN_STATUS, "");
		loginedit.commit();
		ExitApplication.getInstance().exit();
		Intent intent = new Intent(appContext, SplashActivity.class);
		// The restart flag is stored before SplashActivity is started. FLAG_ACTIVITY_NEW_TASK is
		// needed because the start comes from the application context, not an activity.
		Util.saveisrestart(appContext, "true");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		appContext.startActivity(intent);

	}

	/**
	 * Returns null when no uid is saved, for example after logout has cleared "common".
	 */
	public static String getUid() {
		return appContext.getSharedPreferences("common", MODE_PRIVATE)
				.getString("uid", null);
	}

	/**
	 * The phone's device id; where the phone does not give it out (null, or a SecurityException
	 * from API 29 on) the ANDROID_ID stands in. LoginActivity saves this same value.
	 */
	public static String getDeviceId(Context context) {
		String deviceid = null;
		try {
			deviceid = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
		}
		if (deviceid == null) {
			deviceid = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return deviceid;
	}

	/**
	 * Returns null when nothing is saved; logout's clear removes it, so isLoginStatusValid is
	 * false after logout.
	 */
	public static String getSavedDeviceId() {

		return appContext.getSharedPreferences("common", MODE_PRIVATE)
				.getString("device_id", null);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Set first because every static helper here reads appContext.
		appContext = this;

		CaimishuApplication.prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Enables fast login through four web-view social platforms, the online domain, implicit
		// social binding and a share strategy of CHOICE; debug output follows DEBUG_MODE.
		SapiConfiguration config = new SapiConfiguration.Builder(this)
				.setProductLineInfo("caimishu", "1",
						"YOUR_APP_SIGN_KEY")
				.fastLoginSupport(FastLoginFeature.SINA_WEIBO_WEBVIEW,
						FastLoginFeature.TX_QQ_WEBVIEW,
						FastLoginFeature.RENREN_WEBVIEW,
						FastLoginFeature.TX_WEIBO_WEBVIEW)
				.setRuntimeEnvironment(Domain.DOMAIN_ONLINE)
				.setSocialBindType(BindType.IMPLICIT)
				.loginShareStrategy(LoginShareStrategy.CHOICE)
				.debug(DEBUG_MODE).build();

		// Initialized here so the account manager is ready before login or logout run.
		SapiAccountManager.getInstance().init(config);

		f_2.a(getApplicationContext(), 0,
				ApiKeyReader.getValue(this, "api_key"));

	}

}
