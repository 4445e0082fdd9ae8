/*
 * Loads every note into fragment.notes on a background thread, then sends message 100 to the
 * fragment's handler. The field is assigned before the message goes out.
 */
package com.baidu.caimishu.ui;

import com.baidu.caimishu.data.NoteDbUtil;

class NoteLoadThread extends Thread {
	final NoteListFragment fragment;
	NoteLoadThread(NoteListFragment fragment){
		super();
		this.fragment=fragment;
	}
	
	public void run() {  
		super.run(); 
		fragment.notes = NoteDbUtil.getCurrentInstance().getAllNoteItems();
		fragment.messageHandler.sendEmptyMessage(100);
	}  
}
