/*
 * Loads every stored contact, sorts them by name and turns each into a RecordKey, then walks those
 * keys once. Entries whose '#'-separated toString() shares the leading field with an earlier one
 * and whose remaining fields overlap are folded into that earlier entry. Surviving entries go to
 * the static pendingCustomers list and folded ones to cachedCustomers, while fragment.nameCache
 * records which label each toString() now resolves to. When the query passed in is non-empty, each
 * fold is also written to the database: fields are joined, the contacts are merged and repeated
 * communication records are collapsed. Pending entries are then paired by category or identical
 * key into groupedCustomers and gathered into one sectionGroups list per group id, after which
 * sortHandler gets message 1 after a pass with a query or 0 otherwise.
 */
package com.baidu.caimishu.ui;

import android.os.Handler;

import com.baidu.caimishu.biz.ContactListSorter;
import com.baidu.caimishu.biz.SortType;
import com.baidu.caimishu.bo.CommunicateRecordDataFBO;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.ui.model.RecordKey;
import com.baidu.caimishu.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Background pass that loads all contacts and folds together entries with the same name and
 * overlapping phone numbers. It then groups the rest for the list and reports back through
 * sortHandler.
 */
class ContactGroupCombineThread extends Thread {
	/**
	 * Empty means folding happens only in memory; any other value turns on the database writes in
	 * run() and makes it report message 1 instead of 0.
	 */
	private String query = "";
	/**
	 * Screen whose contacts, tempCustomers and nameCache this thread fills from the background.
	 */
	final CustListFragment fragment;
	/**
	 * Told when the pass ends; set by the screen that starts the thread.
	 */
	Handler sortHandler;
	/**
	 * Leaves query empty, so run() only folds in memory and writes nothing to the database.
	 */
	public ContactGroupCombineThread(CustListFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	/**
	 * A non-empty query makes run() persist each fold: it joins fields, calls mergeContacts and
	 * cleans up records.
	 */
	public ContactGroupCombineThread(CustListFragment fragment, String query) {
		super();
		this.fragment = fragment;
		this.query = query;
	}
	
	/**
	 * Returns the distinct strings found in either array, in HashSet order. For example, {"1","2"}
	 * and {"2","3"} give three entries. run() uses only the length.
	 */
	private String[] union(String[] arr1, String[] arr2) {
		Set<String> set = new HashSet<String>();
		for(String str : arr1) {
			set.add(str);
		}
		for(String str : arr2) {
			set.add(str);
		}
		return set.toArray(new String[0]);
	}
	
	/**
	 * Returns the distinct strings present in both arrays. It first marks each key of arr1 FALSE
	 * and flips it to TRUE when arr2 also holds it, so strings only in arr2 are never added.
	 * {"1","2"} and {"2","3"} give just "2", and an empty array on either side gives an empty
	 * result.
	 */
	private String[] intersection(String[] arr1, String[] arr2) {
		Map<String, Boolean> map = new HashMap<String, Boolean>();
		List<String> list = new LinkedList<String>();
		for(String str : arr1) {
			if(!map.containsKey(str)) {
				map.put(str, Boolean.FALSE);
			}
		}
		for(String str : arr2) {
			if(map.containsKey(str)) {
				map.put(str, Boolean.TRUE);
			}
		}
		
		for(Map.Entry<String, Boolean> entry : map.entrySet()) {
			if (entry.getValue().equals(Boolean.TRUE)) {
				list.add(entry.getKey());
			}
		}
		return list.toArray(new String[0]);
	}

	@Override
	public void run() {
		super.run();
		// Sets the shared Util.isMerger flag before any loading; this thread does not reset it.
		Util.isMerger = true;
		fragment.contacts = ContactDbUtil.getCurrentInstance().listAllSorted();
		// The sort puts tempCustomers in name order, and that order decides which entry of a
		// matching pair is seen first and so becomes the kept one.
		ContactListSorter.sortContacts(fragment.contacts, SortType.NAME);
		// Appends one RecordKey per contact to fragment.tempCustomers, which is cleared only at
		// the end of run().
		for(int i=0; i<fragment.contacts.size(); i++) {
			RecordKey item = new RecordKey(
					String.valueOf(fragment.contacts.get(i).getId()),
					fragment.contacts.get(i).getName(),
					fragment.contacts.get(i).getPhone1(),
					fragment.contacts.get(i).getPhone2()
				);
			// A phone1 that is null or just ";" blanks the key's ownerId; phone2 does the same to
			// itemId.
			if (fragment.contacts.get(i).getPhone1() == null || ";".equals(fragment.contacts.get(i).getPhone1())) {
				item.setOwnerId("");
			}
			if (fragment.contacts.get(i).getPhone2() == null || ";".equals(fragment.contacts.get(i).getPhone2())) {
				item.setItemId("");
			}
			// Optional fields are copied only when non-null; otherwise the RecordKey keeps its own
			// value.
			if (fragment.contacts.get(i).getCompany() != null) {
				item.setCompany(fragment.contacts.get(i).getCompany());
			}
			if (fragment.contacts.get(i).getDuty() != null) {
				item.setDuty(fragment.contacts.get(i).getDuty());
			}
			if (fragment.contacts.get(i).getEmail() != null) {
				item.setEmail(fragment.contacts.get(i).getEmail());
			}
			if (fragment.contacts.get(i).getQq() != null) {
				item.setQq(fragment.contacts.get(i).getQq());
			}
			if (fragment.contacts.get(i).getWeb_site() != null) {
				item.setWebSite(fragment.contacts.get(i).getWeb_site());
			}
			if (fragment.contacts.get(i).getAddress() != null) {
				item.setAddress(fragment.contacts.get(i).getAddress());
			}
			if (fragment.contacts.get(i).getVip_level() != null) {
				item.setVipLevel(fragment.contacts.get(i).getVip_level());
			}
			if (fragment.contacts.get(i).getSefl_field() != null) {
				item.setSelfField(fragment.contacts.get(i).getSefl_field());
			}
			fragment.tempCustomers.add(item);
		}
		
		// sortedNames holds each distinct toString() seen so far, in first-seen order. cache holds
		// earlier toString() values that have already taken a folded entry.
		// fragment.sortedCustomers is replaced with an empty list.
		List<String> sortedNames = new LinkedList<String>();
		fragment.sortedCustomers = new LinkedList<>();
		List<String> cache = new LinkedList<String>();

		
		// Single pass in tempCustomers order. The first entry with a given toString() becomes a
		// candidate kept entry, and later entries with an overlapping key fold into an earlier
		// one.
		for(int i=0; i<fragment.tempCustomers.size(); i++) {
			// A toString() not seen before is registered and then compared against every distinct
			// one seen so far, including itself; the equals check below skips that self-match.
			if (!sortedNames.contains(fragment.tempCustomers.get(i).toString())) {
				sortedNames.add(fragment.tempCustomers.get(i).toString());
				// nameCache maps a toString() value to the label of its first entry, or to the kept
				// label once that entry is folded. That label is later parsed with Long.parseLong, so
				// it must be numeric.
				fragment.nameCache.put(fragment.tempCustomers.get(i).toString(), fragment.tempCustomers.get(i).getLabel());
				// Every new entry starts out pending and is removed again below if it folds into
				// an earlier entry.
				CustListFragment.pendingCustomers.add(fragment.tempCustomers.get(i));
				for(int j=0; j<sortedNames.size(); j++) {
					// Both strings are split on '#'. The leading field must match, and the rest of
					// the earlier string is compared with the current entry's toKey() fields.
					String[] reformatSorted = sortedNames.get(j).split("#");
					String[] reformatTemp = fragment.tempCustomers.get(i).toString().split("#");
					if(reformatSorted[0].equals(reformatTemp[0])) {
						// Copies every field after the leading one. A string with no '#' gives an
						// empty array, so nothing intersects and no fold happens.
						String[] phoneNumberFromSortedNames = new String[reformatSorted.length - 1];
						for(int m=0; m < (reformatSorted.length - 1); m++) {
							phoneNumberFromSortedNames[m] = reformatSorted[m+1];
						}
						String[] phoneNumberFromTempCust = fragment.tempCustomers.get(i).toKey().split("#");
						// Example: earlier fields {"111"} against {"111","222"} share one value
						// and hold two in all, so they fold. {"111","333"} against {"111","222"}
						// share one but hold three, so they stay apart.
						String[] strInter = intersection(phoneNumberFromSortedNames, phoneNumberFromTempCust);
						String[] strUnion = union(phoneNumberFromSortedNames, phoneNumberFromTempCust);
						// same name and at most two distinct phone numbers, at least one shared
						boolean is_duplicated = strInter.length >= 1 && strUnion.length <=2;
						// The equals check stops an entry from folding into itself. The j loop
						// does not stop at the first match, so the last matching earlier entry
						// sets the final nameCache value for the current entry.
						if(is_duplicated==true && (!sortedNames.get(j).equals(fragment.tempCustomers.get(i).toString()))) {
							// id is the kept label of the earlier entry; the current entry is
							// folded into that contact.
							String id = fragment.nameCache.get(sortedNames.get(j));
							// Only the first entry folded into a given earlier string is added to
							// cachedCustomers; later ones still fold but are not listed again.
							if(!cache.contains(sortedNames.get(j))) {
								cache.add(sortedNames.get(j));
								CustListFragment.cachedCustomers.add(fragment.tempCustomers.get(i));
							}
							// Later entries that match this one fold into the same kept contact.
							fragment.nameCache.put(fragment.tempCustomers.get(i).toString(), id);
							// The database merge runs only for a non-empty query; otherwise the
							// fold lives only in nameCache and the static lists.
							if(!"".equals(query)) {
								// A missing nameCache entry or a non-numeric label makes
								// Long.valueOf throw and ends the thread.
								Contact contact = ContactDbUtil.getCurrentInstance().findById(Long.valueOf(id));
								Contact tempContact = ContactDbUtil.getCurrentInstance().findById(
										Long.valueOf(fragment.tempCustomers.get(i).getLabel()));
								// Each field present on both contacts with different values is
								// joined as kept;folded, so company "A" with "B" becomes "A;B". A
								// field that is null on either side is left unchanged.
								if(tempContact != null) {
									if(tempContact.getCompany() != null && contact != null && contact.getCompany() != null && (!contact.getCompany().equals(tempContact.getCompany()))) {
										contact.setCompany(contact.getCompany() + ";" + tempContact.getCompany());
									}
								}
								if(tempContact != null) {
									if(tempContact.getPhone1() != null && contact != null && contact.getPhone1() != null && (!contact.getPhone1().equals(tempContact.getPhone1()))) {
										contact.setPhone1(contact.getPhone1() + ";" + tempContact.getPhone1());
									}
								}
								if(tempContact != null) {
									if(tempContact.getPhone2() != null && contact != null && contact.getPhone2() != null && (!contact.getPhone2().equals(tempContact.getPhone2()))) {
										contact.setPhone2(contact.getPhone2() + ";" + tempContact.getPhone2());
									}
								}
								if(tempContact != null) {
									if(tempContact.getDuty() != null && contact != null && contact.getDuty() != null && (!contact.getDuty().equals(tempContact.getDuty()))) {
										contact.setDuty(contact.getDuty() + ";" + tempContact.getDuty());
									}
								}
								if(tempContact != null) {
									if(tempContact.getEmail() != null && contact != null && contact.getEmail() != null && (!contact.getEmail().equals(tempContact.getEmail()))) {
										contact.setEmail(contact.getEmail() + ";" + tempContact.getEmail());
									}
								}
								if(tempContact != null) {
									if(tempContact.getQq() != null && contact != null && contact.getQq() != null && (!contact.getQq().equals(tempContact.getQq()))) {
										contact.setQq(contact.getQq() + ";" + tempContact.getQq());
									}
								}
								if(tempContact != null) {
									if(tempContact.getWeb_site() != null && contact != null && contact.getWeb_site() != null && (!contact.getWeb_site().equals(tempContact.getWeb_site()))) {
										contact.setWeb_site(contact.getWeb_site() + ";" + tempContact.getWeb_site());
									}
								}
								if(tempContact != null) {
									if(tempContact.getAddress() != null && contact != null && contact.getAddress() != null && (!contact.getAddress().equals(tempContact.getAddress()))) {
										contact.setAddress(contact.getAddress() + ";" + tempContact.getAddress());
									}
								}
								if(tempContact != null) {
									// vip_level is not joined: the folded contact's value replaces
									// the kept one.
									if(tempContact.getVip_level() != null && contact != null && contact.getVip_level() != null && (!contact.getVip_level().equals(tempContact.getVip_level()))) {
										contact.setVip_level(tempContact.getVip_level());
									}
								}
								if(tempContact != null) {
									if(tempContact.getSefl_field() != null && contact != null && contact.getSefl_field() != null && (!contact.getSefl_field().equals(tempContact.getSefl_field()))) {
										contact.setSefl_field(contact.getSefl_field() + ";" + tempContact.getSefl_field());
									}
								}
								// The joined fields are stored first; then mergeContacts gets the
								// folded label followed by the kept id.
								ContactDbUtil.getCurrentInstance().updateContact(contact);
								ContactDbUtil.getCurrentInstance().mergeContacts(Long.parseLong(fragment.tempCustomers.get(i).getLabel()), Long.parseLong(id));
								// Records now under the kept id are scanned for repeats by
								// toMegerString(), and the first record with each value is
								// remembered in cache_objs.
								List<CommunicateRecordDataFBO> records = CommunicateRecordDBUtil.getInstance().getDataByContactId(Long.parseLong(id));
								List<String> cache_ids = new ArrayList<String>();
								Map<String, CommunicateRecordDataFBO> cache_objs = new HashMap<String, CommunicateRecordDataFBO>();
								for(int m=0; m<records.size(); m++) {
									if(!cache_ids.contains(records.get(m).getCommunicateRecord().toMegerString())) {
										cache_ids.add(records.get(m).getCommunicateRecord().toMegerString());
										cache_objs.put(records.get(m).getCommunicateRecord().toMegerString(), records.get(m));
									} else {
										// For a repeat, both records stay if each carries a note
										// or task. Otherwise deleteAndReassign receives the
										// current record's id, the first record's id and the first
										// record's contact_id.
										boolean alreadyMovedNote = false;
										boolean currentMovedNote = false;
										CommunicateRecordDataFBO previousMovedCmmRecord = cache_objs.get(records.get(m).getCommunicateRecord().toMegerString());
										CommunicateRecordDataFBO currentMovedCmmRecord = records.get(m);
										if(previousMovedCmmRecord.getNote()!=null || previousMovedCmmRecord.getTask()!=null) {
											alreadyMovedNote = true;
										}
										if(currentMovedCmmRecord.getNote()!=null || currentMovedCmmRecord.getTask()!=null) {
											currentMovedNote = true;
										}
										if(alreadyMovedNote==true && currentMovedNote==true) {
											continue;
										} else {
											CommunicateRecordDBUtil.getInstance().deleteAndReassign(
													currentMovedCmmRecord.getCommunicateRecord().getId(),
													previousMovedCmmRecord.getCommunicateRecord().getId(),
													previousMovedCmmRecord.getCommunicateRecord().getContact_id());
										}
									}
								}
							}
							// Taking the folded entry out of pending keeps it out of the grouping
							// below.
							CustListFragment.pendingCustomers.remove(fragment.tempCustomers.get(i));
						}
					}
				}
			} else {
				// An exact repeat of an earlier toString() resolves to the label nameCache holds
				// for it: either the first entry's label or the id that entry was folded into. It
				// is never added to pendingCustomers.
				String id = fragment.nameCache.get(fragment.tempCustomers.get(i).toString());
				// cache holds only strings that something folded into, and this path does not add
				// to it, so every repeat of any other string passes and is listed in
				// cachedCustomers.
				if(!cache.contains(fragment.tempCustomers.get(i).toString())) {
					CustListFragment.cachedCustomers.add(fragment.tempCustomers.get(i));
					// Same persisted merge as in the fold above, except that phone1 and phone2 are
					// not joined on this path.
					if(!"".equals(query)) {
						Contact contact = ContactDbUtil.getCurrentInstance().findById(Long.valueOf(id));
						Contact tempContact = ContactDbUtil.getCurrentInstance().findById(Long.valueOf(fragment.tempCustomers.get(i).getLabel()));
						if(tempContact != null) {
							if(tempContact.getCompany() != null && contact != null && contact.getCompany() != null && (!contact.getCompany().equals(tempContact.getCompany()))) {
								contact.setCompany(contact.getCompany() + ";" + tempContact.getCompany());
							}
						}
						if(tempContact != null) {
							if(tempContact.getDuty() != null && contact != null && contact.getDuty() != null && (!contact.getDuty().equals(tempContact.getDuty()))) {
								contact.setDuty(contact.getDuty() + ";" + tempContact.getDuty());
							}
						}
						if(tempContact != null) {
							if(tempContact.getEmail() != null && contact != null && contact.getEmail() != null && (!contact.getEmail().equals(tempContact.getEmail()))) {
								contact.setEmail(contact.getEmail() + ";" + tempContact.getEmail());
							}
						}
						if(tempContact != null) {
							if(tempContact.getQq() != null && contact != null && contact.getQq() != null && (!contact.getQq().equals(tempContact.getQq()))) {
								contact.setQq(contact.getQq() + ";" + tempContact.getQq());
							}
						}
						if(tempContact != null) {
							if(tempContact.getWeb_site() != null && contact != null && contact.getWeb_site() != null && (!contact.getWeb_site().equals(tempContact.getWeb_site()))) {
								contact.setWeb_site(contact.getWeb_site() + ";" + tempContact.getWeb_site());
							}
						}
						if(tempContact != null) {
							if(tempContact.getAddress() != null && contact != null && contact.getAddress() != null && (!contact.getAddress().equals(tempContact.getAddress()))) {
								contact.setAddress(contact.getAddress() + ";" + tempContact.getAddress());
							}
						}
						if(tempContact != null) {
							if(tempContact.getVip_level() != null && contact != null && contact.getVip_level() != null && (!contact.getVip_level().equals(tempContact.getVip_level()))) {
								contact.setVip_level(tempContact.getVip_level());
							}
						}
						if(tempContact != null) {
							if(tempContact.getSefl_field() != null && contact != null && contact.getSefl_field() != null && (!contact.getSefl_field().equals(tempContact.getSefl_field()))) {
								contact.setSefl_field(contact.getSefl_field() + ";" + tempContact.getSefl_field());
							}
						}
						ContactDbUtil.getCurrentInstance().updateContact(contact);
						// The repeated entry's label is passed first and the resolved id second,
						// as in the fold above.
						ContactDbUtil.getCurrentInstance().mergeContacts(Long.parseLong(fragment.tempCustomers.get(i).getLabel()), Long.parseLong(id));
						List<CommunicateRecordDataFBO> records = CommunicateRecordDBUtil.getInstance().getDataByContactId(Long.parseLong(id));
						List<String> cache_ids = new ArrayList<String>();
						Map<String, CommunicateRecordDataFBO> cache_objs = new HashMap<String, CommunicateRecordDataFBO>();
						// Collapses repeated records of the resolved contact with the same
						// note-or-task rule as above.
						for(int j=0; j<records.size(); j++) {
							if(!cache_ids.contains(records.get(j).getCommunicateRecord().toMegerString())) {
								cache_ids.add(records.get(j).getCommunicateRecord().toMegerString());
								cache_objs.put(records.get(j).getCommunicateRecord().toMegerString(), records.get(j));
							} else {
								boolean alreadyMovedNote = false;
								boolean currentMovedNote = false;
								CommunicateRecordDataFBO previousMovedCmmRecord = cache_objs.get(records.get(j).getCommunicateRecord().toMegerString());
								CommunicateRecordDataFBO currentMovedCmmRecord = records.get(j);
								if(previousMovedCmmRecord.getNote()!=null || previousMovedCmmRecord.getTask()!=null) {
									alreadyMovedNote = true;
								}
								if(currentMovedCmmRecord.getNote()!=null || currentMovedCmmRecord.getTask()!=null) {
									currentMovedNote = true;
								}
								if(alreadyMovedNote==true && currentMovedNote==true) {
									continue;
								} else {
									CommunicateRecordDBUtil.getInstance().deleteAndReassign(
											currentMovedCmmRecord.getCommunicateRecord().getId(),
											previousMovedCmmRecord.getCommunicateRecord().getId(),
											previousMovedCmmRecord.getCommunicateRecord().getContact_id());
								}
							}
						}
					}
				}
				
			}
		
		}
		
		// group remaining customers sharing a category or an identical phone key
		List<String> sortedContacts = new LinkedList<String>();
		// sortedContacts lists entries already placed as the second member of a pair, so an entry
		// joins a group that way at most once. sortedGroups lists entries whose own map was added
		// as a pair's first member.
		List<String> sortedGroups = new LinkedList<String>();
		// Each pair i<j of pending entries is checked once, and a matched pair is keyed by the
		// nameCache id of the earlier entry i.
		for(int i=0; i<CustListFragment.pendingCustomers.size(); i++) {
			for(int j=(i+1); j<CustListFragment.pendingCustomers.size(); j++) {
				
				if(CustListFragment.pendingCustomers.get(j).getCategory() != null && CustListFragment.pendingCustomers.get(j).getCategory().equals(CustListFragment.pendingCustomers.get(i).getCategory())) {
					String[] reformatSorted = CustListFragment.pendingCustomers.get(i).toKey().split("#");
					String[] reformatTemp =  CustListFragment.pendingCustomers.get(j).toKey().split("#");
					
					String[] strInter = intersection(reformatSorted, reformatTemp);
					String[] strUnion = union(reformatSorted, reformatTemp);
					// strInter.length >= 0 always holds, so within a category the pair qualifies
					// whenever the two toKey() splits give at least one field between them.
					boolean is_duplicated = strInter.length >= 0 && strUnion.length >=1;
					if(is_duplicated) {
						if(!sortedContacts.contains(CustListFragment.pendingCustomers.get(j).toString())) {
							sortedContacts.add(CustListFragment.pendingCustomers.get(j).toString());
							// Both members get single-entry maps keyed by i's id. i's map is added
							// only the first time i heads a pair, and j's map follows it.
							String id = fragment.nameCache.get(CustListFragment.pendingCustomers.get(i).toString());
							HashMap<String, RecordKey> tempGroup = new HashMap<String, RecordKey>();
							tempGroup.put(id, CustListFragment.pendingCustomers.get(j));
							HashMap<String, RecordKey> tempSecondGroup = new HashMap<String, RecordKey>();
							tempSecondGroup.put(id, CustListFragment.pendingCustomers.get(i));
							if(!sortedGroups.contains(CustListFragment.pendingCustomers.get(i).toString())) {
								sortedGroups.add(CustListFragment.pendingCustomers.get(i).toString());
								CustListFragment.groupedCustomers.add(tempSecondGroup);
							}
							CustListFragment.groupedCustomers.add(tempGroup);
						}
					}
				} else {
					// Without a shared non-null category, the pair groups only when both toKey()
					// values are identical and neither is the bare "#".
					if(!("#".equals(CustListFragment.pendingCustomers.get(i).toKey())) && 
					   !("#".equals(CustListFragment.pendingCustomers.get(j).toKey())) && 
					   CustListFragment.pendingCustomers.get(i).toKey().equals(CustListFragment.pendingCustomers.get(j).toKey())) {
						if(!sortedContacts.contains(CustListFragment.pendingCustomers.get(j).toString())) {
							sortedContacts.add(CustListFragment.pendingCustomers.get(j).toString());
							String id = fragment.nameCache.get(CustListFragment.pendingCustomers.get(i).toString());
							HashMap<String, RecordKey> tempGroup = new HashMap<String, RecordKey>();
							tempGroup.put(id, CustListFragment.pendingCustomers.get(j));
							HashMap<String, RecordKey> tempSecondGroup = new HashMap<String, RecordKey>();
							tempSecondGroup.put(id, CustListFragment.pendingCustomers.get(i));
							if(!sortedGroups.contains(CustListFragment.pendingCustomers.get(i).toString())) {
								sortedGroups.add(CustListFragment.pendingCustomers.get(i).toString());
								CustListFragment.groupedCustomers.add(tempSecondGroup);
							}
							CustListFragment.groupedCustomers.add(tempGroup);
						} 
					}
				}
			}
		}
		
	
		// Each map in groupedCustomers holds a single entry, so the while loop leaves idI as that
		// entry's key.
		for(int i=0; i<CustListFragment.groupedCustomers.size(); i++) {
			Iterator<String> itrI = CustListFragment.groupedCustomers.get(i).keySet().iterator();
			String idI = "";
			while(itrI.hasNext()) {
				idI = itrI.next();
			}
			
			boolean processed = false;
			
			// An earlier map with the same key means this id already has its section.
			for(int j=0; j<i; j++) {
				Iterator<String> itrJ = CustListFragment.groupedCustomers.get(j).keySet().iterator();
				String idJ = "";
				while(itrJ.hasNext()) {
					idJ = itrJ.next();
				}
				if(idJ.equals(idI)) {
					processed = true;
				}
			}
			
			// On the first map for an id, every map with that id is gathered, in list order, into
			// one section. For example, keys 7,7,9,7 give a section of three items for 7 and a
			// section of one for 9.
			if(!processed) {
				ArrayList<ContactGroupItem> children = new ArrayList<ContactGroupItem>();
				for(int k=0; k<CustListFragment.groupedCustomers.size(); k++) {
					Iterator<String> itr = CustListFragment.groupedCustomers.get(k).keySet().iterator();
					String id = "";
					while(itr.hasNext()) {
						id = itr.next();
					}
					if(idI.equals(id)) {
						children.add(new ContactGroupItem(fragment, id, CustListFragment.groupedCustomers.get(k).get(id)));
					}
				}
				CustListFragment.sectionGroups.add(children);
			}
		}
		
		
		// Only the local name list and tempCustomers are cleared. nameCache and the static lists
		// pendingCustomers, cachedCustomers, groupedCustomers and sectionGroups keep what this run
		// added.
		sortedNames.clear();
		fragment.tempCustomers.clear();
		// sortHandler must be set before start(), since it is used here without a null check.
		// Message 1 follows a pass with a query, and 0 a pass without one.
		if(!"".equals(query)) {
			sortHandler.sendEmptyMessage(1);
		} else {
			sortHandler.sendEmptyMessage(0);
		}
	}

}
