/*
 * Runs ContactsObserver.syncContacts for the given uri on its own thread, printing and swallowing
 * any exception it throws.
 */
package com.baidu.caimishu.observer;

import android.net.Uri;

class ContactSyncThread extends Thread{

	final ContactsObserver owner;
	public ContactSyncThread(ContactsObserver owner, Uri uri) {
		super();
		this.owner = owner;
		this.uri = uri;
	}
	private Uri uri;
	@Override
	public void run() {
		super.run();
		try {
			owner.syncContacts(uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
