// Stand-in for the Baidu OpenAPI OAuth SDK authorize dialog listener interface (obfuscated d).
package com.baidu.api;

import android.os.Bundle;

public interface d {

	/** Signed in; values holds the result. */
	void a(Bundle values);

	/** Cancelled. */
	void a();

	void a(g error);

	void a(f error);
}
