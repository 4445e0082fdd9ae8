/*
 * Tracks whether the note list is flinging. Only SCROLL_STATE_FLING sets the adapter's scrolling
 * flag, while idle and finger-driven scrolling clear it; per-frame scroll positions are ignored.
 */
package com.baidu.caimishu.ui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ScrollListener implements OnScrollListener {
	final NoteAdapter adapter;
	
	ScrollListener(NoteAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view,int scrollState) {
		switch(scrollState){
		
        case OnScrollListener.SCROLL_STATE_IDLE:
        	adapter.setScrolling(false);
            break;            
        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
        	adapter.setScrolling(false);
            break;            
        case OnScrollListener.SCROLL_STATE_FLING:
        	adapter.setScrolling(true);
            break;   
        // Any other state leaves the flag as it was.
        default:
        	break;
		
		}
	}
	

	
}
