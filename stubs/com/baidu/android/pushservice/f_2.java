// Stand-in for the Baidu push SDK (com.baidu.android.pushservice, obfuscated f_2: start push work
// with an API key). Does nothing: there is no push service.
package com.baidu.android.pushservice;

import android.content.Context;

public class f_2 {

	public static void a(Context context, int loginType, String apiKey) {
	}
}
