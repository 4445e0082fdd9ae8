/*
 * Filter for NoteAdapter. performFiltering runs searchNotes over the full list on the filter's
 * worker thread. publishResults, on the UI thread, replaces the contents of the shown list and
 * notifies the adapter, so the full list is never changed here.
 */
package com.baidu.caimishu.ui;

import android.widget.Filter;

import com.baidu.caimishu.ui.model.NoteDraft;
import com.baidu.caimishu.util.Log;

import java.util.List;

class NoteFilter extends Filter {
	
	final NoteAdapter adapter;
	
	NoteFilter(NoteAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		Log.d("TAG", "**** PERFORM FILTERING for: " + constraint);
		List<NoteDraft> searchNotes =  adapter.searchNotes(constraint.toString());

		FilterResults formatResults = new FilterResults();
		formatResults.values = searchNotes;

		return formatResults;
	}

	@Override
	protected void publishResults(CharSequence constraint,
			FilterResults results) {
		Log.d("TAG", "**** PUBLISHING RESULTS for: " + constraint);
		
		adapter.notes.clear();
		adapter.notes.addAll((List<NoteDraft>)results.values);
		adapter.notifyDataSetChanged();
	}

}
