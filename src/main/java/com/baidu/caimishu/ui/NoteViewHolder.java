/*
 * Caches the views of one noteitem row. NoteAdapter stores it as the row's tag, so a recycled row
 * is rebound without findViewById lookups.
 */
package com.baidu.caimishu.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class NoteViewHolder {
	
	final NoteAdapter adapter;
	
	public NoteViewHolder(NoteAdapter adapter) {
		this.adapter = adapter;
	}
	
	public TextView titleView;
	public TextView lastModifiedView;
	public TextView authorView;
	public TextView summaryView;
	public TextView timeView;
	public TextView countView;
	public LinearLayout container;
	
	public ImageView lineImage;
}
