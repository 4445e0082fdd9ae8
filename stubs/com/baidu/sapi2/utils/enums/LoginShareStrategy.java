// Stand-in for the Baidu account sign-in SDK (sapi2) enum com.baidu.sapi2.utils.enums.LoginShareStrategy:
// only the constants the app uses.
package com.baidu.sapi2.utils.enums;

public enum LoginShareStrategy {
	CHOICE
}
