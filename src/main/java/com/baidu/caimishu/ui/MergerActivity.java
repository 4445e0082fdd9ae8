/*
 * Shows contact merge candidates in a list. onCreate creates the working collections, then starts
 * ContactMergeThread with this activity. On message 0 the handler wraps mergeItems in an
 * UpdateAdapter and binds it to the list view, using whatever mergeItems holds at that moment.
 * union and intersection are string-set helpers.
 */
package com.baidu.caimishu.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.ui.adapter.UpdateAdapter;
import com.baidu.caimishu.ui.model.RecordKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("HandlerLeak")
public class MergerActivity extends BaseActivity {

	List<Contact> contacts;

	LinkedList<RecordKey> selectedContacts;

	LinkedList<RecordKey> linkedListPeopleBuffer;

	LinkedList<RecordKey> linkedListPeopleCom;

	/**
	 * Collects both arrays into a HashSet, dropping duplicates; result order is unspecified, e.g.
	 * {a,b} and {b,c} give a, b and c in hash order.
	 */
	public String[] union(String[] sets1, String[] sets2) {
		Set<String> set = new HashSet();
		for (String str : sets1) {
			set.add(str);
		}
		for (String str : sets2) {
			set.add(str);
		}
		String[] result = set.toArray(new String[0]);
		return result;
	}

	/**
	 * Marks each distinct string of sets1 false, flips those also found in sets2 to true, then
	 * returns each true key once: {a,a,b} and {b,c} give {b}. Order follows HashMap iteration.
	 */
	public String[] intersection(String[] sets1, String[] sets2) {
		Map<String, Boolean> map = new HashMap();
		LinkedList<String> list = new LinkedList<String>();
		for (String str : sets1) {
			if (!map.containsKey(str)) {
				map.put(str, false);
			}
		}
		for (String str : sets2) {
			if (map.containsKey(str)) {
				map.put(str, true);
			}
		}
		for (Map.Entry<String, Boolean> e : map.entrySet()) {
			if (e.getValue().equals(true)) {
				list.add(e.getKey());
			}
		}
		String[] result = list.toArray(new String[0]);
		return result;
	}

	LinkedList<RecordKey> mergeItems;

	LinkedList<HashMap<String, RecordKey>> groupedItems;

	ListView contactListView;

	LinkedList<RecordKey> firstItems;

	LinkedList<RecordKey> secondItems;

	HashMap<String, String> nameMap;

	private final int HORIZONTAL = 0;

	ArrayList<ArrayList<HashMap<String, RecordKey>>> groupLists = new ArrayList<ArrayList<HashMap<String, RecordKey>>>();

	Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				UpdateAdapter listViewAdapter = new UpdateAdapter(mergeItems,
						MergerActivity.this);
				contactListView.setAdapter(listViewAdapter);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merger);

		selectedContacts = new LinkedList<RecordKey>();
		linkedListPeopleCom = new LinkedList<RecordKey>();

		// mergeItems is created here, before the thread starts and while onCreate still holds the
		// main thread, so message 0 never binds a null list.
		mergeItems = new LinkedList<RecordKey>();
		groupedItems = new LinkedList<HashMap<String, RecordKey>>();
		contactListView = (ListView) findViewById(R.id.listView1);
		nameMap = new HashMap<String, String>();

		ContactMergeThread mergeThread = new ContactMergeThread(
				MergerActivity.this);
		mergeThread.start();
	}

}
