/*
 * Caches the child views of one completed-task row, so FinishedTaskAdapter can rebind a recycled
 * row without repeating the findViewById lookups.
 */
package com.baidu.caimishu.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class FinishedTaskViewHolder  {
	public Button doneButton;
	public ImageView icon;
	public TextView tag;
	public ImageView deleteIcon;
	public RelativeLayout taskLayout;
	public TextView time;

	public TextView title;
	 final FinishedTaskAdapter adapter;
	 
	 FinishedTaskViewHolder( FinishedTaskAdapter adapter) {
		this.adapter = adapter;
	}
}
