// Stand-in for the Baidu OpenAPI OAuth SDK access token holder (returned by Baidu.c()).
// There is never a token.
package com.baidu.api;

public class AccessTokenManager {

	/** The access token: none. */
	public String d() {
		return null;
	}
}
