// Stand-in for the Baidu OpenAPI OAuth SDK class com.baidu.api.Baidu (obfuscated member names):
// only the members the app calls. It never signs in: authorize reports an authorization error.
package com.baidu.api;

import android.app.Activity;
import android.content.Context;

public class Baidu {

	private final AccessTokenManager accessTokenManager = new AccessTokenManager();

	public Baidu(String clientId, String clientSecret, Context context) {
	}

	/** Authorize: always fails, through the listener's error path. */
	public void a(Activity activity, d listener) {
		listener.a(new g("OAuth sign-in is not available"));
	}

	/** Is the session valid: never. */
	public boolean b() {
		return false;
	}

	/** The access token holder. */
	public AccessTokenManager c() {
		return accessTokenManager;
	}

	/** Init with an activity: nothing to do. */
	public void a(Activity activity) {
	}
}
