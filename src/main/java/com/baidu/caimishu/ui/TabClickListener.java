/*
 * Maps a tab index to a new fragment and a page id and passes both to the owner's switchFragment.
 * The numbering differs: tab 3 gives AllCallListFragment with page 2, tab 4 gives CustListFragment
 * with page 1, and tab 0 gives MainPageFragment with page 0. Any other index does nothing.
 */
package com.baidu.caimishu.ui;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	int tabIndex;
	final MainPageFragment fragment;

	public TabClickListener(MainPageFragment fragment_, int tabId_) {
		fragment = fragment_;
		this.tabIndex = tabId_;
	}

	@Override
	public void onClick(View v) {
		BaseFragment currentfragment = null;
		int pageId = 0;
		if (tabIndex == 0) {
			currentfragment = new MainPageFragment();
		} else if (tabIndex == 1) {
			currentfragment = new TaskListFragment();
			pageId = 4;
		} else if (tabIndex == 4) {
			currentfragment = new CustListFragment();
			pageId = 1;
		} else if (tabIndex == 5) {
			currentfragment = new SetListFragment();
			pageId = 5;
		} else if (tabIndex == 3) {
			currentfragment = new AllCallListFragment();
			pageId = 2;
		} else if (tabIndex == 2) {
			currentfragment = new NoteListFragment();
			pageId = 3;
		}
		if (currentfragment != null) {
			fragment.switchFragment(currentfragment, pageId);
		}
	}

}
