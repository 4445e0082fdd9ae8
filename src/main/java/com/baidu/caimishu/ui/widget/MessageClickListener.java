/*
 * Click handler fixed to one list position that shows a short Toast with MessageList's message at
 * that position, read from its messages list at click time.
 */
package com.baidu.caimishu.ui.widget;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class MessageClickListener implements OnClickListener {
	final int position;
	final MessageList messageList;

	MessageClickListener(MessageList messageList, int pos) {
		this.messageList = messageList;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		Toast t = Toast.makeText(messageList.context, messageList.messages.get(position), Toast.LENGTH_SHORT);
		t.show();
	}
}
