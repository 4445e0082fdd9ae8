package com.baidu.caimishu.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.caimishu.R;

import java.util.List;

/**
 * 合并重复客户. The smart list (zhinenghb rows over CustListFragment.cachedCustomers) shows
 * customers with the same name sharing a number; its button merges them in the database with
 * ContactGroupCombineThread. The manual list (shoudonghb rows over CustListFragment.sectionGroups) shows
 * the other groups of same-name or same-number customers; a group's button puts the group in
 * mergeList and opens EditBaseInfoActivity with the "merger" extra.
 */
@SuppressLint("HandlerLeak")
public class ContactGroupCombineActivity extends BaseActivity {

	/**
	 * The manual-merge group picked last, read by EditBaseInfoActivity.
	 */
	public static List<ContactGroupItem> mergeList;

	ListView smartListView;
	ListView manualListView;
	Button mergeButton;
	boolean running = false;

	/**
	 * Told by ContactGroupCombineThread: 0 when the lists are built, 1 when the database merge is done
	 * (the lists are then built again).
	 */
	Handler sortHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			running = false;
			if (msg.what == 1) {
				Toast.makeText(ContactGroupCombineActivity.this, "合并完成", Toast.LENGTH_SHORT).show();
				startMerge("");
				return;
			}
			smartListView.setAdapter(new SmartMergeAdapter(ContactGroupCombineActivity.this));
			manualListView.setAdapter(new MergeGroupAdapter(ContactGroupCombineActivity.this));
			mergeButton.setEnabled(CustListFragment.cachedCustomers.size() > 0);
			if (CustListFragment.cachedCustomers.size() == 0 && CustListFragment.sectionGroups.size() == 0) {
				Toast.makeText(ContactGroupCombineActivity.this, "没有重复的客户", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mergercontact);
		smartListView = (ListView) findViewById(R.id.listView1);
		manualListView = (ListView) findViewById(R.id.listView2);
		mergeButton = (Button) findViewById(R.id.button1);
		mergeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startMerge("merge");
			}
		});
	}

	/**
	 * The lists are built again each time the screen shows, so a group merged in
	 * EditBaseInfoActivity is gone on return.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		startMerge("");
	}

	/**
	 * Empties the shared lists and runs ContactGroupCombineThread on the customer list's fragment. An
	 * empty query only builds the lists; any other query also merges the smart list in the
	 * database. The lists are detached from the views while the thread fills them.
	 */
	void startMerge(String query) {
		if (running) {
			return;
		}
		running = true;
		mergeButton.setEnabled(false);
		smartListView.setAdapter(null);
		manualListView.setAdapter(null);
		CustListFragment fragment = CustListFragment.instance;
		CustListFragment.cachedCustomers.clear();
		CustListFragment.pendingCustomers.clear();
		CustListFragment.groupedCustomers.clear();
		CustListFragment.sectionGroups.clear();
		fragment.nameCache.clear();
		fragment.tempCustomers.clear();
		ContactGroupCombineThread thread = new ContactGroupCombineThread(fragment, query);
		thread.sortHandler = sortHandler;
		thread.start();
	}

	/**
	 * Makes a list inside a list row as tall as all its rows, so it shows them without
	 * scrolling.
	 */
	public void adjustListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
