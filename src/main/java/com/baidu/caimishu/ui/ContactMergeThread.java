/*
 * Groups contacts for merging on a background thread and writes every result into fields of the
 * MergerActivity. It loads all contacts, sorts them by name and wraps each one as a RecordKey in
 * activity.selectedContacts. It then keeps each distinct string once in linkedListPeopleCom,
 * dropping later near matches. Next it pairs kept entries that share a category into single-entry
 * maps in groupedItems. Finally it gathers maps with the same key into groupLists. The activity's
 * collections must already exist; this thread appends to whatever they hold, and it sends message
 * 0 on messageHandler once all of them are filled.
 */
package com.baidu.caimishu.ui;

import com.baidu.caimishu.biz.ContactListSorter;
import com.baidu.caimishu.biz.SortType;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.ui.model.RecordKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Keeps only the activity reference; all inputs and outputs live in that activity's fields, so two
 * runs on one activity would append into the same lists.
 */
class ContactMergeThread extends Thread{
	final MergerActivity activity;

	ContactMergeThread(MergerActivity activity){
		super();
		this.activity=activity;
	}
	
	public void run() {
	
		super.run();
		// Contacts arrive already sorted and are sorted again by SortType.NAME. Every later index
		// order follows that name order.
		activity.contacts = ContactDbUtil.getCurrentInstance().listAllSorted();		
		ContactListSorter.sortContacts(activity.contacts, SortType.NAME);
		for(int i=0;i<activity.contacts.size();i++){
			RecordKey item = new RecordKey(String.valueOf(activity.contacts.get(i).getId()),activity.contacts.get(i).getName(), activity.contacts.get(i).getPhone1(), activity.contacts.get(i).getPhone2());
			// A null phone1 blanks the owner id and a null phone2 blanks the item id, leaving
			// empty strings in those fields.
			if(activity.contacts.get(i).getPhone1() == null)
				item.setOwnerId("");
			if(activity.contacts.get(i).getPhone2()==null)
				item.setItemId("");
			activity.selectedContacts.add(item);
		}
		
		LinkedList<String> linkedListPeople = new LinkedList<String>();
		activity.linkedListPeopleBuffer = new LinkedList<>();
		LinkedList<String> linkedListPeopleBufferCom = new LinkedList<String>();

		for(int i=0;i<activity.selectedContacts.size();i++){
			// The first time a toString value appears, it is recorded, its label is stored in
			// nameMap under that string, and the item is kept in linkedListPeopleCom. A repeated
			// string skips all of that and only lands in linkedListPeopleBufferCom.
			if(!linkedListPeople.contains(activity.selectedContacts.get(i).toString())){
				linkedListPeople.add(activity.selectedContacts.get(i).toString());
				activity.nameMap.put(activity.selectedContacts.get(i).toString(),activity.selectedContacts.get(i).getLabel());

				activity.linkedListPeopleCom.add(activity.selectedContacts.get(i));
				
				// Compares the new item with every string seen so far, including itself; the match
				// with itself passes the test but is excluded by the equals check below.
				for(int j=0;j<linkedListPeople.size();j++){
					String[] strLinkedListTempArray=linkedListPeople.get(j).split("#");
					String[] strSelectedContact = activity.selectedContacts.get(i).toString().split("#");
					if(strLinkedListTempArray[0].equals(strSelectedContact[0])){
						// Copies every '#' segment after the first: a seen string splitting into
						// [a, b, c] gives [b, c], and a string without '#' gives an empty array.
						String[] strLinkedListTempArray2=new String[strLinkedListTempArray.length-1];
						for(int k=0;k<strLinkedListTempArray.length-1;k++)
							strLinkedListTempArray2[k]=strLinkedListTempArray[k+1];
						String[] strSelectedNoContact = activity.selectedContacts.get(i).toKey().split("#");
						String[] interSection = activity.intersection(strLinkedListTempArray2, strSelectedNoContact);
						String[] unionSection = activity.union(strLinkedListTempArray2, strSelectedNoContact);
						boolean same = false ;
						// A near match needs at least one shared segment and at most two distinct
						// segments overall, as reported by the activity's intersection and union.
						// With [b, c] and [b], a one-element intersection and a two-element union
						// make same true; a union of three makes it false.
						if(interSection.length>=1&&unionSection.length<=2)
							same = true;
						if(same)
							if(!linkedListPeople.get(j).equals(activity.selectedContacts.get(i).toString())){
								if(!linkedListPeopleBufferCom.contains(linkedListPeople.get(j)))
									linkedListPeopleBufferCom.add(linkedListPeople.get(j));
								// On a near match the newer item leaves linkedListPeopleCom and
								// the earlier entry stays; nameMap keeps the newer item's label
								// under its own string.
								activity.linkedListPeopleCom.remove(activity.selectedContacts.get(i));
							}
					}
				}
			}
			else{
				if(!linkedListPeopleBufferCom.contains(activity.selectedContacts.get(i).toString()))
					linkedListPeopleBufferCom.add(activity.selectedContacts.get(i).toString());
			}
		}
		
		LinkedList<String> linkedListPeople2 = new LinkedList<String>();
        LinkedList<String> linkedListPeopleBuffer2 = new LinkedList<String>();

		for(int i=0;i<activity.linkedListPeopleCom.size();i++){
			// Pairs each kept item i with every later item j of the same category. Each j is filed
			// only under the first, lowest-index i that matches it, because linkedListPeople2
			// records j once it has been placed.
			for(int j=i+1;j<activity.linkedListPeopleCom.size();j++){
				if(activity.linkedListPeopleCom.get(j).getCategory().equals(activity.linkedListPeopleCom.get(i).getCategory())){
					String[] strLinkedListTempArray=activity.linkedListPeopleCom.get(i).toKey().split("#");
					String[] strSelectedContact = activity.linkedListPeopleCom.get(j).toKey().split("#");
					String[] interSection = activity.intersection(strLinkedListTempArray, strSelectedContact);
					String[] unionSection = activity.union(strLinkedListTempArray, strSelectedContact);
					
					boolean same = false ;
					// same is true whenever the union has at least one element, since an array
					// length is never negative.
					if(interSection.length>=0&&unionSection.length>=1)
						same = true;
					if(same){
						System.out.println("this is phone--->"+activity.linkedListPeopleCom.get(j).toString());
						if(!linkedListPeople2.contains(activity.linkedListPeopleCom.get(j).toString())){
							linkedListPeople2.add(activity.linkedListPeopleCom.get(j).toString());
							// The key for both maps is i's label from nameMap, so i and all of its
							// matches share one key.
							String getFromMapName = activity.nameMap.get(activity.linkedListPeopleCom.get(i).toString());
							HashMap<String,RecordKey> hashMapTemp2=new HashMap<String,RecordKey>();
							hashMapTemp2.put(getFromMapName, activity.linkedListPeopleCom.get(j));
							
							HashMap<String,RecordKey> hashMapTemp1=new HashMap<String,RecordKey>();
							hashMapTemp1.put(getFromMapName, activity.linkedListPeopleCom.get(i));
							
							// Item i's own entry is added once, just before its first match, so
							// groupedItems keeps i ahead of the items filed under it.
							if(!linkedListPeopleBuffer2.contains(activity.linkedListPeopleCom.get(i).toString())){
								linkedListPeopleBuffer2.add(activity.linkedListPeopleCom.get(i).toString());
								activity.groupedItems.add(hashMapTemp1);
							}
							
							activity.groupedItems.add(hashMapTemp2);
							}
						}

					}
				}

			}
		
		
		// group entries sharing the same key; each key is taken once, at its first occurrence
		for(int i=0;i<activity.groupedItems.size();i++){
			String getValue="";
			String tempString="";
			// Each map holds exactly one key, so this loop leaves that key in getValue.
			Iterator tempIterator=activity.groupedItems.get(i).keySet().iterator(); 
		    while(tempIterator.hasNext()){
		    	tempString = (String) tempIterator.next(); 
		    	getValue = tempString;
		    }
		    boolean hasSame=false;
		    // hasSame becomes true when an earlier entry has the same key, so only the first entry
		    // for a key builds a group.
		    for(int h=0;h<i;h++){
		    	Iterator tempIterator2=activity.groupedItems.get(h).keySet().iterator(); 
		    	tempString="";
		    	while(tempIterator2.hasNext()){
			    	tempString = (String) tempIterator2.next(); 
			    }
				if(tempString.equals(getValue))
			    	hasSame=true;
			    	
		    }
			
			if(!hasSame){
				ArrayList<HashMap<String,RecordKey>> buffer = new ArrayList<HashMap<String,RecordKey>>();
				// Gathers every entry with this key in list order. For example, keys [Li, Li,
				// Wang, Li] give groupLists [[0, 1, 3], [2]].
				for(int j=0;j<activity.groupedItems.size();j++){
					String getTempString="";
					Iterator tempIterator3=activity.groupedItems.get(j).keySet().iterator(); 
					while(tempIterator3.hasNext()){
				    	getTempString = (String) tempIterator3.next(); 
				    }
					if(getValue.equals(getTempString)){
						buffer.add(activity.groupedItems.get(j));
					}
				}
				activity.groupLists.add(buffer);
			}
		}
		
		System.out.println("this is linkedListPeopleBufferCom.size--->"+activity.groupLists.size());

		// Sent only after every list above is filled; the activity's handler receives it as what
		// code 0.
		activity.messageHandler.sendEmptyMessage(0);
		
	}
}
