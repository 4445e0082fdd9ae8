package com.baidu.caimishu.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A vertical list of one-line messages; tapping a row shows the whole message as a toast.
 */
public class MessageList extends LinearLayout {
	Context context;
	List<String> messages;

	public MessageList(Context context, List<String> messages) {
		super(context);
		this.context = context;
		this.messages = messages;
		setOrientation(VERTICAL);
		for (int i = 0; i < messages.size(); i++) {
			TextView row = new TextView(context);
			row.setSingleLine(true);
			row.setText(messages.get(i));
			row.setOnClickListener(new MessageClickListener(this, i));
			addView(row);
		}
	}
}
