/*
 * Enumerates binding result codes, for example 0 for SUCCESS and 101 for PARAM_ERROR, and getCode
 * returns that number.
 */
package com.baidu.caimishu.bdpush;

public enum BindResultCode {
	 SUCCESS(0,"") , NO_SID(201,"no sid"),
	 NO_ACCT(202,"no sub account"),ERROR(203,"system error"),
	 PARAM_ERROR(101, "param error");
	private int code;
	private BindResultCode(Integer code, String message) {
		this.code = code;
	}
	public int getCode() {
		return code;
	}
}
