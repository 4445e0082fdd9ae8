// Stand-in for the Baidu account sign-in SDK (sapi2) enum com.baidu.sapi2.utils.enums.FastLoginFeature:
// only the constants the app uses.
package com.baidu.sapi2.utils.enums;

public enum FastLoginFeature {
	SINA_WEIBO_WEBVIEW, TX_QQ_WEBVIEW, RENREN_WEBVIEW, TX_WEIBO_WEBVIEW
}
