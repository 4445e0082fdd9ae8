// Stand-in for the Baidu OpenAPI OAuth SDK request listener interface (obfuscated b_2).
package com.baidu.api;

import java.io.IOException;

public interface b_2 {

	/** The response text. */
	void a(String response);

	void a(IOException error);

	void a(g error);
}
