/*
 * Builds the notes page: a title bar whose back button toggles the side menu, a right button that
 * opens an empty note editor, a search box, and a list filled by background threads. Those threads
 * set notes or the adapter's lists. They reach the views only through messageHandler. Message 100
 * creates the adapter, and the other messages assume it already exists.
 */
package com.baidu.caimishu.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.ui.model.NoteDraft;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记列表: every note, newest first, filtered by the search box. The first load runs in
 * NoteLoadThread (message 100); each later resume reloads through ReloadNotesThread (103/104, then
 * 101 empty or 102 not empty).
 */
public class NoteListFragment extends BaseFragment {

	/**
	 * Replaced as a whole by the loader threads; the adapter receives this list when message 100
	 * arrives.
	 */
	public List<NoteDraft> notes = new ArrayList<NoteDraft>();
	NoteAdapter adapter;
	EditText searchEditText;
	ListView listView;

	/**
	 * Set by the NoteAdapter constructor; resumes reload only once the adapter exists.
	 */
	boolean loaded = false;

	/**
	 * The row last opened, set by NoteClickListener.
	 */
	int listPosition;

	RelativeLayout loadingLayout;
	TextView emptyView;

	/**
	 * The guard drops messages that come after the fragment has lost its activity, or before
	 * onCreateView has set listView.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (getActivity() == null || listView == null) {
				return;
			}
			switch (msg.what) {
			// On the first load a null result becomes an empty list, so the adapter and the
			// isEmpty check still work. Text typed while loading is applied as a filter right
			// away; for example, "abc" entered before the load finished narrows the new list at
			// once.
			case 100:
				if (notes == null) {
					notes = new ArrayList<NoteDraft>();
				}
				adapter = new NoteAdapter(NoteListFragment.this, getActivity(), notes);
				listView.setAdapter(adapter);
				listView.setOnScrollListener(new ScrollListener(adapter));
				loadingLayout.setVisibility(View.GONE);
				emptyView.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
				if (!searchEditText.getText().toString().equals("")) {
					adapter.getFilter().filter(searchEditText.getText().toString());
				}
				break;
			// 101 and 102 only toggle the empty hint; message 100 has already hidden the loading
			// view.
			case 101:
				emptyView.setVisibility(View.VISIBLE);
				break;
			case 102:
				emptyView.setVisibility(View.GONE);
				break;
			case 103:
				// reloaded while a search is typed: show only the matches again
				adapter.getFilter().filter(searchEditText.getText().toString());
				break;
			// The adapter's lists were refilled in place, so a redraw is enough.
			case 104:
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.note_list, null);

		TextView titleView = (TextView) layout.findViewById(R.id.tv_title_bar_content);
		titleView.setText("笔记");
		titleView.setTextSize(20);
		titleView.setTextColor(Color.WHITE);

		Button backButton = (Button) layout.findViewById(R.id.rl_title_bar_back);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainPageActivity) getActivity()).showMenu();
			}
		});

		Button rightButton = (Button) layout.findViewById(R.id.btn_title_bar_right);
		rightButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), EditNoteActivity.class));
			}
		});

		loadingLayout = (RelativeLayout) layout.findViewById(R.id.rl_cust_list_center);
		emptyView = (TextView) layout.findViewById(R.id.tv_empty_view_note);
		listView = (ListView) layout.findViewById(R.id.list_view);

		searchEditText = (EditText) layout.findViewById(R.id.et_search_customer_note);
		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Before message 100 there is no adapter yet; message 100 then applies any text
				// already typed.
				if (adapter != null) {
					adapter.getFilter().filter(s.toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		// Started only after every view has been found, since message 100 uses listView,
		// loadingLayout, emptyView and searchEditText.
		new NoteLoadThread(this).start();
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Notes added, edited or deleted in other screens show up when the list comes back.
		if (loaded) {
			new ReloadNotesThread(this).start();
		}
	}
}
