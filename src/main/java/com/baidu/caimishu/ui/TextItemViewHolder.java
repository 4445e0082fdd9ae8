/*
 * Holds the row TextView that TextListAdapter caches in each row's tag.
 */
package com.baidu.caimishu.ui;

import android.widget.TextView;

final class TextItemViewHolder {
	TextView textView;
	final TextListAdapter adapter;
	TextItemViewHolder(TextListAdapter adapter) {
		this.adapter = adapter;
	}
}
