/*
 * Holds form-field key constants, and RegisterTask posts BP_UID as a request parameter.
 */
package com.baidu.caimishu.bdpush;

public class PushKeys {
	public final static String BP_UID = "bpuid";
	public final static String BP_CID = "bpcid";
}
