// Stand-in for the Baidu account sign-in SDK (sapi2) class com.baidu.sapi2.SapiAccountManager:
// only the members the app calls. It keeps no session; login starts the app's own login screen.
package com.baidu.sapi2;

import android.content.Intent;

public class SapiAccountManager {

	private static final SapiAccountManager instance = new SapiAccountManager();

	private SapiConfiguration configuration;

	public static SapiAccountManager getInstance() {
		return instance;
	}

	public void init(SapiConfiguration configuration) {
		this.configuration = configuration;
	}

	/** Starts the given login Activity through the context given at init. */
	public void login(Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		configuration.context.startActivity(intent);
	}

	public void logout() {
	}
}
