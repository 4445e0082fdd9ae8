/*
 * Integer codes for call types: incoming 1, outgoing 2, missed 3.
 */
package com.baidu.caimishu.ui.airview;

public class CallType {
	public static Integer INCOMING = 1;// 来电
	public static Integer OUTGOING = 2;// 呼出
	public static Integer MISSED = 3;// 未接
}
