package com.baidu.caimishu.ui;

import android.widget.TextView;

/**
 * Caches a row's TextView so recycled rows can skip findViewById.
 */
final class ViewHolder2 {
	TextView textView;
	final TextListAdapter adapter;
	ViewHolder2(TextListAdapter adapter) {
		this.adapter = adapter;
	}
}
