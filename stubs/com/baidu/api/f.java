// Stand-in for the Baidu OpenAPI OAuth SDK dialog error (obfuscated f), e.g. no network.
package com.baidu.api;

public class f extends Exception {

	private static final long serialVersionUID = 1L;

	public f(String message) {
		super(message);
	}
}
