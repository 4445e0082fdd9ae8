/*
 * Holds the left icon, primary and secondary text and right icon views of one row for
 * ContactInfoAdapter, with a reference to that adapter.
 */
package com.baidu.caimishu.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SubItemViewHolder {
    public ImageView  leftIcon;
    public TextView   primaryText;
    public TextView   secondaryText;
    public ImageView  rightIcon;

    SubItemViewHolder (ContactInfoAdapter adapter) {
        this.adapter = adapter;
    }

    final ContactInfoAdapter adapter;
}
