/*
 * Reorders a contact list in place according to a SortType. NAME and LEVEL sort the given
 * elements. COMMUNICATE_TIME ignores them and refills the list from the database's recent
 * contacts, so callers holding the same list reference see the new content. sortType must be
 * non-null.
 */
package com.baidu.caimishu.biz;

import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.data.ContactDbUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ContactListSorter {
	public static void sortContacts(List<Contact> contacts, final SortType sortType) {
		if(sortType.equals(SortType.NAME)){
			Collections.sort(contacts, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					Contact contact1 = (Contact) o1;
					Contact contact2 = (Contact) o2;
					// Null sort keys count as empty; unequal keys are ordered by a Chinese-locale
					// Collator rather than raw code points.
					String name1 = contact1.getName_sortkey() != null ? contact1.getName_sortkey() : "";
					String name2 = contact2.getName_sortkey() != null ? contact2.getName_sortkey() : "";
					int ret = 0;
					if (name1.equals(name2)) {
						ret = 0;
					} else {
						ret = Collator.getInstance(Locale.CHINA).compare(name1, name2);
					}

					return ret;
				}
			});
		}
		
		if(sortType.equals(SortType.LEVEL)){
			Collections.sort(contacts, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					Contact contact1 = (Contact) o1;
					Contact contact2 = (Contact) o2;
					// Missing levels sort last and numeric levels sort high to low: "100" comes
					// before "10". A non-numeric level makes Long.parseLong throw
					// NumberFormatException out of the sort.
					String level1 = contact1.getVip_level() != null ? contact1.getVip_level() : "";
					String level2 = contact2.getVip_level() != null ? contact2.getVip_level() : "";
					int ret = 0;
					if (level1.equals(level2)) {
						ret = 0;
					} else if ("".equals(level1) && !"".equals(level2)) {
						ret = 1;
					} else if (!"".equals(level1) && "".equals(level2)) {
						ret = -1;
					} else {
						Long vip_level1 =  Long.parseLong(contact1.getVip_level());
						Long vip_level2 = Long.parseLong(contact2.getVip_level());
						ret =  vip_level2.compareTo(vip_level1);
					}

					return ret;
					
				}
			});
		}
		
		if(sortType.equals(SortType.COMMUNICATE_TIME)) {
			List<Contact> contactList =ContactDbUtil.getCurrentInstance().listRecentContacts();
			// Clears the list itself rather than assigning a new one, so the caller's reference
			// receives the recent-contact list.
			contacts.removeAll(contacts);
			contacts.addAll(contactList);
		}
	}

	public static void main(String[] args) {
		// Builds three sample contacts with sort keys b, e, c and levels 100, 100, 10, then prints
		// names in insertion order: c1, c2, c3.
		List<Contact> contacts  = new ArrayList<Contact>();
		Contact contact = new Contact();
		contact.setName("c1");
		contact.setName_sortkey("b");
		contact.setVip_level("100");
		CommunicateRecord communicateRecord = new CommunicateRecord();
		communicateRecord.setStart_time("2013-01-01 10:00:00");
		contact.setLatestCommunicateRecord(communicateRecord);
		contacts.add(contact);

		contact = new Contact();
		contact.setName("c2");
		contact.setName_sortkey("e");
		contact.setVip_level("100");
		communicateRecord = new CommunicateRecord();
		communicateRecord.setStart_time("2013-01-02 10:00:00");
		contact.setLatestCommunicateRecord(communicateRecord);
		contacts.add(contact);

		contact = new Contact();
		contact.setName("c3");
		contact.setName_sortkey("c");
		contact.setVip_level("10");
		communicateRecord = new CommunicateRecord();
		communicateRecord.setStart_time("2013-01-03 10:00:00");
		contact.setLatestCommunicateRecord(communicateRecord);
		contacts.add(contact);

		for (Contact contact1 : contacts) {
			System.out.println(contact1.getName());
		}
	}
}
