package com.baidu.caimishu.ui;

/**
 * onPosition reports a letter at float coordinates x and y. onComplete carries no data.
 */
public interface PositionCallback {
	void onPosition(String letter, float x, float y);
	void onComplete();
}
