package com.baidu.caimishu.ui;

/**
 * onPosition reports a name at float coordinates x and y. onComplete carries no data.
 */
public interface PositionCallback {
	void onPosition(String name, float x, float y);
	void onComplete();
}
