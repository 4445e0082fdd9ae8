/*
 * Caches the icon, title and subtitle views of one silitem row for SimpleMenuAdapter, with a
 * reference to the adapter that created it.
 */
package com.baidu.caimishu.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class MenuViewHolder {
    public ImageView icon;
    public TextView  titleText;
    public TextView  subtitleText;

    public MenuViewHolder(SimpleMenuAdapter adapter) {
        this.adapter = adapter;
    }

    final SimpleMenuAdapter adapter;
}
