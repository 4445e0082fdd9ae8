/*
 * Caches an update row's title and subtitle views as the row's tag.
 */
package com.baidu.caimishu.ui.adapter;

import android.widget.TextView;

class UpdateViewHolder {
	TextView title;
	TextView subtitle;
	final UpdateAdapter adapter;

	UpdateViewHolder(UpdateAdapter updateAdapter) {
		adapter = updateAdapter;
	}

}
