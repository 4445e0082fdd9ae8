/*
 * Caches the views of one noteitem row for NoteListAdapter: the title, last-modified time, tag,
 * summary, two extra text fields, the clickable row layout and the thumbnail image, plus the
 * owning adapter.
 */
package com.baidu.caimishu.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class NoteViewHolder {
    public TextView  titleText;
    public TextView  lastModifiedText;
    public TextView  tagText;
    public TextView summaryText;
    public TextView extraTextOne;
    public TextView extraTextTwo;
    public LinearLayout itemLayout;
    public ImageView lineImage;
    NoteViewHolder(NoteListAdapter adapter) {
        this.adapter = adapter;
    }

    final NoteListAdapter adapter;
}
