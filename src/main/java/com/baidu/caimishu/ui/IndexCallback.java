/*
 * Callback that receives the index of a position the user selected.
 */
package com.baidu.caimishu.ui;

public interface IndexCallback {
	void onPositionSelected(int position);
}
