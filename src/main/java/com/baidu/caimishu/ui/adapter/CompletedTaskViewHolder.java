/*
 * Plain holder with public view fields for one task row: a status icon, title, time and label
 * texts, a hidden button, the row layout and a delete icon, plus the adapter that created it;
 * callers assign the views after construction.
 */
package com.baidu.caimishu.ui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one taskitem row so recycled rows skip findViewById.
 */
final class CompletedTaskViewHolder {
    public ImageView statusIcon;
    public TextView  titleText;
    public TextView  timeText;
    public TextView  labelText;
    public Button    hiddenButton;
    public RelativeLayout itemLayout;
    public ImageView deleteIcon;

    CompletedTaskViewHolder(CompletedTaskAdapter adapter) {
        this.adapter = adapter;
    }

    final CompletedTaskAdapter adapter;
}
