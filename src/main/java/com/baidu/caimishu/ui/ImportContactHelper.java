package com.baidu.caimishu.ui;

import android.net.Uri;
import android.provider.ContactsContract;

import com.baidu.caimishu.bo.ImportContact;
import com.baidu.caimishu.data.ContactDbUtil;

import java.util.List;

/**
 * Import step of ImportContactActivity. doImport writes the picked address-book contacts as
 * customers; update then asks the customer list (message 1002 of CustListHandler) to reload.
 * Build it on the main thread so the reload runs there.
 */
class ImportContactHelper extends CustListHandler {

	/**
	 * Saves the contacts (ids are their address-book contact ids), with their photos and call and
	 * SMS records, through ContactDbUtil.importContacts. Returns the address-book uri they were
	 * read from, or null when nothing was written.
	 */
	Uri doImport(List<Integer> ids, List<ImportContact> imports) {
		if (!ContactDbUtil.getCurrentInstance().importContacts(imports)) {
			return null;
		}
		return ContactsContract.Contacts.CONTENT_URI;
	}

	/**
	 * After a successful doImport, reloads the customer list.
	 */
	void update(Uri uri, List<ImportContact> imports) {
		if (uri != null && imports != null && imports.size() > 0) {
			sendEmptyMessage(1002);
		}
	}
}
