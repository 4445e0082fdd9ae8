// Stand-in for the Baidu OpenAPI OAuth SDK error (obfuscated g), e.g. the app is not authorized.
package com.baidu.api;

public class g extends Exception {

	private static final long serialVersionUID = 1L;

	public g(String message) {
		super(message);
	}
}
