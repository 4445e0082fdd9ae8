// Stand-in for the Baidu OpenAPI OAuth SDK asynchronous request runner (obfuscated a_2).
// Without a sign-in there is nothing to call: each request reports an error to its listener.
package com.baidu.api;

import android.os.Bundle;

public class a_2 {

	public a_2(Baidu baidu) {
	}

	/** Request url with params and the HTTP method; the result goes to listener. */
	public void a(String url, Bundle params, String method, b_2 listener) {
		listener.a(new g("not signed in"));
	}
}
