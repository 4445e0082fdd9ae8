/*
 * Holds one import-contact row's views: its layouts, checkbox, title, separator, name and phone
 * texts, together with the ImportContactAdapter that owns them.
 */
package com.baidu.caimishu.ui;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * @description Adapter列表项视图的持有者
 */
public final class ListItemHolder {
	RelativeLayout actionLayout;
	RelativeLayout titleLayout;
    public CheckBox selectBox;
    TextView titleText;
    TextView separatorText;
    public TextView nameText;
    public TextView phoneText;
    final ImportContactAdapter owner;

    public ListItemHolder(ImportContactAdapter owner_) {
		owner = owner_;
	}
}
