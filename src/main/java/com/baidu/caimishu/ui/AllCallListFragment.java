package com.baidu.caimishu.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.bo.CommunicateRecordDataFBO;
import com.baidu.caimishu.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 沟通记录: every call and SMS record with a customer, newest first, filtered by the search box.
 * With Util.BACKTAG set it is the record picker of the note and task editors: a tapped row is
 * handed back through Util.TagCommunicateRecordDataFBO (see CallRecordAdapter).
 */
public class AllCallListFragment extends BaseFragment {

	List<CommunicateRecordDataFBO> callRecords = new ArrayList<CommunicateRecordDataFBO>();
	/** the row menu that CallRecordAdapter builds */
	PopupWindow popupWindow;
	/** the menu button, hidden while picking a record */
	View hiddenOnBackView;

	ListView listView;
	EditText searchEdit;
	TextView loadingView;
	TextView emptyView;
	CallRecordAdapter adapter;
	private boolean loaded = false;

	@SuppressLint("HandlerLeak")
	Handler loadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 100) {
				showRecords();
				loaded = true;
			}
		}
	};

	@SuppressLint("HandlerLeak")
	Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 10) {
				showRecords();
			}
		}
	};

	/**
	 * Builds a new adapter over callRecords and applies the current search text to it.
	 */
	final void showRecords() {
		// the page may have been left while the records were loading
		if (getActivity() == null || listView == null) {
			return;
		}
		adapter = new CallRecordAdapter(this, getActivity(), callRecords);
		// a reload keeps the list where it was
		int firstPosition = listView.getFirstVisiblePosition();
		listView.setAdapter(adapter);
		listView.setSelection(firstPosition);
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
		String text = searchEdit.getText().toString();
		if (!text.trim().equals("")) {
			adapter.getFilter().filter(text);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.calllistlayout, null);

		hiddenOnBackView = view.findViewById(R.id.rl_title_bar_back);
		hiddenOnBackView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getActivity() instanceof MainPageActivity) {
					((MainPageActivity) getActivity()).showMenu();
				} else {
					getActivity().finish();
				}
			}
		});
		if (!Util.BACKTAG.equals("")) {
			hiddenOnBackView.setVisibility(View.INVISIBLE);
			((TextView) view.findViewById(R.id.tv_title_bar_content)).setText("选择沟通记录");
		}

		listView = (ListView) view.findViewById(R.id.list_view);
		loadingView = (TextView) view.findViewById(R.id.loading);
		emptyView = (TextView) view.findViewById(R.id.tv_list_empty_remind);

		searchEdit = (EditText) view.findViewById(R.id.et_search_customer);
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (adapter != null) {
					adapter.getFilter().filter(s.toString());
				}
			}
		});

		loaded = false;
		new CallListLoadThread(this).start();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Back from a note, task or customer screen: reload, so new notes and tasks show on their
		// rows. The picker closes on a pick, so it needs no reload.
		if (loaded && Util.BACKTAG.equals("")) {
			new CallListRefreshThread(this).start();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
